// Stands in for android-maps-utils' MarkerManager: markers kept in collections, each collection
// with its own info window adapter, the manager itself being the map's info window adapter.
package com.google.maps.android;

import android.view.View;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerManager implements com.google.android.gms.maps.d_2 {
    private final c_2 mMap;
    private final Map<d_2, Collection> mAllMarkers = new HashMap<>();

    public MarkerManager(c_2 map) {
        mMap = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    @Override
    public View getInfoWindow(d_2 marker) {
        Collection collection = mAllMarkers.get(marker);
        if (collection != null && collection.mInfoWindowAdapter != null) {
            return collection.mInfoWindowAdapter.getInfoWindow(marker);
        }
        return null;
    }

    @Override
    public View getInfoContents(d_2 marker) {
        Collection collection = mAllMarkers.get(marker);
        if (collection != null && collection.mInfoWindowAdapter != null) {
            return collection.mInfoWindowAdapter.getInfoContents(marker);
        }
        return null;
    }

    public class Collection {
        private final List<d_2> mMarkers = new ArrayList<>();
        private com.google.android.gms.maps.d_2 mInfoWindowAdapter;

        /** setOnInfoWindowAdapter */
        public void a(com.google.android.gms.maps.d_2 adapter) {
            mInfoWindowAdapter = adapter;
        }

        public d_2 addMarker(MarkerOptions options) {
            d_2 marker = mMap.a(options);
            mMarkers.add(marker);
            mAllMarkers.put(marker, this);
            return marker;
        }

        public void clear() {
            for (d_2 marker : mMarkers) {
                marker.remove();
                mAllMarkers.remove(marker);
            }
            mMarkers.clear();
        }
    }
}
