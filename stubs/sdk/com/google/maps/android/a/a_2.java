// Stands in for android-maps-utils' Cluster: c() = getSize.
package com.google.maps.android.a;

import java.util.ArrayList;
import java.util.List;

public class a_2<T extends b_2> {
    private final List<T> mItems = new ArrayList<>();

    public List<T> getItems() {
        return mItems;
    }

    public int c() {
        return mItems.size();
    }
}
