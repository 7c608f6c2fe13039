package com.belmetia.spiagge.maps;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.belmetia.spiagge.helpers.Utils;
import com.belmetia.spiagge.puglia.R;

/**
 * Info window of the selected beach: its name, place and distance from the last known location.
 * The map's marker can't be traced back to its beach, so the selection is set from outside.
 */
public class MyMarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final Context mContext;
    private MyMarker mCurrentMarker;
    private Location mLocation;

    public MyMarkerInfoWindowAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null location shows the distance as "--- Km".
     */
    public void updateCurrentLocation(Location location) {
        mLocation = location;
    }

    public void setCurrentMarker(MyMarker marker) {
        mCurrentMarker = marker;
    }

    public void abortSelection() {
        mCurrentMarker = null;
    }

    /**
     * Null keeps the map's own window frame; the beach goes into it through getInfoContents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * Null without a selected beach, so the map shows its default contents.
     */
    @Override
    public View getInfoContents(Marker marker) {
        if (mCurrentMarker == null) {
            return null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.info_window_marker, null);
        ((TextView) view.findViewById(R.id.beachName)).setText(mCurrentMarker.getName());
        ((TextView) view.findViewById(R.id.beachLocation)).setText(mCurrentMarker.getLocationName());
        ((TextView) view.findViewById(R.id.beachDistance)).setText(Utils.getDistance(mLocation,
                mCurrentMarker.getPosition().latitude, mCurrentMarker.getPosition().longitude));
        return view;
    }
}
