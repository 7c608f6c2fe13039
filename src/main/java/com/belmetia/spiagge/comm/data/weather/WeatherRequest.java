package com.belmetia.spiagge.comm.data.weather;

/**
 * Position and language of a forecast request. The coordinates are turned into text with
 * String.valueOf, so the decimal point does not depend on the device locale.
 */
public class WeatherRequest {

    private float lat;
    private float lng;
    private String lang;

    public WeatherRequest(float lat, float lng, String lang) {
        this.lat = lat;
        this.lng = lng;
        this.lang = lang;
    }

    public String getLatitudeString() {
        return String.valueOf(lat);
    }

    public String getLongitudeString() {
        return String.valueOf(lng);
    }

    public String getLang() {
        return lang;
    }
}
