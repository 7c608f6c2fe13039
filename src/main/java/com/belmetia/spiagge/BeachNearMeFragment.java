/*
 * Shows beaches near the device's last known position in a vertical list, with a button to the
 * system location settings when no position is known. The position comes from the sticky
 * LocationChangedMessage on the default EventBus, which is read when the view is built and again
 * on each resume, and from live location events while the fragment is attached. Each known
 * position starts an asynchronous nearby query tagged with a fixed identifier. Its results come
 * back as a FetchedBeachesEvent, which replaces the adapter's data and shows or hides the empty
 * view. Tapping a row opens BeachDetailsActivity for that beach id.
 */
package com.belmetia.spiagge;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetia.spiagge.adapters.BeachNearMeAdapter;
import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.messages.FetchedBeachesEvent;
import com.belmetia.spiagge.messages.LocationChangedMessage;
import com.belmetia.spiagge.messages.RequestSingleLocationUpdate;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BeachNearMeFragment extends Fragment {
    private static final double NEAR_RANGE  = 50000d;
    private static final double MID_RANGE   = 100000d;
    private static final double LONG_RANGE  = 41000000d;

    /**
     * Tag sent with each nearby query and checked on each FetchedBeachesEvent, so results of other
     * queries on the same bus are ignored here.
     */
    private static final String NEARBY_BEACH_QUERY_IDENTIFIER = "beachNearMe";

    private RecyclerView mBeachRecyclerView;
    private BeachNearMeAdapter mBeachListAdapter;
    private Location mLocation;

    /**
     * Radius passed to the next query; it is set back to LONG_RANGE on each new location.
     */
    private double mRange = LONG_RANGE;

    private View mEmptyLayout;

    private View mNoGpsButton;

    protected ArrayList<Beach> mDataset;

    public BeachNearMeFragment() {

    }

    public static BeachNearMeFragment newInstance() {
        BeachNearMeFragment fragment = new BeachNearMeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDataset = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_nearby_beach_list, container, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mBeachRecyclerView = (RecyclerView)v.findViewById(R.id.beachRecyclerView);
        mEmptyLayout = v.findViewById(R.id.beachNearMeEmptyView);
        mNoGpsButton = v.findViewById(R.id.no_gps_button);
        mNoGpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gpsOptionsIntent = new Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(gpsOptionsIntent);
            }
        });

        // The sticky event keeps the last posted location, so a fix obtained before this view
        // existed is still used. With none, the settings button stays visible.
        LocationChangedMessage locationMessage = EventBus.getDefault().getStickyEvent(LocationChangedMessage.class);
        if(locationMessage == null || locationMessage.location == null) {
            mNoGpsButton.setVisibility(View.VISIBLE);
        } else {
            mNoGpsButton.setVisibility(View.GONE);
            mLocation = locationMessage.location;
        }

        // The adapter gets the location known now, possibly null; later locations reach it through
        // updateLocation.
        mBeachListAdapter = new BeachNearMeAdapter(getActivity(), mDataset, mLocation, new BeachNearMeAdapter.IViewHolderClicks() {
            @Override
            public void onHolderClick(View caller, int position, Long beachId) {

                Intent intent = new Intent(getActivity(), BeachDetailsActivity.class);
                Bundle b = new Bundle();
                b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, beachId);
                // CLEAR_TOP with SINGLE_TOP reuses a BeachDetailsActivity already at the top
                // instead of stacking a second one. The extra keys must match what that activity
                // reads.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b);
                startActivity(intent);
            }
        });

        mBeachRecyclerView.setLayoutManager(mLayoutManager);
        mBeachRecyclerView.setAdapter(mBeachListAdapter);

        // Runs after the views and adapter are set up, because the query path toggles mNoGpsButton
        // and its results fill the adapter.
        fetchDataBasedOnGeo();

        return v;
    }

    /**
     * Queries only when a location is known; the results arrive later through
     * onEventMainThread(FetchedBeachesEvent), not as a return value.
     */
    private void fetchDataBasedOnGeo() {
        if(mLocation != null) {
            mNoGpsButton.setVisibility(View.GONE);
            BeachRepository.executeNearbyQueryAsync(NEARBY_BEACH_QUERY_IDENTIFIER, mLocation, mRange, getActivity().getApplicationContext());
        } else {
            mNoGpsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The fragment stays registered from attach to detach, so events posted while it is
        // detached are missed; the sticky read in onResume recovers the last location.
        EventBus.getDefault().register(this);
        // A location is already held only when the fragment is attached again, so a fresh single
        // fix is requested then.
        if(mLocation != null) {
            EventBus.getDefault().post(new RequestSingleLocationUpdate());
        }
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * EventBus delivers this on the main thread, so views can be touched directly.
     */
    public void onEventMainThread(LocationChangedMessage event) {
        // Before the view exists there is nothing to update: onCreateView reads the sticky fix.
        if (mBeachListAdapter == null) {
            return;
        }
        // A null event or location keeps the previous location. The query below then reruns with
        // that location, or shows the settings button if there is none.
        if(event != null && event.location != null) {
            mNoGpsButton.setVisibility(View.GONE);
            mRange = LONG_RANGE;
            mLocation = event.location;
            mBeachListAdapter.updateLocation(mLocation);
        }

        fetchDataBasedOnGeo();
    }

    public void onEventMainThread(FetchedBeachesEvent event) {
        // Failed queries are dropped, which leaves the current list on screen.
        if(!event.isHasError() && event.getViewTag().equalsIgnoreCase(NEARBY_BEACH_QUERY_IDENTIFIER)) {
            if(event.getResponse() != null && event.getResponse().size() == 0 && mRange < LONG_RANGE) {
                fetchDataBasedOnGeo();
            } else {
                // A null response and an empty one both show the empty view; a null is passed on
                // to the adapter unchanged.
                if(event.getResponse() != null && (!event.getResponse().isEmpty())) {
                    mEmptyLayout.setVisibility(View.GONE);
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
                mBeachListAdapter.replaceAllData(event.getResponse());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LocationChangedMessage locationMessage = EventBus.getDefault().getStickyEvent(LocationChangedMessage.class);
        // Reuses the event handler with the sticky message, which may be null, so each resume
        // reruns the query.
        onEventMainThread(locationMessage);
    }
}
