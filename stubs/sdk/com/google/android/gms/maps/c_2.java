// Stands in for Google Maps' GoogleMap: keeps its markers, camera and listeners, shows the
// open info window inside its MapView, and has click methods (clickMarker, clickInfoWindow,
// clickMap) for whoever drives the map in place of a user's finger.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.d_2;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<d_2> mMarkers = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2);
    private d_2 mInfoWindowMarker;

    private g mOnMapClickListener;
    private f mOnInfoWindowClickListener;
    private h mOnMarkerClickListener;
    private e mOnCameraChangeListener;
    private com.google.android.gms.maps.d_2 mInfoWindowAdapter;

    c_2(MapView mapView) {
        mMapView = mapView;
    }

    /** moveCamera */
    public void a(CameraUpdate update) {
        mCamera = update.position;
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCamera);
        }
    }

    /** animateCamera: the stand-in moves at once. */
    public void b(CameraUpdate update) {
        a(update);
    }

    /** getCameraPosition */
    public CameraPosition a() {
        return mCamera;
    }

    /** getUiSettings */
    public UiSettings b() {
        return mUiSettings;
    }

    /** setMyLocationEnabled: the placeholder map shows no location dot. */
    public void a(boolean enabled) {
    }

    /** setOnMapClickListener */
    public void a(g listener) {
        mOnMapClickListener = listener;
    }

    /** setOnInfoWindowClickListener */
    public void a(f listener) {
        mOnInfoWindowClickListener = listener;
    }

    /** setOnMarkerClickListener */
    public void a(h listener) {
        mOnMarkerClickListener = listener;
    }

    /** setOnCameraChangeListener */
    public void a(e listener) {
        mOnCameraChangeListener = listener;
    }

    /** setInfoWindowAdapter */
    public void a(com.google.android.gms.maps.d_2 adapter) {
        mInfoWindowAdapter = adapter;
    }

    /** addMarker */
    public d_2 a(MarkerOptions options) {
        d_2 marker = new d_2(this, options);
        mMarkers.add(marker);
        return marker;
    }

    public List<d_2> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public void removeMarker(d_2 marker) {
        if (marker == mInfoWindowMarker) {
            hideInfoWindow();
        }
        mMarkers.remove(marker);
    }

    /**
     * Builds the marker's info window with the adapter's getInfoWindow, else a white frame around
     * the adapter's getInfoContents or, without those, the marker's title and snippet; a marker
     * with none of these gets no window. Any window open before closes.
     */
    public void showInfoWindow(d_2 marker) {
        if (!mMarkers.contains(marker)) {
            return;
        }
        hideInfoWindow();
        View window = mInfoWindowAdapter == null ? null : mInfoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            View contents = mInfoWindowAdapter == null ? null : mInfoWindowAdapter.getInfoContents(marker);
            if (contents == null && marker.getTitle() != null) {
                TextView text = new TextView(mMapView.getContext());
                text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
                contents = text;
            }
            if (contents == null) {
                return;
            }
            FrameLayout frame = new FrameLayout(mMapView.getContext());
            frame.setBackgroundColor(0xFFFFFFFF);
            int padding = (int) (8 * mMapView.getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding, padding, padding);
            frame.addView(contents);
            window = frame;
        }
        mInfoWindowMarker = marker;
        mMapView.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hideInfoWindow() {
        mInfoWindowMarker = null;
        mMapView.removeAllViews();
    }

    public d_2 getInfoWindowMarker() {
        return mInfoWindowMarker;
    }

    /** A tap on a marker: the marker click listener, and unless it consumes the tap, the info window. */
    public void clickMarker(d_2 marker) {
        if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
            marker.f();
        }
    }

    /** A tap on the marker's open info window. */
    public void clickInfoWindow(d_2 marker) {
        if (marker == mInfoWindowMarker && mOnInfoWindowClickListener != null) {
            mOnInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** A tap on the map away from markers: closes the info window, then the map click listener. */
    public void clickMap(LatLng latLng) {
        hideInfoWindow();
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(latLng);
        }
    }
}
