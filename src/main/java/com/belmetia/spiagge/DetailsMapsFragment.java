/*
 * Shows one beach on an embedded Google map with a custom pin and its info window open, plus a
 * button that hands the beach's coordinates to an external maps app. The beach, a config and the
 * beach id travel through the fragment arguments set by newInstance and read back in onCreate. The
 * MapView is created in onCreateView and gets each lifecycle call forwarded from the fragment. It
 * reports back through onMapReady, where the camera, info window adapter, listeners and marker are
 * set up. The info window adapter is seeded with the last sticky LocationChangedMessage.
 */
package com.belmetia.spiagge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.maps.MyMarker;
import com.belmetia.spiagge.maps.MyMarkerInfoWindowAdapter;
import com.belmetia.spiagge.messages.GoToTabMessage;
import com.belmetia.spiagge.messages.LocationChangedMessage;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class DetailsMapsFragment extends Fragment implements OnMapReadyCallback {
    private static final String CONFIG_ARG_PARAM        = "config_param";
    private static final String BEACH_ARG_PARAM         = "beach_entity_param";
    private static final String BEACH_ID_ARG_PARAM      = "beach_id_param";

    private MapView mapView;

    private Long mBeachId;
    private KFrameConfig mConfig;

    Beach selectedBeach;

    private GoogleMap mMap;
    MyMarkerInfoWindowAdapter mInfoAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param config   Config used to identify itself
     * @param beach   Beach object used to be loaded into the map
     * @return A new instance of fragment DetailsMapsFragment.
     */
    public static DetailsMapsFragment newInstance(KFrameConfig config, Beach beach) {
        DetailsMapsFragment fragment = new DetailsMapsFragment();

        Bundle args = new Bundle();
        args.putParcelable(CONFIG_ARG_PARAM, config);
        args.putParcelable(BEACH_ARG_PARAM, beach);
        args.putLong(BEACH_ID_ARG_PARAM, beach.getId());
        fragment.setArguments(args);
        return fragment;
    }

    public DetailsMapsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mConfig = getArguments().getParcelable(CONFIG_ARG_PARAM);
            selectedBeach = getArguments().getParcelable(BEACH_ARG_PARAM);
            mBeachId = getArguments().getLong(BEACH_ID_ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_details_map, container, false);

        mapView = (MapView) v.findViewById(R.id.map);
        // The MapView needs the host's lifecycle calls forwarded, starting with onCreate and the
        // saved state; the overrides below forward the rest.
        mapView.onCreate(savedInstanceState);
        // The map loads asynchronously and onMapReady runs later, so mMap stays null until then.
        mapView.getMapAsync(this);

        FloatingActionButton mNavigationButton = (FloatingActionButton) v.findViewById(R.id.navigationButton);
        mNavigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Locale.US keeps a dot as the decimal separator, which the geo URI needs. For
                // example, latitude 40.5 and longitude 17.25 become
                // geo:40.500000,17.250000?z=17&q=40.500000,17.250000(name+place). Both names are
                // URI-encoded so that spaces or parentheses in them can't break the query.
                Uri gmmIntentUri = Uri.parse(String.format(Locale.US, "geo:%f,%f?z=%d&q=%f,%f(%s+%s)",
                        selectedBeach.getLatitude(), selectedBeach.getLongitude(), 17,
                        selectedBeach.getLatitude(), selectedBeach.getLongitude(), Uri.encode(selectedBeach.getName()), Uri.encode(selectedBeach.getLocationName())));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // startActivity throws when no installed app handles the geo URI; a toast is shown
                // instead of crashing.
                try {
                    startActivity(mapIntent);
                }
                catch(Exception e) {
                    Toast.makeText(getActivity(), R.string.no_activity_handle_maps, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mMap is null if the map never became ready. The listeners are cleared before the MapView
        // is destroyed, so the map holds no reference to this fragment or its adapter.
        if(mMap != null) {
            mMap.setMyLocationEnabled(false);
            mMap.setOnMapClickListener(null);
            mMap.setOnInfoWindowClickListener(null);
            mInfoAdapter = null;
        }

        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle, which it reads back in
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        LatLng position = new LatLng(selectedBeach.getLatitude(), selectedBeach.getLongitude());
        // Zoom 10 shows the area around the beach; the navigation intent uses the closer zoom 17.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 10.0F));

        mInfoAdapter = new MyMarkerInfoWindowAdapter(getActivity());
        LocationChangedMessage locationMessage = EventBus.getDefault().getStickyEvent(LocationChangedMessage.class);
        // Without a sticky message the adapter gets no location, and a message that holds a null
        // location passes that null on.
        if(locationMessage != null) {
            mInfoAdapter.updateCurrentLocation(locationMessage.location);
        }

        googleMap.setMyLocationEnabled(false);
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                mInfoAdapter.abortSelection();
            }
        });

        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(Marker marker) {
                // Posts a request for tab 0 on the bus; whoever handles GoToTabMessage does the
                // switch.
                EventBus.getDefault().post(new GoToTabMessage(0));
            }
        });

        // The adapter is given the marker's data before it is installed and the marker is added,
        // since the map asks this adapter to render the info window that showInfoWindow opens.
        mInfoAdapter.setCurrentMarker(new MyMarker(selectedBeach.getId(), selectedBeach.getLatitude(), selectedBeach.getLongitude(), selectedBeach.getName(), selectedBeach.getLocationName(), selectedBeach.getCoverImageThumbs()));

        googleMap.setInfoWindowAdapter(mInfoAdapter);

        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(position)
                .title(selectedBeach.getName())
                .snippet(selectedBeach.getLocationName())
                .icon(getItemOffBitmapDescriptor(getActivity())));

        // If showing the window throws, the failure is logged to Crashlytics and the map stays
        // usable without the window.
        try {
            marker.showInfoWindow();
        } catch(Exception e) {
            Crashlytics.getInstance().core.log("Details map marker showinfo crash");
        }
    }

    /**
     * Draws the pin drawable into a square ImageView sized by custom_profile_image, with
     * custom_profile_padding on each side, and renders that view to a bitmap. getDimension returns
     * pixels as a float, which the casts truncate.
     */
    public BitmapDescriptor getItemOffBitmapDescriptor(Context context) {

        IconGenerator mIconGenerator;
        ImageView mImageView;

        mIconGenerator = new IconGenerator(context);
        mImageView = new ImageView(context);

        int mDimension = (int) context.getResources().getDimension(R.dimen.custom_profile_image);
        int padding = (int) context.getResources().getDimension(R.dimen.custom_profile_padding);

        mImageView.setLayoutParams(new ViewGroup.LayoutParams(mDimension, mDimension));
        mImageView.setPadding(padding, padding, padding, padding);
        mImageView.setImageResource(R.drawable.pin);

        mIconGenerator.setContentView(mImageView);
        // A null background leaves only the pin, without IconGenerator's default bubble.
        mIconGenerator.setBackground(null);
        Bitmap icon = mIconGenerator.makeIcon();
        return BitmapDescriptorFactory.fromBitmap(icon);
    }
}
