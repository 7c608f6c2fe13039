/*
 * Shows a list of beaches grouped into province sections in a RecyclerView, with an optional blank
 * header row at the top. initDataSource scans the beach list once and records, for each province,
 * the adapter position of its section header and how many non-beach rows come before it.
 * getItemViewType, getItemCount and onBindViewHolder all read these two maps to turn an adapter
 * position into either a header or an index into mDataset. The maps must be rebuilt whenever the
 * list or the header changes, before the list is drawn. Taps on beach rows go to an optional
 * IViewHolderClicks listener along with the beach id.
 */
package com.belmetia.spiagge.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.puglia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BeachListAdapterDb extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final static int VIEW_TYPE_ITEM = 0;
    private final static int VIEW_SECTION_HEADER = 1;
    private final static int VIEW_STATIC_HEADER = 2;
    /**
     * This is the same list object the caller passed in: replaceAllData clears and refills it in
     * place, so the caller's list changes too.
     */
    private ArrayList<Beach> mDataset;
    /**
     * Null when the adapter is built with the three-argument constructor; ItemViewHolder then
     * ignores taps.
     */
    private IViewHolderClicks mListener;
    private final Context mContext;
    private Location mLocation;
    /**
     * Non-null only after initHeader. When set, it takes adapter position 0 and shifts every other
     * row down by one.
     */
    private View mHeaderView;


    // Adapter position of each province's section header
    private HashMap<String, Integer> valueOffsetDictionary = new HashMap<String, Integer>();

    // Number of header rows that precede each province's section header
    private HashMap<String, Integer> keyOffsetDictionary = new HashMap<String, Integer>();
    // Use this array to access keys by their index
    private Object[] valueKeyOrderedArray;

    public BeachListAdapterDb(Context context, ArrayList<Beach> inputBeach, Location currentLocation, int screenHeight, IViewHolderClicks listener) {
        mDataset = inputBeach;
        mContext = context;
        mLocation = currentLocation;
        mListener = listener;
        // initHeader must run before initDataSource so that the offsets count the static header
        // row. In the other order, every section header would sit one position too early.
        initHeader(screenHeight);
        initDataSource();


    }


    public BeachListAdapterDb(Context context, ArrayList<Beach> inputBeach, Location currentLocation) {
        mDataset = inputBeach;
        mContext = context;
        mLocation = currentLocation;
        initDataSource();
    }

    public BeachListAdapterDb(Context context, ArrayList<Beach> inputBeach, Location currentLocation, IViewHolderClicks listener) {
        mDataset = inputBeach;
        mContext = context;
        mLocation = currentLocation;
        mListener = listener;
        initDataSource();


    }


    /**
     * Walks mDataset once. On the first beach of each province it stores the header position (list
     * index plus rows already inserted) and the count of rows already inserted, then counts the
     * new header. Example with the static header and beaches Bari, Bari, Lecce: c starts at 1,
     * Bari gets position 1 and offset 1, Lecce gets position 2+2=4 and offset 2. The rows are then
     * 0 header, 1 Bari, 2-3 beaches, 4 Lecce, 5 beach.
     */
    private void initDataSource() {

        int c = 0;
        if (mHeaderView != null)
            c++;

        // Cleared first so that provinces missing from the new data leave no stale positions
        // behind.
        this.valueOffsetDictionary.clear();
        this.keyOffsetDictionary.clear();
        for (int i = 0; mDataset != null && mDataset.size() > 0 && i != mDataset.size(); i++) {
            String key = mDataset.get(i).getProvince();
            if (!this.valueOffsetDictionary.containsKey(key)) {
                this.valueOffsetDictionary.put(key, i + c);
                keyOffsetDictionary.put(key, c++);
            }
        }

        // Keys are sorted alphabetically, and getCurrentHeaderBasedOnPosition stops at the first
        // key whose header lies past the position. Lookups are therefore only right when mDataset
        // is grouped by province in that same order. On an empty list the array keeps its previous
        // value, or stays null.
        if (!this.valueOffsetDictionary.isEmpty()) {
            valueKeyOrderedArray = this.valueOffsetDictionary.keySet().toArray();
            Arrays.sort(valueKeyOrderedArray);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_beach, viewGroup, false);
            holder = new ItemViewHolder(v, mListener);
        } else if (viewType == VIEW_SECTION_HEADER) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_beach_section, viewGroup, false);
            holder = new ProvinceViewHolder(v);
        } else {
            holder = new ProvinceViewHolder(mHeaderView);

        }
        return holder;


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Finds the province that owns this position; for a section header row, that is its own
        // province.
        String currentHeader = getCurrentHeaderBasedOnPosition(position);

        // When a header exists, position 0 holds the blank header view and needs no binding.
        if (!(mHeaderView != null && position == 0)) {
            if (currentHeader != null && valueOffsetDictionary.containsValue(position)) {

                ((ProvinceViewHolder) viewHolder).province.setText(currentHeader.toUpperCase());

            } else {

                // Subtracting the rows before the section and then the section header itself turns
                // the adapter position into a list index. In the initDataSource example, position
                // 5 under Lecce has offset 2, so the index is 5 - 2 - 1 = 2.
                int val = keyOffsetDictionary.get(currentHeader);

                if (mDataset.size() > (position - val - 1)) {
                    String distance = Utils.getDistance(mLocation, mDataset.get(position - val - 1).getLatitude(), mDataset.get(position - val - 1).getLongitude());

                    ((ItemViewHolder) viewHolder).beachDistance.setText(distance);
                    ((ItemViewHolder) viewHolder).beachId = (mDataset.get(position - val - 1).getId());
                    ((ItemViewHolder) viewHolder).beachName.setText(mDataset.get(position - val - 1).getName());
                    ((ItemViewHolder) viewHolder).beachLocation.setText(mDataset.get(position - val - 1).getProvince());
                    if (mDataset.get(position - val - 1).isTopCollection()) {
                        ((ItemViewHolder) viewHolder).beachCollection.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder) viewHolder).beachCollection.setVisibility(View.GONE);
                    }
                } else {

                    ((ItemViewHolder) viewHolder).beachName.setText(String.format("%d-%d", position, val - 1));
                }

            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // containsValue scans every province's header position, so each call costs one pass over
        // the sections.
        return (mHeaderView != null && position == 0) ? VIEW_STATIC_HEADER : valueOffsetDictionary.containsValue(position) ? VIEW_SECTION_HEADER : VIEW_TYPE_ITEM;
    }

    /**
     * Returns the last sorted province whose header position is at or before position, or null
     * when position comes before every header, such as the static header row.
     */
    private String getCurrentHeaderBasedOnPosition(int position) {
        String currentHeader = null;
        for (Object key : valueKeyOrderedArray) {
            if (this.valueOffsetDictionary.get(key) <= position) {
                currentHeader = (String) key;
            } else {
                break;
            }
        }
        return currentHeader;
    }

    @Override
    public int getItemCount() {
        if (mDataset == null || mDataset.size() == 0)
            return 0;
        // Total rows are the beaches, plus one header per province, plus the static header when
        // present; the initDataSource example gives 3 + 2 + 1 = 6.
        if (valueOffsetDictionary == null || valueOffsetDictionary.keySet().isEmpty())
            return mHeaderView == null ? mDataset.size() : mDataset.size() + 1;
        else
            return mHeaderView == null ? mDataset.size() + keyOffsetDictionary.size() : mDataset.size() + keyOffsetDictionary.size() + 1;

    }

    /**
     * The section maps are rebuilt before notifying, so the RecyclerView reads counts and view
     * types that already match the new list.
     */
    public void replaceAllData(List<Beach> newData) {
        mDataset.clear();
        mDataset.addAll(newData);
        initDataSource();
        notifyDataSetChanged();

    }

    /**
     * Rebinds every row so onBindViewHolder recomputes each distance from the new location.
     */
    public void updateLocation(Location newLocation) {
        mLocation = newLocation;
        notifyDataSetChanged();
    }


    /**
     * Creates a blank clickable View sized to the given height to serve as row 0. Only
     * initDataSource recomputes the section offsets, so calling this on an existing adapter
     * reaches the offsets at the next replaceAllData.
     */
    public void initHeader(int screenHeight) {
        mHeaderView = new View(mContext);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, screenHeight));
        mHeaderView.setMinimumHeight(screenHeight);
        mHeaderView.setClickable(true);
    }

    public interface IViewHolderClicks {
        void onHolderClick(View v, int position, Long beachId);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView beachName;
        public final TextView beachLocation;
        public final TextView beachDistance;
        public final TextView beachCollection;
        /**
         * Overwritten on each bind of a beach row, so a recycled holder reports the beach it
         * currently shows.
         */
        public Long beachId;
        public IViewHolderClicks mListener;


        public ItemViewHolder(View v, IViewHolderClicks listener) {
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
            // the beach, not the position. An adapter built without a listener ignores the tap.
            if (mListener != null) {
                mListener.onHolderClick(v, getAdapterPosition(), beachId);
            }
        }
    }

    /**
     * Serves both province section rows and the static header; onBindViewHolder never sets
     * province for the static header.
     */
    public static class ProvinceViewHolder extends RecyclerView.ViewHolder {

        public final TextView province;


        public ProvinceViewHolder(View v) {
            super(v);

            province = (TextView) v.findViewById(R.id.provinceName);
        }


    }

    static class StaticHeaderViewHolder extends RecyclerView.ViewHolder {

        public StaticHeaderViewHolder(View v) {
            super(v);
        }


    }
}
