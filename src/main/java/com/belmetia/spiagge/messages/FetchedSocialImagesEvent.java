/*
 * Result of a social-images fetch, holding either a SocialImagesResponse or an error flag, plus a
 * viewTag for receivers to compare. The public setters let any holder change all three fields
 * after construction.
 */
package com.belmetia.spiagge.messages;

import com.belmetia.spiagge.data.SocialImagesResponse;

public class FetchedSocialImagesEvent {
    private boolean hasError;
    private SocialImagesResponse response;
    private String viewTag;

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public SocialImagesResponse getResponse() {
        return response;
    }

    public void setResponse(SocialImagesResponse response) {
        this.response = response;
    }

    public String getViewTag() {
        return viewTag;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }

    /**
     * Error-path constructor: response is left null.
     */
    public FetchedSocialImagesEvent(boolean hasError, String viewTag) {
        setHasError(hasError);
        setViewTag(viewTag);
    }

    /**
     * The success path always sets hasError to false.
     */
    public FetchedSocialImagesEvent(SocialImagesResponse response, String viewTag) {
        setResponse(response);
        setHasError(false);
        setViewTag(viewTag);
    }
}
