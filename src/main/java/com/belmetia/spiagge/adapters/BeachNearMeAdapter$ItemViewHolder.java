package com.belmetia.spiagge.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmetia.spiagge.puglia.R;

/**
 * Row for one beach. Its beachId is set on each bind, and clicks report it.
 */
public class BeachNearMeAdapter$ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView beachName;
    public final TextView beachLocation;
    public final TextView beachDistance;
    public final TextView beachCollection;
    public Long beachId;
    public BeachNearMeAdapter$IViewHolderClicks mListener;


    public BeachNearMeAdapter$ItemViewHolder(View v, BeachNearMeAdapter$IViewHolderClicks listener) {
        super(v);

        beachName = (TextView) v.findViewById(R.id.beachName);
        beachLocation = (TextView) v.findViewById(R.id.beachLocation);
        beachDistance = (TextView) v.findViewById(R.id.beachDistance);
        beachCollection = (TextView) v.findViewById(R.id.beachCollectionPlaceholder);

        mListener = listener;
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The adapter position matches the dataset index here because this list has no header
        // rows.
        mListener.onHolderClick(v, getAdapterPosition(), beachId);
    }
}
