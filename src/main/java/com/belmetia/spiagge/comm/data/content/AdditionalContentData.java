/*
 * Gson model holding one BeachDatum under the JSON key "beach", with a plain getter and setter and
 * no checks.
 */
package com.belmetia.spiagge.comm.data.content;

import com.google.gson.annotations.Expose;

public class AdditionalContentData {
    @Expose
    private BeachDatum beach;

    /**
     *
     * @return
     * The beach
     */
    public BeachDatum getBeach() {
        return beach;
    }

    /**
     *
     * @param beach
     * The beach
     */
    public void setBeach(BeachDatum beach) {
        this.beach = beach;
    }
}
