package com.belmetia.spiagge.comm.data.weather;

import com.google.gson.annotations.Expose;

/**
 * OpenWeatherMap 2.5 forecast reply: the city and the list of 3-hour slots. java.util.List is
 * written out in full because this package's List class is the slot.
 */
public class WeatherResponse {

    @Expose
    private City city;
    @Expose
    private java.util.List<List> list = new java.util.ArrayList<List>();

    /**
     * 
     * @return
     *     The city
     */
    public City getCity() {
        return city;
    }

    /**
     * 
     * @return
     *     The list
     */
    public java.util.List<List> getList() {
        return list;
    }

}
