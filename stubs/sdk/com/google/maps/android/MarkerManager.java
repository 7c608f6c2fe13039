// Stands in for android-maps-utils' MarkerManager: markers kept in collections, each collection
// with its own info window adapter, the manager itself being the map's info window adapter.
package com.google.maps.android;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the info window adapter calls are answered; the library's MarkerManager is also the map's
 * marker and info window click listener and hands each click to the marker's collection.
 */
public class MarkerManager implements GoogleMap.InfoWindowAdapter {
    private final GoogleMap mMap;
    private final Map<Marker, Collection> mAllMarkers = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        mMap = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Collection collection = mAllMarkers.get(marker);
        if (collection != null && collection.mInfoWindowAdapter != null) {
            return collection.mInfoWindowAdapter.getInfoWindow(marker);
        }
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Collection collection = mAllMarkers.get(marker);
        if (collection != null && collection.mInfoWindowAdapter != null) {
            return collection.mInfoWindowAdapter.getInfoContents(marker);
        }
        return null;
    }

    public class Collection {
        private final List<Marker> mMarkers = new ArrayList<>();
        private GoogleMap.InfoWindowAdapter mInfoWindowAdapter;

        public void setOnInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
            mInfoWindowAdapter = adapter;
        }

        public Marker addMarker(MarkerOptions options) {
            Marker marker = mMap.addMarker(options);
            mMarkers.add(marker);
            mAllMarkers.put(marker, this);
            return marker;
        }

        public void clear() {
            for (Marker marker : mMarkers) {
                marker.remove();
                mAllMarkers.remove(marker);
            }
            mMarkers.clear();
        }
    }
}
