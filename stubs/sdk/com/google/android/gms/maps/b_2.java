// Stands in for Google Maps' CameraUpdateFactory: a(LatLng, float) = newLatLngZoom,
// a(CameraPosition) = newCameraPosition.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    public static CameraUpdate a(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate a(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
