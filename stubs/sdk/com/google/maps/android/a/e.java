// Stands in for android-maps-utils' ClusterManager.OnClusterClickListener.
package com.google.maps.android.a;

public interface e<T extends b_2> {
    boolean onClusterClick(a_2<T> cluster);
}
