// Stands in for Google Maps' BitmapDescriptor (a marker icon); keeps the bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class a_2 {
    private final Bitmap mBitmap;

    a_2(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
