package com.belmetia.spiagge.comm.data.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One 3-hour forecast slot: dt in Unix seconds, dt_txt as "yyyy-MM-dd HH:mm:ss" and its weather
 * conditions.
 */
public class List {

    @Expose
    private long dt;
    @SerializedName("dt_txt")
    @Expose
    private String dtTxt;
    @Expose
    private java.util.List<Weather> weather = new ArrayList<Weather>();

    /**
     * 
     * @return
     *     The dt
     */
    public long getDt() {
        return dt;
    }

    /**
     * 
     * @return
     *     The dtTxt
     */
    public String getDtTxt() {
        return dtTxt;
    }

    /**
     * 
     * @return
     *     The weather
     */
    public java.util.List<Weather> getWeather() {
        return weather;
    }

}
