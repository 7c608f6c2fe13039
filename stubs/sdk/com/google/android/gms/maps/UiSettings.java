// Stands in for Google Maps' UiSettings: a(boolean) = setZoomControlsEnabled,
// b(boolean) = setMapToolbarEnabled.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mZoomControlsEnabled = true;
    private boolean mMapToolbarEnabled = true;

    public void a(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void b(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControlsEnabled;
    }

    public boolean isMapToolbarEnabled() {
        return mMapToolbarEnabled;
    }
}
