// Stands in for Google Maps' GoogleMap.OnMapClickListener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface g {
    void onMapClick(LatLng latLng);
}
