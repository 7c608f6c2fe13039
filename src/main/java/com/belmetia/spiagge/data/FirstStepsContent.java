/*
 * Holds the text, image and colours of one intro page and passes them between components as a
 * Parcelable. All values are fixed by a constructor and only read through getters afterwards. The
 * public constructor builds a page from values, and the protected one rebuilds it from a Parcel
 * through CREATOR.
 */
package com.belmetia.spiagge.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content of one intro page. drawableImage, color and textColor are resource ids.
 */
public class FirstStepsContent implements Parcelable {
    private String title;
    private String description;
    private int drawableImage;
    private int color;
    /**
     * Kept as a string and written with writeString, unlike the three int resource ids around it.
     */
    private String number;
    private int textColor;

    public FirstStepsContent(String title, String description, int drawableImage, int color, String number, int textColor) {
        this.title = title;
        this.description = description;
        this.drawableImage = drawableImage;
        this.color = color;
        this.number = number;
        this.textColor = textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getDrawableImage() {
        return drawableImage;
    }

    public int getColor() {
        return color;
    }

    public String getNumber() {
        return number;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints alternate here: title, description, drawableImage, color, number,
        // textColor. The Parcel constructor must read the same sequence, because a single mismatch
        // reads an int where a string was written and shifts every later field.
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.drawableImage);
        dest.writeInt(this.color);
        dest.writeString(this.number);
        dest.writeInt(this.textColor);
    }

    protected FirstStepsContent(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.drawableImage = in.readInt();
        this.color = in.readInt();
        this.number = in.readString();
        this.textColor = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<FirstStepsContent> CREATOR = new Parcelable.Creator<FirstStepsContent>() {
        @Override
        public FirstStepsContent createFromParcel(Parcel source) {
            return new FirstStepsContent(source);
        }

        @Override
        public FirstStepsContent[] newArray(int size) {
            return new FirstStepsContent[size];
        }
    };
}
