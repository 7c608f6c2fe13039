// Stands in for Google Maps' UiSettings (setZoomControlsEnabled, setMapToolbarEnabled). The
// placeholder map has neither control, so both do nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
