/*
 * Result of a beach fetch, holding either a list of beaches or an error flag, plus a viewTag
 * string that receivers can compare to pick out their own results.
 */
package com.belmetia.spiagge.messages;

import com.belmetia.spiagge.data.dao.Beach;

import java.util.List;

public class FetchedBeachesEvent {
    private boolean hasError;
    private List<Beach> response;
    private String viewTag;

    /**
     * Error-path constructor: response stays null here, so check isHasError before reading
     * getResponse.
     */
    public FetchedBeachesEvent(boolean hasError, String viewTag) {
        setHasError(hasError);
        setViewTag(viewTag);
    }

    /**
     * The success path always clears hasError, even though the list may be empty.
     */
    public FetchedBeachesEvent(List<Beach> response, String viewTag) {
        setResponse(response);
        setHasError(false);
        setViewTag(viewTag);
    }

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public List<Beach> getResponse() {
        return response;
    }

    public void setResponse(List<Beach> response) {
        this.response = response;
    }

    public String getViewTag() {
        return viewTag;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }
}
