// Stands in for Google Maps' BitmapDescriptorFactory: a(Bitmap) = fromBitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class b_2 {
    public static a_2 a(Bitmap bitmap) {
        return new a_2(bitmap);
    }
}
