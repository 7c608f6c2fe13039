/*
 * Holds one BOOKMARKS row: whether the beach given by beachRefId is a favourite, and the user's
 * own score for it. BookmarksDao fills these fields column by column. The Parcelable part lets
 * Android components pass the row around. writeToParcel and the Parcel constructor must keep the
 * same field order: id, flag, score, beach reference.
 */
package com.belmetia.spiagge.data.dao;

// KEEP INCLUDES - put your custom includes here
import android.os.Parcel;
import android.os.Parcelable;
// KEEP INCLUDES END
/**
 * Entity mapped to table BOOKMARKS.
 */
public class Bookmarks implements Parcelable {

    /**
     * Row key. It is null until the entity is inserted; BookmarksDao.updateKeyAfterInsert then
     * sets it to the SQLite row id.
     */
    private Long id;
    private boolean isBookmarked;
    /**
     * Null while the user has not voted.
     */
    private Double userScore;
    /**
     * Id of the beach this row belongs to. Its column is NOT NULL, so an unset value is stored as
     * 0.
     */
    private long beachRefId;

    public Bookmarks() {
    }

    public Bookmarks(Long id) {
        this.id = id;
    }

    /**
     * Used by BookmarksDao.readEntity to build an entity from one cursor row.
     */
    public Bookmarks(Long id, boolean isBookmarked, Double userScore, long beachRefId) {
        this.id = id;
        this.isBookmarked = isBookmarked;
        this.userScore = userScore;
        this.beachRefId = beachRefId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public Double getUserScore() {
        return userScore;
    }

    public void setUserScore(Double userScore) {
        this.userScore = userScore;
    }

    public long getBeachRefId() {
        return beachRefId;
    }

    public void setBeachRefId(long beachRefId) {
        this.beachRefId = beachRefId;
    }

    // KEEP METHODS - put your custom methods here
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed id and userScore so that nulls survive the round trip.
        // The Parcel constructor reads the fields back in exactly this order.
        dest.writeValue(this.id);
        // Written as byte 1 or 0; on reading, any non-zero byte means true.
        dest.writeByte(isBookmarked ? (byte) 1 : (byte) 0);
        dest.writeValue(this.userScore);
        dest.writeLong(this.beachRefId);
    }

    protected Bookmarks(Parcel in) {
        // readValue returns the boxed value or null as written, and the casts match the writeValue
        // calls.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.isBookmarked = in.readByte() != 0;
        this.userScore = (Double) in.readValue(Double.class.getClassLoader());
        this.beachRefId = in.readLong();
    }

    /**
     * Lets Android rebuild a Bookmarks, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<Bookmarks> CREATOR = new Parcelable.Creator<Bookmarks>() {
        @Override
        public Bookmarks createFromParcel(Parcel source) {
            return new Bookmarks(source);
        }

        @Override
        public Bookmarks[] newArray(int size) {
            return new Bookmarks[size];
        }
    };
    // KEEP METHODS END

}
