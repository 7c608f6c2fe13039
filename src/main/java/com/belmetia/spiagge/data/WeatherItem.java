/*
 * Groups one day's forecast slots under a day name and a date, and passes them between components
 * as a Parcelable. The time frames are written with writeTypedList and rebuilt with
 * WeatherConditionItem.CREATOR, so each frame must itself be Parcelable.
 */
package com.belmetia.spiagge.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One forecast day: its name, its date text and the time frames kept for it.
 */
public class WeatherItem implements Parcelable {
    private String dayName;
    private String date;
    /**
     * Null until setTimeFrames runs. writeTypedList writes a null list as a marker and
     * createTypedArrayList then returns null, so a null list survives the round trip.
     */
    private ArrayList<WeatherConditionItem> timeFrames;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<WeatherConditionItem> getTimeFrames() {
        return timeFrames;
    }

    public void setTimeFrames(ArrayList<WeatherConditionItem> timeFrames) {
        this.timeFrames = timeFrames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads: dayName, date, then the frames.
        dest.writeString(this.dayName);
        dest.writeString(this.date);
        dest.writeTypedList(this.timeFrames);
    }

    public WeatherItem() {
    }

    protected WeatherItem(Parcel in) {
        this.dayName = in.readString();
        this.date = in.readString();
        this.timeFrames = in.createTypedArrayList(WeatherConditionItem.CREATOR);
    }

    public static final Parcelable.Creator<WeatherItem> CREATOR = new Parcelable.Creator<WeatherItem>() {
        @Override
        public WeatherItem createFromParcel(Parcel source) {
            return new WeatherItem(source);
        }

        @Override
        public WeatherItem[] newArray(int size) {
            return new WeatherItem[size];
        }
    };
}
