/*
 * Scrolling-view behavior with the (Context, AttributeSet) constructor that lets layout XML name
 * it; both arguments are ignored.
 */
package com.belmetia.spiagge.components;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class  SpiaggeScrollBehavior extends AppBarLayout.ScrollingViewBehavior {
    public SpiaggeScrollBehavior(Context context, AttributeSet attrs) {
        super();
    }
}
