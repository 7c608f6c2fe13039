package com.belmetia.spiagge.comm.data.weather;

/**
 * The city the forecast is for. Only its presence is checked.
 */
public class City {
}
