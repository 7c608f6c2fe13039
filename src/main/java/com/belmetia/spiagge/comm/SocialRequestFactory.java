/*
 * Builds SocialRequest objects that all carry the same API key and device id. The named helpers
 * fix the direction, purpose and item count for first load, pagination, refresh and background
 * update. Every path ends in the five-argument getSocialRequest, which copies its arguments onto a
 * new request.
 */
package com.belmetia.spiagge.comm;

import com.belmetia.spiagge.data.SocialRequest;

import java.util.UUID;

public class SocialRequestFactory {
    /**
     * Purpose and destination codes are passed into the request as plain ints.
     */
    public static final int PURPOSE_DEFAULT = 0;
    public static final int PURPOSE_BACKGROUND_UPDATE = 1;
    public static final int DESTINATION_BOTTOM = 0;
    public static final int DESTINATION_TOP = 1;
    private final String mApiKey;
    private final String mDeviceId;
    private final int mItemCount;
    private final int mBackgroundItemCount;


    /**
     * Uses 20 items for normal requests and 30 for background updates.
     */
    public SocialRequestFactory(final String deviceId, final String apiKey) {
        mApiKey = apiKey;
        mDeviceId = deviceId;
        mItemCount = 20;
        mBackgroundItemCount = 30;
    }

    public SocialRequestFactory(final String deviceId, final String apiKey, final int defaultItemCount,
                                final int defaultBackgroundUpdateItemCount) {
        mApiKey = apiKey;
        mDeviceId = deviceId;
        mItemCount = defaultItemCount;
        mBackgroundItemCount = defaultBackgroundUpdateItemCount;
    }

    public SocialRequest getSocialRequest(final String tags, final int destination, final UUID lastMediaItem) {
        return getSocialRequest(tags, destination, lastMediaItem, PURPOSE_DEFAULT, mItemCount);
    }

    /**
     * Any purpose other than PURPOSE_DEFAULT takes the background count. With the two-argument
     * constructor, purpose 1 gives 30 items and purpose 0 gives 20.
     */
    public SocialRequest getSocialRequest(final String tags, final int destination, final UUID lastMediaItem, int purpose) {
        if (purpose == PURPOSE_DEFAULT)
            return getSocialRequest(tags, destination, lastMediaItem, purpose, mItemCount);
        else
            return getSocialRequest(tags, destination, lastMediaItem, purpose, mBackgroundItemCount);
    }

    public SocialRequest getSocialRequest(final String tags, final int destination, final UUID lastMediaItem, int purpose, int itemCount) {
        SocialRequest socialRq = new SocialRequest();
        socialRq.setApiKey(mApiKey);
        socialRq.setClientId(mDeviceId);
        socialRq.setDirection(destination);
        socialRq.setItemsCount(itemCount);
        socialRq.setTags(tags);
        // A null lastMediaItem leaves the last content id unset, and getFirstRequest always passes
        // null.
        if (lastMediaItem != null) {
            socialRq.setLastContentId(lastMediaItem);
        }
        socialRq.setPurpose(purpose);
        return socialRq;
    }

    /**
     * Background updates ask toward the top with the larger background count. Refresh uses the
     * same direction with the normal count.
     */
    public SocialRequest getBackgroundRequest(final String tags, final UUID lastMediaItem) {
        return getSocialRequest(tags, SocialRequestFactory.DESTINATION_TOP, lastMediaItem, SocialRequestFactory.PURPOSE_BACKGROUND_UPDATE, mBackgroundItemCount);
    }

    public SocialRequest getRefreshRequest(final String tags, final UUID lastMediaItem) {
        return getSocialRequest(tags, SocialRequestFactory.DESTINATION_TOP, lastMediaItem, SocialRequestFactory.PURPOSE_DEFAULT, mItemCount);
    }

    /**
     * Pagination asks toward the bottom, relative to the given item, with the normal count.
     */
    public SocialRequest getPaginationRequest(final String tags, final UUID lastMediaItem) {
        return getSocialRequest(tags, SocialRequestFactory.DESTINATION_BOTTOM, lastMediaItem, SocialRequestFactory.PURPOSE_DEFAULT, mItemCount);
    }


    public SocialRequest getFirstRequest(final String tags) {
        return getSocialRequest(tags, SocialRequestFactory.DESTINATION_BOTTOM, null, SocialRequestFactory.PURPOSE_DEFAULT, mItemCount);
    }
}
