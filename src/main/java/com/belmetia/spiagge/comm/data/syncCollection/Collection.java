package com.belmetia.spiagge.comm.data.syncCollection;

import com.google.gson.annotations.Expose;

/**
 * The synced collection; uniqueIdentifier names it.
 */
public class Collection {

    @Expose
    private String uniqueIdentifier;

    /**
     * 
     * @return
     *     The uniqueIdentifier
     */
    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

}
