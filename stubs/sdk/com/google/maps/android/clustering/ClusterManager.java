// Stands in for android-maps-utils' ClusterManager: keeps the items, groups those that fall in the
// same 100-pixel cell at the camera's zoom, has the renderer draw them, and routes the map's marker
// and info window clicks back to the item or cluster they show.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    private final GoogleMap mMap;
    private final MarkerManager mMarkerManager;
    private final MarkerManager.Collection mMarkers;
    private final MarkerManager.Collection mClusterMarkers;
    private final List<T> mItems = new ArrayList<>();
    private DefaultClusterRenderer<T> mRenderer;
    private OnClusterClickListener<T> mOnClusterClickListener;
    private OnClusterItemClickListener<T> mOnClusterItemClickListener;
    private OnClusterItemInfoWindowClickListener<T> mOnClusterItemInfoWindowClickListener;

    /**
     * No renderer is set here, so nothing is drawn and marker clicks return false until
     * setRenderer is called; the library's constructor installs a DefaultClusterRenderer itself.
     */
    public ClusterManager(Context context, GoogleMap map) {
        mMap = map;
        mMarkerManager = new MarkerManager(map);
        mMarkers = mMarkerManager.newCollection();
        mClusterMarkers = mMarkerManager.newCollection();
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        mRenderer = renderer;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return mMarkers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return mClusterMarkers;
    }

    public MarkerManager getMarkerManager() {
        return mMarkerManager;
    }

    /** Shown at the next cluster(). */
    public void addItem(T item) {
        mItems.add(item);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mOnClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        mOnClusterItemInfoWindowClickListener = listener;
    }

    /**
     * Groups the items into fixed grid cells on the calling thread and hands the groups straight
     * to the renderer; the library clusters on a background task with a distance-based algorithm.
     */
    public void cluster() {
        // World width in cells of 100 pixels, on 256-pixel tiles at the camera's zoom.
        double cells = Math.pow(2, mMap.getCameraPosition().zoom) * 256 / 100;
        Map<String, Cluster<T>> clusters = new LinkedHashMap<>();
        for (T item : mItems) {
            LatLng position = item.getPosition();
            double sinLat = Math.sin(Math.toRadians(position.latitude));
            long x = (long) Math.floor((position.longitude / 360 + 0.5) * cells);
            long y = (long) Math.floor((0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * cells);
            String cell = x + ":" + y;
            Cluster<T> cluster = clusters.get(cell);
            if (cluster == null) {
                cluster = new Cluster<>();
                clusters.put(cell, cluster);
            }
            cluster.getItems().add(item);
        }
        if (mRenderer != null) {
            mRenderer.onClustersChanged(clusters.values());
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Reclusters on every camera change, even a pan at the same zoom; the library reclusters
        // only when the zoom has changed.
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mRenderer == null) {
            return false;
        }
        T item = mRenderer.getClusterItem(marker);
        if (item != null) {
            return mOnClusterItemClickListener != null && mOnClusterItemClickListener.onClusterItemClick(item);
        }
        Cluster<T> cluster = mRenderer.getCluster(marker);
        return cluster != null && mOnClusterClickListener != null && mOnClusterClickListener.onClusterClick(cluster);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = mRenderer == null ? null : mRenderer.getClusterItem(marker);
        if (item != null && mOnClusterItemInfoWindowClickListener != null) {
            mOnClusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }
}
