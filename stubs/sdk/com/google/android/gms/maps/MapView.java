// Stands in for Google Maps' MapView: a plain sea-blue placeholder that holds one map object
// (GoogleMap) and shows its open info window.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap mMap = new GoogleMap(this);
    private boolean mDestroyed;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFF9CC8E8);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF9CC8E8);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(0xFF9CC8E8);
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        setBackgroundColor(0xFF9CC8E8);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mDestroyed = true;
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Hands the map to the callback on the main thread, unless the view is destroyed by then. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    callback.onMapReady(mMap);
                }
            }
        });
    }

    public GoogleMap getMap() {
        return mMap;
    }
}
