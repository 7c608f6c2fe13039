/*
 * Shows beaches as clustered markers on a Google map, starting from a default camera position read
 * from resources. onCreateView forwards the MapView lifecycle and asks for the map asynchronously.
 * onMapReady wires the cluster manager, renderer and info windows, then starts an asynchronous
 * beach query. The result comes back as a FetchedBeachesEvent carrying this fragment's tag and is
 * turned into markers. A click on a marker's info window opens BeachDetailsActivity, and location
 * updates from the EventBus, which the fragment listens to between onAttach and onDetach, go to
 * the info window adapter.
 */
package com.belmetia.spiagge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.belmetia.spiagge.comm.BeachRepository;
import com.belmetia.spiagge.comm.RegistrationService;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.maps.MyMarker;
import com.belmetia.spiagge.maps.MyMarkerInfoWindowAdapter;
import com.belmetia.spiagge.maps.PersonRenderer;
import com.belmetia.spiagge.messages.AppBarEvent;
import com.belmetia.spiagge.messages.FetchedBeachesEvent;
import com.belmetia.spiagge.messages.LocationChangedMessage;
import com.belmetia.spiagge.messages.RegistrationShowEvent;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NavigationMapFragment extends Fragment implements OnMapReadyCallback
{
    private GoogleMap mMap;
    MapView mapView;
    ClusterManager<MyMarker> mClusterManager;
    private PersonRenderer mMarkerRenderer;
    private List<Beach> mBeachList;
    MyMarkerInfoWindowAdapter mInfoAdapter;

    /**
     * Default camera target and zoom, read from resources; they set the first camera position and
     * the floating button's reset.
     */
    float lat;
    float lng;
    float zoom;

    /**
     * Tag that picks out the replies to this fragment's own beach query among all
     * FetchedBeachesEvents.
     */
    private static final String BEACHLIST_QUERY_IDENTIFIER = "navigationBeachList";

    public static NavigationMapFragment newInstance() {
        NavigationMapFragment fragment = new NavigationMapFragment();
        return fragment;
    }

    /**
     * Life cycle methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Announces on the bus, as soon as the fragment is created, that the app bar should react.
        EventBus.getDefault().post(new AppBarEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_navigation_map, container, false);

        TypedValue typedValue=new TypedValue();

        // The values are read with TypedValue.getFloat, so the resources must hold float values;
        // one TypedValue is reused for all three reads.
        getResources().getValue(R.integer.default_latitude,typedValue,true);
        lat=typedValue.getFloat();

        getResources().getValue(R.integer.default_longitude,typedValue,true);
        lng=typedValue.getFloat();

        getResources().getValue(R.integer.default_zoom,typedValue,true);
        zoom=typedValue.getFloat();


        // Initialize the FloatingActionButton
        FloatingActionButton mBackToDefaultLocationButton = (FloatingActionButton) v.findViewById(R.id.backToDefaultLocationButton);

        // Setting an OnClick listener for the FloatingActionButton
        mBackToDefaultLocationButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The map can still be null before it is ready, and in that case the button does
                // nothing.
                GoogleMap map = mapView.getMap();
                if (map != null)
                {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(lat, lng),
                                    zoom
                            )
                    );
                }
            }
        });

        mapView = (MapView) v.findViewById(R.id.map);
        // MapView needs its host's lifecycle forwarded: onCreate here, then onResume, onPause,
        // onDestroy and onLowMemory below.
        mapView.onCreate(savedInstanceState);

        mapView.getMapAsync(this);

        // The registration prompt is posted at most once per session and only for unregistered
        // users; the session flag is set right after posting.
        if(!RegistrationService.getInstance(getActivity()).isRegistrationShowedInThisSession()
                && !RegistrationService.getInstance(getActivity()).isUserRegistered()) {
            EventBus.getDefault().post(new RegistrationShowEvent(true));
            RegistrationService.getInstance(getActivity()).setRegistrationShowedForSession();
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            // The my-location layer is switched off before the MapView is destroyed.
            mMap.setMyLocationEnabled(false);
        }
        mapView.onDestroy();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mMap = googleMap;
        // Marker clicks, info window clicks and info window content are routed through the cluster
        // manager and its marker manager, so the listeners set on the cluster manager below
        // receive them.
        mClusterManager = new ClusterManager<MyMarker>(getActivity(), googleMap);
        mMarkerRenderer = new PersonRenderer(getActivity(), googleMap, mClusterManager);
        mClusterManager.setRenderer(mMarkerRenderer);

        googleMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
        googleMap.setOnMarkerClickListener(mClusterManager);
        googleMap.setOnInfoWindowClickListener(mClusterManager);

        googleMap.setMyLocationEnabled(true);

        // A tap on empty map clears the info adapter's selected marker.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mInfoAdapter.abortSelection();
            }
        });

        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Each camera change is passed to the cluster manager, so clusters are recomputed
                // for the new zoom and position.
                mClusterManager.onCameraChange(cameraPosition);
            }
        });

        // The listeners above use mInfoAdapter, which is assigned here before onMapReady returns.
        // The last sticky location seeds it, so it has a position before the next update arrives.
        mInfoAdapter = new MyMarkerInfoWindowAdapter(getActivity());
        LocationChangedMessage locationMessage = EventBus.getDefault().getStickyEvent(LocationChangedMessage.class);
        if (locationMessage != null) {
            mInfoAdapter.updateCurrentLocation(locationMessage.location);
        }

        mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(mInfoAdapter);

        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyMarker>() {
            @Override
            public boolean onClusterClick(Cluster<MyMarker> cluster) {
                mInfoAdapter.abortSelection();
                // Returning false leaves the map's default click handling in place after the
                // selection is cleared.
                return false;
            }
        });

        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyMarker>() {
            @Override
            public boolean onClusterItemClick(MyMarker myMarker) {
                // Remembers the clicked marker for the info window adapter, then lets the default
                // handling show the window.
                mInfoAdapter.setCurrentMarker(myMarker);
                return false;
            }
        });

        mClusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<MyMarker>() {
            @Override
            public void onClusterItemInfoWindowClick(MyMarker myMarker) {
                Intent intent = new Intent(getActivity(), BeachDetailsActivity.class);
                Bundle b = new Bundle();
                b.putLong(BeachDetailsActivity.BEACH_ID_LONG_PARAM, myMarker.getBeachId());
                // CLEAR_TOP with SINGLE_TOP reuses a BeachDetailsActivity already in the task and
                // closes whatever sits above it, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(BeachDetailsActivity.INTENT_BUNDLE_PARAM, b);
                startActivity(intent);
            }
        });

        // The query is asynchronous. If the list arrived before the map was ready, the check below
        // builds the markers now; otherwise onEventMainThread builds them.
        BeachRepository.executeQueryAsync(BEACHLIST_QUERY_IDENTIFIER, getActivity().getApplicationContext());


        if (mBeachList != null && !mBeachList.isEmpty()) {
            setupMarkers(mBeachList);
        }

        // moveCamera jumps straight to the default view without animating.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(lat, lng),
                zoom
                )
        );
    }

    /**
     * Does nothing unless the map, the cluster manager and a non-empty list all exist. Items are
     * added without clearing, so a second call with the same list adds each beach again.
     */
    private void setupMarkers(List<Beach> beachList) {
        if (mMap != null && mClusterManager != null && beachList != null && !beachList.isEmpty()) {
            for (int i=0; i < beachList.size(); i++) {
                mClusterManager.addItem(new MyMarker(
                        beachList.get(i).getId(),
                        beachList.get(i).getLatitude(),
                        beachList.get(i).getLongitude(),
                        beachList.get(i).getName(),
                        beachList.get(i).getLocationName(),
                        beachList.get(i).getCoverImageThumbs()));
            }

            try {
            if (mMap != null) {
                // Animating to the current position raises a camera change, which makes the
                // cluster manager recluster and show the new items; any exception is ignored.
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(mMap.getCameraPosition()));
            }}
            catch (Exception ex) {
            }

        }
    }

    /**
     * Handles only successful replies carrying this fragment's query tag, keeps the list for
     * onMapReady and builds the markers.
     */
    public void onEventMainThread(FetchedBeachesEvent event) {
        if (!event.isHasError()) {
            if (event.getViewTag().equalsIgnoreCase(BEACHLIST_QUERY_IDENTIFIER)) {
                mBeachList = event.getResponse();
                setupMarkers(mBeachList);
            }
        }
    }

    public void onEvent(LocationChangedMessage event) {
        // mInfoAdapter is null until the map is ready, so location updates before that are
        // dropped.
        if (event != null && mInfoAdapter != null) {
            mInfoAdapter.updateCurrentLocation(event.location);
        }
    }
}
