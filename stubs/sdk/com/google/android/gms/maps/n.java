// Stands in for Google Maps' OnMapReadyCallback.
package com.google.android.gms.maps;

public interface n {
    void onMapReady(c_2 googleMap);
}
