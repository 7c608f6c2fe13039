package com.belmetia.spiagge.comm.data.sync;

import com.google.gson.annotations.Expose;

/**
 * One service of a beach in the sync reply.
 */
public class BeachServiceDatum {

    @Expose
    private int serviceType;

    /**
     * 
     * @return
     *     The serviceType
     */
    public int getServiceType() {
        return serviceType;
    }

}
