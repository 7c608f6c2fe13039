// Stands in for Google Maps' GoogleMap.InfoWindowAdapter (builds the view of a marker's info window).
package com.google.android.gms.maps;

import android.view.View;

public interface d_2 {
    View getInfoWindow(com.google.android.gms.maps.model.d_2 marker);

    View getInfoContents(com.google.android.gms.maps.model.d_2 marker);
}
