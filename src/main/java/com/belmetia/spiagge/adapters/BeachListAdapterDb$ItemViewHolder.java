package com.belmetia.spiagge.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmetia.spiagge.puglia.R;

/**
 * Row for one beach. Its beachId is set on each bind, and clicks report it.
 */
public class BeachListAdapterDb$ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView beachName;
    public final TextView beachLocation;
    public final TextView beachDistance;
    public final TextView beachCollection;
    public Long beachId;
    public BeachListAdapterDb$IViewHolderClicks mListener;


    public BeachListAdapterDb$ItemViewHolder(View v, BeachListAdapterDb$IViewHolderClicks listener) {
        super(v);

        beachName = (TextView) v.findViewById(R.id.beachName);
        beachLocation = (TextView) v.findViewById(R.id.beachLocation);
        beachDistance = (TextView) v.findViewById(R.id.beachDistance);
        beachCollection = (TextView) v.findViewById(R.id.chartNumber);

        mListener = listener;
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In BeachListAdapterDb the adapter position includes header rows, so beachId identifies
        // the beach, not the position.
        mListener.onHolderClick(v, getAdapterPosition(), beachId);
    }
}
