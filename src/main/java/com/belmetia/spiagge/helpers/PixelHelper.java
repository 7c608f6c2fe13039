package com.belmetia.spiagge.helpers;

import android.content.Context;

public final class PixelHelper {

    /**
     * Rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5 and returns 5.
     */
    public static final int dp2px(final int dp, Context context) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;

        // Convert the dps to pixels, based on density scale
        return Math.round(dp * scale);
    }
}
