// Stands in for android-maps-utils' Cluster.
package com.google.maps.android.clustering;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain class without getPosition; in the library, Cluster is an interface that also gives the
 * cluster's position.
 */
public class Cluster<T extends ClusterItem> {
    private final List<T> mItems = new ArrayList<>();

    public List<T> getItems() {
        return mItems;
    }

    public int getSize() {
        return mItems.size();
    }
}
