package com.belmetia.spiagge.adapters;

import android.view.View;

public interface BeachListAdapterDb$IViewHolderClicks {
    /**
     * position is the adapter position; beachId is the row's bound beach.
     */
    void onHolderClick(View v, int position, Long beachId);
}
