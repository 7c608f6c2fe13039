package com.belmetia.spiagge.comm.data.weather;

import com.google.gson.annotations.Expose;

/**
 * The city the forecast is for.
 */
public class City {

    @Expose
    private String name;

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

}
