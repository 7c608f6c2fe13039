// Stands in for android-maps-utils' IconGenerator: makeIcon(String) writes the text into the
// content's TextView with id android.R.id.text1 (or the content itself when it is a TextView).
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class IconGenerator {
    private View mContentView;
    private TextView mTextView;
    private Drawable mBackground;

    /**
     * Ignores the Context and builds no default bubble, so makeIcon before setContentView throws
     * NullPointerException; the library starts with its own text bubble layout and looks up its
     * text view by its own id, not android.R.id.text1.
     */
    public IconGenerator(Context context) {
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
        mTextView = contentView instanceof TextView
                ? (TextView) contentView : (TextView) contentView.findViewById(android.R.id.text1);
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public Bitmap makeIcon(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
        return makeIcon();
    }

    /** The content view measured, laid out and drawn over the background. */
    public Bitmap makeIcon() {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        mContentView.measure(measureSpec(params == null ? -1 : params.width),
                measureSpec(params == null ? -1 : params.height));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        mContentView.layout(0, 0, width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (mBackground != null) {
            mBackground.setBounds(0, 0, width, height);
            mBackground.draw(canvas);
        }
        mContentView.draw(canvas);
        return bitmap;
    }

    private static int measureSpec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
