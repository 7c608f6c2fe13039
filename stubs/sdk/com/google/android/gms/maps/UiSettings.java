// Stands in for Google Maps' UiSettings: a(boolean) = setZoomControlsEnabled,
// b(boolean) = setMapToolbarEnabled. The placeholder map has neither control, so both do nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }
}
