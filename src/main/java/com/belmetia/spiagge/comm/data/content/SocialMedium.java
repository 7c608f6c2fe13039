package com.belmetia.spiagge.comm.data.content;

import com.google.gson.annotations.Expose;

/**
 * One social post as the content endpoint sends it. hasVideo and hasImage are null when the keys
 * are missing; postDateTime is ISO-8601 text.
 */
public class SocialMedium {

    @Expose
    private String fullsizeUrl;
    @Expose
    private String userProfileImageUrl;
    @Expose
    private String userName;
    @Expose
    private String userFullName;
    @Expose
    private String id;
    @Expose
    private String locationName;
    @Expose
    private String socialUrl;
    @Expose
    private String thumbUrl;
    @Expose
    private AdditionalContentData additionalData;
    @Expose
    private Boolean hasVideo;
    @Expose
    private Boolean hasImage;
    @Expose
    private String videoHiResUrl;
    @Expose
    private String postDateTime;

    /**
     * 
     * @return
     *     The fullsizeUrl
     */
    public String getFullsizeUrl() {
        return fullsizeUrl;
    }

    /**
     * 
     * @return
     *     The userProfileImageUrl
     */
    public String getUserProfileImageUrl() {
        return userProfileImageUrl;
    }

    /**
     * 
     * @return
     *     The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 
     * @return
     *     The userFullName
     */
    public String getUserFullName() {
        return userFullName;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @return
     *     The locationName
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * 
     * @return
     *     The socialUrl
     */
    public String getSocialUrl() {
        return socialUrl;
    }

    /**
     * 
     * @return
     *     The thumbUrl
     */
    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * 
     * @return
     *     The additionalData
     */
    public AdditionalContentData getAdditionalData() {
        return additionalData;
    }

    /**
     * 
     * @return
     *     The hasVideo
     */
    public Boolean getHasVideo() {
        return hasVideo;
    }

    /**
     * 
     * @return
     *     The hasImage
     */
    public Boolean getHasImage() {
        return hasImage;
    }

    /**
     * 
     * @return
     *     The videoHiResUrl
     */
    public String getVideoHiResUrl() {
        return videoHiResUrl;
    }

    /**
     * 
     * @return
     *     The postDateTime
     */
    public String getPostDateTime() {
        return postDateTime;
    }

}
