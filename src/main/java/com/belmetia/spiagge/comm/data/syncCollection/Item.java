package com.belmetia.spiagge.comm.data.syncCollection;

import com.google.gson.annotations.Expose;

/**
 * One collection entry; its beach is in additionalData.
 */
public class Item {

    @Expose
    private AdditionalData additionalData;

    /**
     * 
     * @return
     *     The additionalData
     */
    public AdditionalData getAdditionalData() {
        return additionalData;
    }

}
