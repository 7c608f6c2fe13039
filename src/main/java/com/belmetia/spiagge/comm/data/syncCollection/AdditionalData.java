/*
 * Gson model that wraps a single Beach object under the JSON key "beach", with no checks.
 */
package com.belmetia.spiagge.comm.data.syncCollection;

import com.google.gson.annotations.Expose;

public class AdditionalData {

    @Expose
    private Beach beach;

    /**
     * 
     * @return
     *     The beach
     */
    public Beach getBeach() {
        return beach;
    }

    /**
     * 
     * @param beach
     *     The beach
     */
    public void setBeach(Beach beach) {
        this.beach = beach;
    }

}
