// Stands in for android-maps-utils' ClusterManager.OnClusterItemClickListener.
package com.google.maps.android.a;

public interface g<T extends b_2> {
    boolean onClusterItemClick(T item);
}
