/*
 * Lists bookmarked beaches with one row per beach, where the position equals the list index; each
 * row shows the name, province, distance and a delete button. The holder handles clicks on both
 * the whole row and the delete button, and routes them by which view was tapped. Row taps go to
 * IViewHolderClicks and button taps to IViewHolderDeleteClick, each with the adapter position and
 * the bound beach id. The adapter removes nothing itself: replaceAllData clears and refills the
 * same list object and rebinds every row.
 */
package com.belmetia.spiagge.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.puglia.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarksListAdapterDb extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final static int VIEW_TYPE_ITEM = 0;
    private ArrayList<Beach> mDataset;
    private IViewHolderClicks mListener;
    private IViewHolderDeleteClick mDeleteListener;
    private final Context mContext;
    private Location mLocation;


    /**
     * Leaves both listeners null, so taps only work on adapters built with the five-argument
     * constructor.
     */
    public BookmarksListAdapterDb(Context context, ArrayList<Beach> inputBeach, Location currentLocation) {
        mDataset = inputBeach;
        mContext = context;
        mLocation = currentLocation;
    }

    public BookmarksListAdapterDb(Context context, ArrayList<Beach> inputBeach, Location currentLocation, IViewHolderClicks listener, IViewHolderDeleteClick deleteListener) {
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
        // Every row gets both listeners, because there is only one view type.
        return new ItemViewHolder(v, mListener, mDeleteListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        String distance = Utils.getDistance(mLocation, mDataset.get(position).getLatitude(), mDataset.get(position).getLongitude());
        ((ItemViewHolder) viewHolder).beachDistance.setText(distance);
        ((ItemViewHolder) viewHolder).beachId = (mDataset.get(position).getId());
        ((ItemViewHolder) viewHolder).beachName.setText(mDataset.get(position).getName());
        ((ItemViewHolder) viewHolder).beachLocation.setText(mDataset.get(position).getProvince());


    }

    /**
     * Every position maps to the single item type.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        if (mDataset == null || mDataset.size() == 0)
            return 0;

        else
            return mDataset.size();

    }

    /**
     * This is the caller's own list object, cleared and refilled in place before the full rebind.
     */
    public void replaceAllData(List<Beach> newData) {
        mDataset.clear();
        mDataset.addAll(newData);
        notifyDataSetChanged();

    }

    /**
     * Distances are computed during binding, so a full rebind refreshes them for the new location.
     */
    public void updateLocation(Location newLocation) {
        mLocation = newLocation;
        notifyDataSetChanged();
    }

    public interface IViewHolderClicks {
        void onHolderClick(View v, int position, Long beachId);
    }

    /**
     * Has the same signature as IViewHolderClicks, but is a separate type so that delete taps can
     * be handled by a different object.
     */
    public interface IViewHolderDeleteClick {
        void onHolderClick(View v, int position, Long beachId);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView beachName;
        public final TextView beachLocation;
        public final TextView beachDistance;
        public final Button deleteButton;
        public Long beachId;

        public IViewHolderClicks mListener;
        public IViewHolderDeleteClick mDeleteListener;


        public ItemViewHolder(View v, IViewHolderClicks listener, IViewHolderDeleteClick deleteListener) {
            super(v);

            beachName = (TextView) v.findViewById(R.id.beachName);
            beachLocation = (TextView) v.findViewById(R.id.beachLocation);
            beachDistance = (TextView) v.findViewById(R.id.beachDistance);
            deleteButton = (Button) v.findViewById(R.id.deleteButton);

            mDeleteListener = deleteListener;
            mListener = listener;

            v.setOnClickListener(this);
            // The holder listens to both views, so onClick has to tell them apart.
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Compares views by identity: a tap on the delete button arrives with v ==
            // deleteButton, while a tap elsewhere on the row arrives with the row view.
            if (v != deleteButton) {

                mListener.onHolderClick(v, getAdapterPosition(), beachId);
            } else {
                mDeleteListener.onHolderClick(v, getAdapterPosition(), beachId);
            }
        }
    }

    static class StaticHeaderViewHolder extends RecyclerView.ViewHolder {

        public StaticHeaderViewHolder(View v) {
            super(v);
        }


    }
}
