/*
 * Carries a thumbnail's on-screen bounds and its item id between Android components as a
 * Parcelable. Callers fill it through the setters, and the receiver rebuilds it through CREATOR. A
 * Parcel keeps no field names, so writeToParcel and the Parcel constructor must walk the fields in
 * the same order.
 */
package com.belmetia.spiagge.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Screen rectangle of the tapped thumbnail and the id of its item, so that only that page animates
 * in.
 */
public class AnimationData implements Parcelable {
    /**
     * May be null; writeString and readString carry a null string through the Parcel unchanged.
     */
    private String itemId;
    private int top;
    private int left;
    private int width;
    private int height;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is itemId, top, left, width, height, and the Parcel constructor reads back in
        // exactly this order, so adding or moving a field means changing both places.
        dest.writeString(this.itemId);
        dest.writeInt(this.top);
        dest.writeInt(this.left);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public AnimationData() {
    }

    protected AnimationData(Parcel in) {
        this.itemId = in.readString();
        this.top = in.readInt();
        this.left = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Android uses this to recreate the object on the receiving side; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AnimationData> CREATOR = new Parcelable.Creator<AnimationData>() {
        @Override
        public AnimationData createFromParcel(Parcel source) {
            return new AnimationData(source);
        }

        @Override
        public AnimationData[] newArray(int size) {
            return new AnimationData[size];
        }
    };
}
