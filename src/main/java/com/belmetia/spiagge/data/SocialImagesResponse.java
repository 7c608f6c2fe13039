/*
 * Holds the result of a social image request: the request that produced it, a count, the list of
 * image items and a direction value, all read and written through plain getters and setters.
 */
package com.belmetia.spiagge.data;

import java.util.List;

public class SocialImagesResponse {
    private SocialRequest request;
    private int count;
    private List<SocialImageItem> data;
    private int direction;

    public SocialRequest getRequest() {
        return request;
    }

    public void setRequest(SocialRequest request) {
        this.request = request;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list reference itself, so a caller's changes show up here; null until
     * setData is called.
     */
    public List<SocialImageItem> getData() {
        return data;
    }

    public void setData(List<SocialImageItem> data) {
        this.data = data;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
