/*
 * Shows a ranked list of Beach rows in a RecyclerView, each with its rank number, name, province
 * and distance from a given Location. The adapter keeps the list it was given and refills it in
 * place on replaceAllData, while updateLocation swaps the location and rebinds every row so that
 * distances are recomputed. Each row's ItemViewHolder stores the bound beach id and, when tapped,
 * reports the view, the adapter position and that id to the optional IViewHolderClicks callback.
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

public class TopBeachListAdapterDb extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;

    private final Context mContext;
    private ArrayList<Beach> mDataset;
    private Location mLocation;
    /**
     * Null when the three-argument constructor is used; it is handed to every ItemViewHolder
     * created.
     */
    private IViewHolderClicks mListener;

    public TopBeachListAdapterDb(Context context, ArrayList<Beach> dataset, Location location) {
        mDataset = dataset;
        mContext = context;
        mLocation = location;
    }

    public TopBeachListAdapterDb(Context context, ArrayList<Beach> dataset, Location location, IViewHolderClicks listener) {
        mDataset = dataset;
        mContext = context;
        mLocation = location;
        mListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_beach_top, parent, false);
        return new ItemViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every field is set on each bind, since the holder may be a recycled one. The distance
        // text comes from Utils.getDistance with the current location and the beach coordinates.
        // The rank is the position plus one, zero-padded to two digits: position 0 shows 01 and
        // position 11 shows 12. The beach id is kept on the holder so that a later click can
        // report it.
        String distance = Utils.getDistance(mLocation, mDataset.get(position).getLatitude(), mDataset.get(position).getLongitude());
        (((ItemViewHolder) holder).beachDistance).setText(distance);
        ((ItemViewHolder) holder).beachId = mDataset.get(position).getId();
        ((ItemViewHolder) holder).chartNumber.setVisibility(View.VISIBLE);
        ((ItemViewHolder) holder).chartNumber.setText(String.format("%02d", position + 1));
        (((ItemViewHolder) holder).beachName).setText(mDataset.get(position).getName());
        (((ItemViewHolder) holder).beachLocation).setText(mDataset.get(position).getProvince());
    }

    @Override
    public int getItemViewType(int position) {

        return VIEW_TYPE_ITEM;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataset != null && mDataset.size() != 0 ? mDataset.size() : 0;
    }

    public void replaceAllData(List<Beach> beaches) {

        // Clears and refills the same list object, so the list passed to the constructor is
        // changed in place.
        mDataset.clear();
        mDataset.addAll(beaches);
        notifyDataSetChanged();
    }

    public void updateLocation(Location location) {
        mLocation = location;
        notifyDataSetChanged();
    }


    public interface IViewHolderClicks {

        void onHolderClick(View view, int position, Long beachId);

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final TextView beachName;
        public final TextView beachLocation;
        public final TextView beachDistance;
        public final TextView chartNumber;
        public Long beachId;
        public IViewHolderClicks mListener;


        public ItemViewHolder(View view, IViewHolderClicks listener) {
            super(view);
            beachName = (TextView) view.findViewById(R.id.beachName);
            beachLocation = (TextView) view.findViewById(R.id.beachLocation);
            beachDistance = (TextView) view.findViewById(R.id.beachDistance);
            chartNumber = (TextView) view.findViewById(R.id.chartNumber);
            mListener = listener;

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // the adapter may have been created without a click listener
            if (mListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's
                // position is not yet known after a data change.
                mListener.onHolderClick(v, getAdapterPosition(), beachId);
            }
        }
    }

    static class StaticHeaderViewHolder extends RecyclerView.ViewHolder {
        public StaticHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
