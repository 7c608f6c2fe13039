package com.belmetia.spiagge.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.puglia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A flat list of bookmarked beaches with one view type. Adapter positions equal dataset indices.
 */
public class BookmarksListAdapterDb extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final static int VIEW_TYPE_ITEM = 0;
    private ArrayList<Beach> mDataset;
    private BookmarksListAdapterDb$IViewHolderClicks mListener;
    private BookmarksListAdapterDb$IViewHolderDeleteClick mDeleteListener;
    private final Context mContext;
    private Location mLocation;


    public BookmarksListAdapterDb(Context context, ArrayList<Beach> inputBeach, Location currentLocation) {
        mDataset = inputBeach;
        mContext = context;
        mLocation = currentLocation;
    }

    /**
     * The delete listener receives taps on each row's delete button; the other listener receives
     * taps anywhere else on the row.
     */
    public BookmarksListAdapterDb(Context context, ArrayList<Beach> inputBeach, Location currentLocation, BookmarksListAdapterDb$IViewHolderClicks listener, BookmarksListAdapterDb$IViewHolderDeleteClick deleteListener) {
        mDataset = inputBeach;
        mContext = context;
        mLocation = currentLocation;
        mListener = listener;
        mDeleteListener = deleteListener;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_beach_bookmarked, viewGroup, false);
        return new BookmarksListAdapterDb$ItemViewHolder(v, mListener, mDeleteListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Distance is computed on every bind, so it follows the latest location set by
        // updateLocation.
        String distance = Utils.getDistance(mLocation, mDataset.get(position).getLatitude(), mDataset.get(position).getLongitude());
        ((BookmarksListAdapterDb$ItemViewHolder) viewHolder).beachDistance.setText(distance);
        ((BookmarksListAdapterDb$ItemViewHolder) viewHolder).beachId = (mDataset.get(position).getId());
        ((BookmarksListAdapterDb$ItemViewHolder) viewHolder).beachName.setText(mDataset.get(position).getName());
        ((BookmarksListAdapterDb$ItemViewHolder) viewHolder).beachLocation.setText(mDataset.get(position).getProvince());


    }

    @Override
    public int getItemViewType(int position) {
        // There is a single layout, so every row shares the same view type.
        return VIEW_TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        // A null dataset shows as an empty list.
        if (mDataset == null || mDataset.size() == 0)
            return 0;

        else
            return mDataset.size();

    }

    /**
     * Changes the list given to the constructor in place. newData must not be that same list,
     * since it is cleared before being copied.
     */
    public void replaceAllData(List<Beach> newData) {
        mDataset.clear();
        mDataset.addAll(newData);
        notifyDataSetChanged();

    }

    /**
     * Rebinds every row so distances are recomputed from the new location.
     */
    public void updateLocation(Location newLocation) {
        mLocation = newLocation;
        notifyDataSetChanged();
    }
}
