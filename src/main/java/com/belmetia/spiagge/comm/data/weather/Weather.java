package com.belmetia.spiagge.comm.data.weather;

import com.google.gson.annotations.Expose;

/**
 * One weather condition of a slot; id is the OpenWeatherMap condition code.
 */
public class Weather {

    @Expose
    private Integer id;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

}
