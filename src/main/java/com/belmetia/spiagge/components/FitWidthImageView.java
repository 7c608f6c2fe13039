/*
 * Scales the drawable by one uniform factor through the image matrix and sizes the view to match.
 * The attribute constructors load maxScaleFactor and useCrop before setup installs the matrix.
 * Each onMeasure pass then recomputes the scale from the width spec and the drawable's intrinsic
 * size and writes it back into that shared matrix.
 */
package com.belmetia.spiagge.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belmetia.spiagge.puglia.R;

/**
 * ImageView that scales its drawable to the view width through a matrix, capped at
 * maxScaleFactor.
 */
public class FitWidthImageView extends ImageView {


    private static final float DEFAULT_VALUE = 5f;
    private static final boolean DEFAULT_USE_CROP_VALUE = false;
    float maxScaleFactor = DEFAULT_VALUE;
    boolean useCrop =DEFAULT_USE_CROP_VALUE;
    Matrix matrix;
    float[] matrixValues;

    public FitWidthImageView(Context context) {
        super(context);
        setup();
    }

    public FitWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeAttrs(attrs);
        setup();
    }

    public FitWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeAttrs(attrs);
        setup();
    }

    private void initializeAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = null;
        try {
            if (attributeSet != null) {
                typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.FitWidthImageView);
                // The defaults apply when an attribute is absent, and the finally block recycles
                // the TypedArray even if reading throws.
                maxScaleFactor = typedArray.getFloat(R.styleable.FitWidthImageView_maxScaleFactor, DEFAULT_VALUE);
                useCrop = typedArray.getBoolean(R.styleable.FitWidthImageView_useCrop, DEFAULT_USE_CROP_VALUE);
            }
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }
    private void setup() {
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // The MATRIX scale type makes ImageView draw through the image matrix, so the scale set in
        // onMeasure is what shows on screen.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight  = MeasureSpec.getSize(heightMeasureSpec);

        Drawable drawable = getDrawable();
        // With no drawable, or with a zero intrinsic side, the measurement from super is kept,
        // which also avoids dividing by zero.
        if (drawable != null && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight= drawable.getIntrinsicHeight();
            // For example, a view 1080 wide with a 400x300 drawable gives a scale of 2.7, which is
            // under the cap of 5, so the height is ceil(300*2.7)=810. The 0.5 floor keeps a much
            // wider drawable at half size.
            float desideredScale = Math.max(.5f, (float) viewWidth / (float) bmWidth);
            float finalScale = Math.min(maxScaleFactor, desideredScale);
            matrix.setScale(finalScale, finalScale);
            // This applies only when the cap bites. A 100x50 drawable in a 1080 view gives 10.8,
            // capped to 5, so dx=ceil((1080-500)/2)=290 on both axes. The height still uses 10.8,
            // giving 540.
            if (desideredScale > finalScale) {
                int dx = (int) Math.ceil((viewWidth - (bmWidth * finalScale)) / 2f);
                matrix.postTranslate(dx, dx);
            }
            setImageMatrix(matrix);

            if(useCrop)
                setMeasuredDimension(viewWidth, viewHeight);
            else
                setMeasuredDimension(viewWidth, (int) Math.ceil(bmHeight * desideredScale));
        }

    }
}
