// Stands in for android-maps-utils' DefaultClusterRenderer: draws each group as one cluster marker
// when shouldRenderAsCluster says so, else one marker per item, through the overridable hooks.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private final ClusterManager<T> mClusterManager;
    private final Map<Marker, T> mMarkerToItem = new HashMap<>();
    private final Map<Marker, Cluster<T>> mMarkerToCluster = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        mClusterManager = clusterManager;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * Empty here, so a cluster marker gets no icon unless a subclass sets one; the library's
     * default draws an icon that shows the cluster's size.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        // Any group of two or more becomes one cluster marker; the library's default needs a
        // larger group, set by its minimum cluster size.
        return cluster.getSize() > 1;
    }

    /** Replaces the markers drawn before with markers for these clusters. */
    public void onClustersChanged(Collection<Cluster<T>> clusters) {
        mClusterManager.getMarkerCollection().clear();
        mClusterManager.getClusterMarkerCollection().clear();
        mMarkerToItem.clear();
        mMarkerToCluster.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions markerOptions = new MarkerOptions().position(cluster.getItems().get(0).getPosition());
                onBeforeClusterRendered(cluster, markerOptions);
                mMarkerToCluster.put(mClusterManager.getClusterMarkerCollection().addMarker(markerOptions), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, markerOptions);
                    mMarkerToItem.put(mClusterManager.getMarkerCollection().addMarker(markerOptions), item);
                }
            }
        }
    }

    public T getClusterItem(Marker marker) {
        return mMarkerToItem.get(marker);
    }

    public Cluster<T> getCluster(Marker marker) {
        return mMarkerToCluster.get(marker);
    }
}
