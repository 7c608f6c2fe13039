/*
 * Immutable cluster item for one beach. The constructor builds a LatLng from the given coordinates
 * and stores it with the beach id, name, location name and image string. The clustering code reads
 * the position through getPosition, and the other values are exposed through plain getters.
 */
package com.belmetia.spiagge.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MyMarker implements ClusterItem {
    private final long mBeachId;
    private final LatLng mPosition;

    private final String mImage;
    private final String mName;
    private final String mLocationName;

    public MyMarker(final long beachId,final double lat, final double lng, final String name,
                    final String locationName, final String image) {
        mBeachId = beachId;
        mPosition = new LatLng(lat, lng);
        mImage = image;
        mName = name;
        mLocationName = locationName;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public String getImageUrl() {
        return mImage;
    }

    public String getName() {
        return mName;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public long getBeachId() {
        return mBeachId;
    }
}
