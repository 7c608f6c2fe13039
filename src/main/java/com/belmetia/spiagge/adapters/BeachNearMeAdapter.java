/*
 * Shows a flat list of beaches with one row per beach and no headers, so the adapter position
 * equals the list index. onBindViewHolder fills in the name, province, distance from mLocation and
 * the top-collection marker, and stores the beach id in the holder. A tap on a row passes the
 * position and that id to the IViewHolderClicks listener. replaceAllData and updateLocation both
 * trigger a full rebind.
 */
package com.belmetia.spiagge.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.puglia.R;

import java.util.ArrayList;
import java.util.List;

public class BeachNearMeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * This is the caller's own list object; replaceAllData clears and refills it in place.
     */
    private ArrayList<Beach> mDataset;
    private IViewHolderClicks mListener;
    private final Context mContext;
    private Location mLocation;


    public BeachNearMeAdapter(Context context, ArrayList<Beach> inputBeach, Location currentLocation, IViewHolderClicks listener) {
        mDataset = inputBeach;
        mContext = context;
        mLocation = currentLocation;
        mListener = listener;


    }

    /**
     * There is only one view type, so every holder is a beach row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;


        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_beach_nearme, viewGroup, false);
        holder = new ItemViewHolder(v, mListener);


        return holder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


        String distance = Utils.getDistance(mLocation, mDataset.get(position).getLatitude(), mDataset.get(position).getLongitude());
        ((ItemViewHolder) viewHolder).beachDistance.setText(distance);
        ((ItemViewHolder) viewHolder).beachId = (mDataset.get(position).getId());
        ((ItemViewHolder) viewHolder).beachName.setText(mDataset.get(position).getName());
        ((ItemViewHolder) viewHolder).beachLocation.setText(mDataset.get(position).getProvince());
        // Visibility is set in both branches because holders are recycled; otherwise a row reused
        // from a top-collection beach would keep showing the marker.
        if (mDataset.get(position).isTopCollection()) {
            ((ItemViewHolder) viewHolder).beachCollection.setVisibility(View.VISIBLE);
        } else {
            ((ItemViewHolder) viewHolder).beachCollection.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        if (mDataset == null || mDataset.size() == 0)
            return 0;
        else
            return mDataset.size();

    }

    /**
     * This adapter has no section offsets to rebuild, so notifying is enough.
     */
    public void replaceAllData(List<Beach> newData) {
        mDataset.clear();
        mDataset.addAll(newData);
        notifyDataSetChanged();

    }

    /**
     * Distances are computed at bind time, so a full rebind is what refreshes them.
     */
    public void updateLocation(Location newLocation) {
        mLocation = newLocation;
        notifyDataSetChanged();
    }

    public interface IViewHolderClicks {
        void onHolderClick(View v, int position, Long beachId);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView beachName;
        public final TextView beachLocation;
        public final TextView beachDistance;
        public final TextView beachCollection;
        public Long beachId;
        public IViewHolderClicks mListener;


        public ItemViewHolder(View v, IViewHolderClicks listener) {
            super(v);

            beachName = (TextView) v.findViewById(R.id.beachName);
            beachLocation = (TextView) v.findViewById(R.id.beachLocation);
            beachDistance = (TextView) v.findViewById(R.id.beachDistance);
            beachCollection = (TextView) v.findViewById(R.id.beachCollectionPlaceholder);

            mListener = listener;
            v.setOnClickListener(this);
        }

        /**
         * The listener must be non-null, because it is called without a check.
         */
        @Override
        public void onClick(View v) {
            mListener.onHolderClick(v, getAdapterPosition(), beachId);
        }
    }
}
