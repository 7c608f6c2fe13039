// Stands in for android-maps-utils' DefaultClusterRenderer: draws each group as one cluster marker
// when shouldRenderAsCluster says so, else one marker per item, through the overridable hooks.
package com.google.maps.android.a.b;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d_2;
import com.google.maps.android.a.a_2;
import com.google.maps.android.a.c_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class b_2<T extends com.google.maps.android.a.b_2> {
    private final c_2<T> mClusterManager;
    private final Map<d_2, T> mMarkerToItem = new HashMap<>();
    private final Map<d_2, a_2<T>> mMarkerToCluster = new HashMap<>();

    public b_2(Context context, com.google.android.gms.maps.c_2 map, c_2<T> clusterManager) {
        mClusterManager = clusterManager;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onBeforeClusterRendered(a_2<T> cluster, MarkerOptions markerOptions) {
    }

    protected boolean shouldRenderAsCluster(a_2<T> cluster) {
        return cluster.c() > 1;
    }

    /** Replaces the markers drawn before with markers for these clusters. */
    public void onClustersChanged(Collection<a_2<T>> clusters) {
        mClusterManager.a().clear();
        mClusterManager.getClusterMarkerCollection().clear();
        mMarkerToItem.clear();
        mMarkerToCluster.clear();
        for (a_2<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions markerOptions = new MarkerOptions().a(cluster.getItems().get(0).getPosition());
                onBeforeClusterRendered(cluster, markerOptions);
                mMarkerToCluster.put(mClusterManager.getClusterMarkerCollection().addMarker(markerOptions), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions markerOptions = new MarkerOptions().a(item.getPosition());
                    onBeforeClusterItemRendered(item, markerOptions);
                    mMarkerToItem.put(mClusterManager.a().addMarker(markerOptions), item);
                }
            }
        }
    }

    public T getClusterItem(d_2 marker) {
        return mMarkerToItem.get(marker);
    }

    public a_2<T> getCluster(d_2 marker) {
        return mMarkerToCluster.get(marker);
    }
}
