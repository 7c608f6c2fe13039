package com.belmetia.spiagge.messages;

import com.google.android.gms.maps.model.d_2;

/**
 * Pairs an image string with a d_2. Both fields are public and can be reassigned.
 */
public class MarkerImageLoaded {

    public d_2 marker;
    public String image;

    public MarkerImageLoaded(String image, d_2 marker) {
        this.marker = marker;
        this.image = image;
    }
}
