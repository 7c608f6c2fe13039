/*
 * Carries the parameters of a social content request: client and key strings, three paging UUIDs,
 * tags, filters, counts, direction, purpose, version and a POI id text. As a Parcelable it can be
 * passed between Android components. writeToParcel flattens the fields in one fixed sequence, and
 * the protected Parcel constructor reads them back in that same sequence; CREATOR connects that
 * constructor to the framework. A field added later has to go into both methods at the same
 * position, or every value after it is read into the wrong field.
 */
package com.belmetia.spiagge.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class SocialRequest implements Parcelable {
    private String clientId;
    private String apiKey;
    private java.util.UUID lastContentId;
    private UUID currentPageKey;
    private UUID nextPageKey;
    private String tags;
    private String filters;
    private int itemsCount;
    private String requestPart;
    private int requestId;
    private int direction;
    private String version;
    private int purpose;
    private String socialPOIIdText;

    public int getPurpose() {
        return purpose;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public UUID getLastContentId() {
        return lastContentId;
    }

    public void setLastContentId(UUID lastMediaId) {
        this.lastContentId = lastMediaId;
    }

    public UUID getCurrentPageKey() {
        return currentPageKey;
    }

    public void setCurrentPageKey(UUID currentPageKey) {
        this.currentPageKey = currentPageKey;
    }

    public UUID getNextPageKey() {
        return nextPageKey;
    }

    public void setNextPageKey(UUID nextPageKey) {
        this.nextPageKey = nextPageKey;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public String getRequestPart() {
        return requestPart;
    }

    public void setRequestPart(String requestPart) {
        this.requestPart = requestPart;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Empty constructor for building a request field by field through the setters; the Parcel
     * constructor below is used only when unmarshalling.
     */
    public SocialRequest() {
    }

    public String getSocialPOIIdText() {
        return socialPOIIdText;
    }

    public void setSocialPOIIdText(String socialPOIIdText) {
        this.socialPOIIdText = socialPOIIdText;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel needs no special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and does not follow the field declarations: direction
        // comes before purpose, and requestPart and requestId go last. The constructor below must
        // mirror it exactly.
        dest.writeString(this.clientId);
        dest.writeString(this.apiKey);
        // Parcel has no dedicated UUID method, so the three UUIDs go through Java serialization,
        // which is heavier than the typed writes around them.
        dest.writeSerializable(this.lastContentId);
        dest.writeSerializable(this.currentPageKey);
        dest.writeSerializable(this.nextPageKey);
        dest.writeString(this.tags);
        dest.writeString(this.filters);
        dest.writeInt(this.itemsCount);
        dest.writeInt(this.direction);
        dest.writeInt(this.purpose);
        dest.writeString(this.version);
        dest.writeString(this.socialPOIIdText);
        dest.writeString(this.requestPart);
        dest.writeInt(this.requestId);
    }

    protected SocialRequest(Parcel in) {
        this.clientId = in.readString();
        this.apiKey = in.readString();
        // The cast back to UUID matches because this slot was written from a UUID field in
        // writeToParcel.
        this.lastContentId = (UUID) in.readSerializable();
        this.currentPageKey = (UUID) in.readSerializable();
        this.nextPageKey = (UUID) in.readSerializable();
        this.tags = in.readString();
        this.filters = in.readString();
        this.itemsCount = in.readInt();
        this.direction = in.readInt();
        this.purpose = in.readInt();
        this.version = in.readString();
        this.socialPOIIdText = in.readString();
        this.requestPart = in.readString();
        this.requestId = in.readInt();
    }

    /**
     * Android reads this static field to recreate instances; createFromParcel delegates to the
     * protected constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<SocialRequest> CREATOR = new Creator<SocialRequest>() {
        @Override
        public SocialRequest createFromParcel(Parcel source) {
            return new SocialRequest(source);
        }

        @Override
        public SocialRequest[] newArray(int size) {
            return new SocialRequest[size];
        }
    };
}
