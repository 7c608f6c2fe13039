/*
 * Holds a set of string settings (social, registration, sync, sync-collection, voting and weather
 * endpoints, an API key and a weather app id) plus a debug flag, filled through plain setters. It
 * implements Parcelable so the whole object can be flattened into a Parcel and rebuilt through
 * CREATOR, which hands the Parcel to the protected constructor. Writing and reading must handle
 * the fields in the same sequence.
 */
package com.belmetia.spiagge.comm.data;

import android.os.Parcel;
import android.os.Parcelable;

public class KFrameConfig implements Parcelable {
    private String socialEndpoint;
    private String registrationEndpoing;
    /**
     * Goes into a parcel as one byte, 1 for true and 0 for false.
     */
    private  boolean isDebug;
    private String apiKey;
    private String syncEndpoint;
    private String syncCollectionsEndpoint;
    private String weatherAppId;
    private String votingEndpoint;
    private String weatherEndpoint;

    public String getSocialEndpoint() {
        return socialEndpoint;
    }

    public void setSocialEndpoint(String socialEndpoint) {
        this.socialEndpoint = socialEndpoint;
    }
    public String getRegistrationEndpoing() {
        return registrationEndpoing;
    }

    public void setRegistrationEndpoing(String registrationEndpoing) {
        this.registrationEndpoing = registrationEndpoing;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSyncEndpoint() {
        return syncEndpoint;
    }

    public void setSyncEndpoint(String syncEndpoint) {
        this.syncEndpoint = syncEndpoint;
    }

    public String getSyncCollectionsEndpoint() {
        return syncCollectionsEndpoint;
    }

    public void setSyncCollectionsEndpoint(String syncCollectionsEndpoint) {
        this.syncCollectionsEndpoint = syncCollectionsEndpoint;
    }

    public String getWeatherAppId() {
        return weatherAppId;
    }

    public void setWeatherAppId(String weatherAppId) {
        this.weatherAppId = weatherAppId;
    }


    public String getWeatherEndpoint() {
        return weatherEndpoint;
    }

    public void setWeatherEndpoint(String weatherEndpoint) {
        this.weatherEndpoint = weatherEndpoint;
    }

    /**
     * Leaves every string null and isDebug false until the setters run.
     */
    public KFrameConfig() {
        }

    public String getVotingEndpoint() {
        return votingEndpoint;
    }

    public void setVotingEndpoint(String votingEndpoint) {
        this.votingEndpoint = votingEndpoint;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits since only strings and one
        // byte are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here differs from the declaration order, and the Parcel constructor reads
        // in exactly this sequence. Adding, removing or moving a field needs the same change
        // there, or later values land in the wrong fields.
        dest.writeString(this.socialEndpoint);
        dest.writeString(this.registrationEndpoing);
        dest.writeString(this.apiKey);
        dest.writeString(this.syncCollectionsEndpoint);
        dest.writeString(this.weatherAppId);
        dest.writeByte(isDebug ? (byte) 1 : (byte) 0);
        dest.writeString(this.syncEndpoint);
        dest.writeString(this.votingEndpoint);
        dest.writeString(this.weatherEndpoint);
    }

    protected KFrameConfig(Parcel in) {
        this.socialEndpoint = in.readString();
        this.registrationEndpoing = in.readString();
        this.apiKey = in.readString();
        this.syncCollectionsEndpoint = in.readString();
        this.weatherAppId = in.readString();
        // Any nonzero byte reads back as true, matching the 1 written for true.
        this.isDebug = in.readByte() != 0;
        this.syncEndpoint = in.readString();
        this.votingEndpoint = in.readString();
        this.weatherEndpoint = in.readString();
    }

    /**
     * Android finds this static field by name when it unmarshals the class; newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<KFrameConfig> CREATOR = new Parcelable.Creator<KFrameConfig>() {
        @Override
        public KFrameConfig createFromParcel(Parcel source) {
            return new KFrameConfig(source);
        }

        @Override
        public KFrameConfig[] newArray(int size) {
            return new KFrameConfig[size];
        }
    };
}
