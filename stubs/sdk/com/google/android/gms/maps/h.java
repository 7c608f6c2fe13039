// Stands in for Google Maps' GoogleMap.OnMarkerClickListener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d_2;

public interface h {
    boolean onMarkerClick(d_2 marker);
}
