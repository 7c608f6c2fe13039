package com.belmetia.spiagge.messages;

import com.google.android.gms.maps.model.Marker;

/**
 * Pairs an image string with a Marker. Both fields are public and can be reassigned.
 */
public class MarkerImageLoaded {

    public Marker marker;
    public String image;

    public MarkerImageLoaded(String image, Marker marker) {
        this.marker = marker;
        this.image = image;
    }
}
