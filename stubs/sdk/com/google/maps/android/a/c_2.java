// Stands in for android-maps-utils' ClusterManager: keeps the items, groups those that fall in the
// same 100-pixel cell at the camera's zoom, has the renderer draw them, and routes the map's marker
// and info window clicks back to the item or cluster they show.
package com.google.maps.android.a;

import android.content.Context;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d_2;
import com.google.maps.android.MarkerManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class c_2<T extends b_2> implements com.google.android.gms.maps.e, com.google.android.gms.maps.h,
        com.google.android.gms.maps.f {
    private final com.google.android.gms.maps.c_2 mMap;
    private final MarkerManager mMarkerManager;
    private final MarkerManager.Collection mMarkers;
    private final MarkerManager.Collection mClusterMarkers;
    private final List<T> mItems = new ArrayList<>();
    private com.google.maps.android.a.b.b_2<T> mRenderer;
    private e<T> mOnClusterClickListener;
    private g<T> mOnClusterItemClickListener;
    private h<T> mOnClusterItemInfoWindowClickListener;

    public c_2(Context context, com.google.android.gms.maps.c_2 map) {
        mMap = map;
        mMarkerManager = new MarkerManager(map);
        mMarkers = mMarkerManager.newCollection();
        mClusterMarkers = mMarkerManager.newCollection();
    }

    /** setRenderer */
    public void a(com.google.maps.android.a.b.b_2<T> renderer) {
        mRenderer = renderer;
    }

    /** getMarkerCollection */
    public MarkerManager.Collection a() {
        return mMarkers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return mClusterMarkers;
    }

    /** getMarkerManager */
    public MarkerManager c() {
        return mMarkerManager;
    }

    /** addItem: shown at the next cluster(). */
    public void a(T item) {
        mItems.add(item);
    }

    /** setOnClusterClickListener */
    public void a(e<T> listener) {
        mOnClusterClickListener = listener;
    }

    /** setOnClusterItemClickListener */
    public void a(g<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    /** setOnClusterItemInfoWindowClickListener */
    public void a(h<T> listener) {
        mOnClusterItemInfoWindowClickListener = listener;
    }

    public void cluster() {
        // World width in cells of 100 pixels, on 256-pixel tiles at the camera's zoom.
        double cells = Math.pow(2, mMap.a().zoom) * 256 / 100;
        Map<String, a_2<T>> clusters = new LinkedHashMap<>();
        for (T item : mItems) {
            LatLng position = item.getPosition();
            double sinLat = Math.sin(Math.toRadians(position.latitude));
            long x = (long) Math.floor((position.longitude / 360 + 0.5) * cells);
            long y = (long) Math.floor((0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * cells);
            String cell = x + ":" + y;
            a_2<T> cluster = clusters.get(cell);
            if (cluster == null) {
                cluster = new a_2<>();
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
        cluster();
    }

    @Override
    public boolean onMarkerClick(d_2 marker) {
        if (mRenderer == null) {
            return false;
        }
        T item = mRenderer.getClusterItem(marker);
        if (item != null) {
            return mOnClusterItemClickListener != null && mOnClusterItemClickListener.onClusterItemClick(item);
        }
        a_2<T> cluster = mRenderer.getCluster(marker);
        return cluster != null && mOnClusterClickListener != null && mOnClusterClickListener.onClusterClick(cluster);
    }

    @Override
    public void onInfoWindowClick(d_2 marker) {
        T item = mRenderer == null ? null : mRenderer.getClusterItem(marker);
        if (item != null && mOnClusterItemInfoWindowClickListener != null) {
            mOnClusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
    }
}
