package com.belmetia.spiagge.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds a view that has nothing to bind.
 */
class BookmarksListAdapterDb$StaticHeaderViewHolder extends RecyclerView.ViewHolder {

    public BookmarksListAdapterDb$StaticHeaderViewHolder(View v) {
        super(v);
    }


}
