package com.belmetia.spiagge.adapters.Realm;

import android.view.View;

/**
 * Callback for a tap on a whole row, given the row's adapter position.
 */
public interface BeachImageListAdapterEx$IViewHolderClicks {
    void onHolderClick(final View caller, int position);
}
