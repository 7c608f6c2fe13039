/*
 * Immutable sync result with two final flags, hasError and hasSync.
 */
package com.belmetia.spiagge.messages;

public class SyncResponseEvent {

    public final boolean hasError;
    public final boolean hasSync;

    /**
     * The single-argument form fixes hasError at false, so only the two-argument form can report
     * an error.
     */
    public SyncResponseEvent(boolean hasSync) {
        this.hasError = false;
        this.hasSync = hasSync;
    }

    public SyncResponseEvent(boolean hasError, boolean hasSync) {
        this.hasError = hasError;
        this.hasSync = hasSync;
    }
}
