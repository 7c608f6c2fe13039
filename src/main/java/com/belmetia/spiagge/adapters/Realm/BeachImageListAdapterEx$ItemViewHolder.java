package com.belmetia.spiagge.adapters.Realm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.belmetia.spiagge.puglia.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Looks up the row's views once and forwards taps on the row to the listener.
 */
public class BeachImageListAdapterEx$ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FloatingActionButton favButton;
    public final TextView authorName;
    public final TextView date;
    public final TextView locationName;
    public final TextView beachName;
    public final RoundedImageView profile;
    public final ImageView image;
    public BeachImageListAdapterEx$IViewHolderClicks mListener;

    public BeachImageListAdapterEx$ItemViewHolder(View view, BeachImageListAdapterEx$IViewHolderClicks listener) {
        super(view);
        image = (ImageView) view.findViewById(R.id.beachImage);
        profile = (RoundedImageView) view.findViewById(R.id.authorImage);
        beachName = (TextView) view.findViewById(R.id.beachName);
        locationName = (TextView) view.findViewById(R.id.beachLocation);
        date = (TextView) view.findViewById(R.id.momentText);
        authorName = (TextView) view.findViewById(R.id.authorName);
        favButton = (FloatingActionButton) view.findViewById(R.id.floatingActionItemButton);

        mListener = listener;
        // Only the row root gets this click handler. Child views such as favButton are not wired
        // here.
        view.setOnClickListener(this);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // getAdapterPosition is RecyclerView.NO_POSITION (-1) if the row was removed or the data
        // changed before layout. That value is passed on unchanged.
        mListener.onHolderClick(v, super.getAdapterPosition());
    }
}
