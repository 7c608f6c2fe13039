/*
 * Stores one social photo or video post in Realm, with a plain getter and setter for every column.
 * Posts are identified by id, the primary key. localId gives each post's position within a stream,
 * and the entity fields describe the beach or place the post is linked to.
 */
package com.belmetia.spiagge.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One social photo or video of a stream, stored in Realm. The id is the content's UUID string;
 * localId orders the stream and postedTime is in epoch milliseconds.
 */
public class SocialImageItem extends RealmObject {

    /**
     * Realm allows only one object per primary key. Inserting a second object with the same id
     * fails, so re-saving a known post needs an update-style insert such as copyToRealmOrUpdate.
     */
    @PrimaryKey
    private String id;
    /**
     * The sort key for the stream. Unlike id, it carries no uniqueness rule in this class.
     */
    private int localId;
    private String imageUrl;
    private String imageThumbUrl;
    private String profileImageUrl;
    private String profileUsername;
    private String profileRealName;
    private String locationString;
    private String socialUrl;
    private String entityName;
    private String entityProvince;
    private String entityLocation;
    /**
     * A primitive long, so an item whose entityId was never set reads 0 rather than null; the same
     * holds for localId and postedTime.
     */
    private long entityId;
    private String videoUrl;
    /**
     * Epoch milliseconds, so one second is 1000. Divide by 1000 before comparing with a
     * Unix-second stamp such as a forecast slot's dt.
     */
    private long postedTime;

    public String getId() {
        return id;
    }

    /**
     * Once the object is managed by Realm, this setter and every other setter must run inside a
     * write transaction.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getProfileUsername() {
        return profileUsername;
    }

    public void setProfileUsername(String profileUsername) {
        this.profileUsername = profileUsername;
    }

    public String getProfileRealName() {
        return profileRealName;
    }

    public void setProfileRealName(String profileRealName) {
        this.profileRealName = profileRealName;
    }

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public String getSocialUrl() {
        return socialUrl;
    }

    public void setSocialUrl(String socialUrl) {
        this.socialUrl = socialUrl;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityProvince() {
        return entityProvince;
    }

    public void setEntityProvince(String entityProvince) {
        this.entityProvince = entityProvince;
    }

    public String getEntityLocation() {
        return entityLocation;
    }

    public void setEntityLocation(String entityLocation) {
        this.entityLocation = entityLocation;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getPostedTime() {
        return postedTime;
    }

    public void setPostedTime(long postedTime) {
        this.postedTime = postedTime;
    }
}
