package com.belmetia.spiagge.comm.data.syncCollection;

import com.google.gson.annotations.Expose;

/**
 * The beach of a collection entry, by id only.
 */
public class Beach {

    @Expose
    private Long id;

    /**
     * 
     * @return
     *     The id
     */
    public Long getId() {
        return id;
    }

}
