/*
 * Immutable sync result made of two flags, hasError and hasSync.
 */
package com.belmetia.spiagge.messages;

public class SyncCollectionResponseEvent {

    public final boolean hasError;
    public final boolean hasSync;

    /**
     * This constructor always sets hasError to false, so new SyncCollectionResponseEvent(true)
     * means it synced without error.
     */
    public SyncCollectionResponseEvent(boolean hasSync) {
        this.hasError = false;
        this.hasSync = hasSync;
    }

    public SyncCollectionResponseEvent(boolean hasError, boolean hasSync) {
        this.hasError = hasError;
        this.hasSync = hasSync;
    }
}
