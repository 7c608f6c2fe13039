/*
 * Video view whose measured size is whatever setDimensions last stored; the layout's measure specs
 * are ignored.
 */
package com.belmetia.spiagge.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FitWidthVideoView extends VideoView {
    /**
     * Both fields stay 0 until setDimensions runs, so before then the view measures 0x0.
     */
    private int mForceHeight = 0;
    private int mForceWidth = 0;

    public FitWidthVideoView(Context context) {
        super(context);
    }

    public FitWidthVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitWidthVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the size, which takes effect on the next measure pass.
     */
    public void setDimensions(int w, int h) {
        this.mForceHeight = h;
        this.mForceWidth = w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mForceWidth, mForceHeight);
    }
}
