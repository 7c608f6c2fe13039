package com.belmetia.spiagge.comm.data.content;

import com.google.gson.annotations.Expose;

/**
 * The beach a post is tagged with; id is the same beach id the sync stores.
 */
public class BeachDatum {

    @Expose
    private Long id;
    @Expose
    private String name;
    @Expose
    private String province;
    @Expose
    private String locationName;

    /**
     * 
     * @return
     *     The id
     */
    public Long getId() {
        return id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     *     The province
     */
    public String getProvince() {
        return province;
    }

    /**
     * 
     * @return
     *     The locationName
     */
    public String getLocationName() {
        return locationName;
    }

}
