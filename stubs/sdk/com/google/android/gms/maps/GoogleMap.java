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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2);
    private Marker mInfoWindowMarker;

    private OnMapClickListener mOnMapClickListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnCameraChangeListener mOnCameraChangeListener;
    private InfoWindowAdapter mInfoWindowAdapter;

    GoogleMap(MapView mapView) {
        mMapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.position;
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCamera);
        }
    }

    /** The stand-in moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** The placeholder map shows no location dot. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public void removeMarker(Marker marker) {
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
    public void showInfoWindow(Marker marker) {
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

    public Marker getInfoWindowMarker() {
        return mInfoWindowMarker;
    }

    /** A tap on a marker: the marker click listener, and unless it consumes the tap, the info window. */
    public void clickMarker(Marker marker) {
        if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A tap on the marker's open info window. */
    public void clickInfoWindow(Marker marker) {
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

    /** Builds the view of a marker's info window. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
