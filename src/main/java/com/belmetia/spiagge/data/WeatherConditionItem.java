/*
 * Holds one weather entry as a condition int, a time string and a long value, and implements
 * Parcelable so it can be passed between Android components.
 */
package com.belmetia.spiagge.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherConditionItem implements Parcelable {
    private int weatherCondition;
    private String weatherTimeString;
    private long weatherUnix;

    public int getWeatherCondition() {
        return weatherCondition;
    }

    public void setWeatherCondition(int weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    public String getWeatherTimeString() {
        return weatherTimeString;
    }

    public void setWeatherTimeString(String weatherTimeString) {
        this.weatherTimeString = weatherTimeString;
    }

    public long getWeatherUnix() {
        return weatherUnix;
    }

    public void setWeatherUnix(long weatherUnix) {
        this.weatherUnix = weatherUnix;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes int, then String, then long; the Parcel constructor reads them in the same order,
        // and both must change together when a field is added.
        dest.writeInt(this.weatherCondition);
        dest.writeString(this.weatherTimeString);
        dest.writeLong(this.weatherUnix);
    }

    public WeatherConditionItem() {
    }

    protected WeatherConditionItem(Parcel in) {
        this.weatherCondition = in.readInt();
        this.weatherTimeString = in.readString();
        this.weatherUnix = in.readLong();
    }

    /**
     * Framework entry point for rebuilding items from a Parcel; newArray returns an array of nulls
     * for the caller to fill.
     */
    public static final Parcelable.Creator<WeatherConditionItem> CREATOR = new Parcelable.Creator<WeatherConditionItem>() {
        @Override
        public WeatherConditionItem createFromParcel(Parcel source) {
            return new WeatherConditionItem(source);
        }

        @Override
        public WeatherConditionItem[] newArray(int size) {
            return new WeatherConditionItem[size];
        }
    };
}
