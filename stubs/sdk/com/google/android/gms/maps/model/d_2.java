// Stands in for Google Maps' Marker: f() = showInfoWindow; keeps what its MarkerOptions held.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.c_2;

public final class d_2 {
    private final c_2 mMap;
    private final String mTitle;
    private final String mSnippet;
    private final a_2 mIcon;

    public d_2(c_2 map, MarkerOptions options) {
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

    public a_2 getIcon() {
        return mIcon;
    }

    public void f() {
        mMap.showInfoWindow(this);
    }

    public void remove() {
        mMap.removeMarker(this);
    }
}
