/*
 * Pairs a tag string with whether a save succeeded; both fields are public and mutable.
 */
package com.belmetia.spiagge.messages;

public class SaveFeedback {
    public String tag;
    public boolean hasSaved;

    public SaveFeedback(String tag, boolean hasSaved) {
        this.tag = tag;
        this.hasSaved = hasSaved;
    }
}
