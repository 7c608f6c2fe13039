package com.belmetia.spiagge.adapters;

import android.view.View;

public interface BookmarksListAdapterDb$IViewHolderDeleteClick {
    /**
     * Called when a row's delete button is tapped. It gets the same arguments as a row tap.
     */
    void onHolderClick(View v, int position, Long beachId);
}
