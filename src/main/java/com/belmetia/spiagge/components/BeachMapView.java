/*
 * Map view that keeps MapView's normal sizing, except that when the parent leaves the height
 * unspecified it falls back to a fixed height.
 */
package com.belmetia.spiagge.components;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class BeachMapView extends MapView {
    public BeachMapView(Context context) {
        super(context);
    }

    public BeachMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BeachMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BeachMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so that EXACTLY and AT_MOST heights keep the size MapView measures for
        // itself.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Measure Width
        int width = MeasureSpec.getSize(widthMeasureSpec);

        //Measure Height
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // UNSPECIFIED sets no height limit, so the measured height becomes a fixed 1920 pixels and
        // the width is taken from the width spec's size.
        if(heightMode == MeasureSpec.UNSPECIFIED)
            setMeasuredDimension(width, 1920);
    }
}
