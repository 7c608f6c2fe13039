// Stands in for Google Maps' Marker; keeps what its MarkerOptions held.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap mMap;
    private final String mTitle;
    private final String mSnippet;
    private final BitmapDescriptor mIcon;

    /**
     * The options' position is dropped, so unlike the Maps Marker there is no getPosition.
     */
    public Marker(GoogleMap map, MarkerOptions options) {
        mMap = map;
        mTitle = options.title;
        mSnippet = options.snippet;
        mIcon = options.icon;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void showInfoWindow() {
        mMap.showInfoWindow(this);
    }

    public void remove() {
        mMap.removeMarker(this);
    }
}
