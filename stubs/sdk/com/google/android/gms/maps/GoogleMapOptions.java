// Stands in for Google Maps' GoogleMapOptions (only passed to a MapView constructor).
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
