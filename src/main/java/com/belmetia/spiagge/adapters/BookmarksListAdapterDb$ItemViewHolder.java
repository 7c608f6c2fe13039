package com.belmetia.spiagge.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belmetia.spiagge.puglia.R;

/**
 * Row for one bookmarked beach. The row and its delete button share one click handler.
 */
public class BookmarksListAdapterDb$ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView beachName;
    public final TextView beachLocation;
    public final TextView beachDistance;
    public final Button deleteButton;
    public Long beachId;

    public BookmarksListAdapterDb$IViewHolderClicks mListener;
    public BookmarksListAdapterDb$IViewHolderDeleteClick mDeleteListener;


    public BookmarksListAdapterDb$ItemViewHolder(View v, BookmarksListAdapterDb$IViewHolderClicks listener, BookmarksListAdapterDb$IViewHolderDeleteClick deleteListener) {
        super(v);

        beachName = (TextView) v.findViewById(R.id.beachName);
        beachLocation = (TextView) v.findViewById(R.id.beachLocation);
        beachDistance = (TextView) v.findViewById(R.id.beachDistance);
        deleteButton = (Button) v.findViewById(R.id.deleteButton);

        mDeleteListener = deleteListener;
        mListener = listener;

        v.setOnClickListener(this);
        // The button consumes its own taps, so they reach onClick with the button as v.
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity to send delete taps and row taps to separate listeners.
        if (v != deleteButton) {

            mListener.onHolderClick(v, getAdapterPosition(), beachId);
        } else {
            mDeleteListener.onHolderClick(v, getAdapterPosition(), beachId);
        }
    }
}
