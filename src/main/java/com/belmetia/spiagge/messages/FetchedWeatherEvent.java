/*
 * Result of a weather fetch, holding either a list of WeatherItem or an error flag, plus a viewTag
 * receivers can compare. Every field also has a public setter.
 */
package com.belmetia.spiagge.messages;

import com.belmetia.spiagge.data.WeatherItem;

import java.util.ArrayList;

public class FetchedWeatherEvent {
    private boolean hasError;
    private ArrayList<WeatherItem> response;
    private String viewTag;

    /**
     * Error-path constructor: response remains null, so callers should check isHasError first.
     */
    public FetchedWeatherEvent(boolean hasError, String viewTag) {
        setHasError(hasError);
        setViewTag(viewTag);
    }

    /**
     * The success path always sets hasError to false.
     */
    public FetchedWeatherEvent(ArrayList<WeatherItem> response, String viewTag) {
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

    public String getViewTag() {
        return viewTag;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }

    public ArrayList<WeatherItem> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<WeatherItem> response) {
        this.response = response;
    }
}
