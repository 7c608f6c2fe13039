// Stands in for android-maps-utils' ClusterManager.OnClusterItemInfoWindowClickListener.
package com.google.maps.android.a;

public interface h<T extends b_2> {
    void onClusterItemInfoWindowClick(T item);
}
