// Stands in for Google Maps' GoogleMap.OnInfoWindowClickListener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d_2;

public interface f {
    void onInfoWindowClick(d_2 marker);
}
