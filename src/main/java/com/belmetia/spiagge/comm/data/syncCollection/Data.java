package com.belmetia.spiagge.comm.data.syncCollection;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection sync payload: the collection, whether it changed, its items in order and the last
 * update stamp.
 */
public class Data {

    @Expose
    private Collection collection;
    @Expose
    private boolean hasUpdate;
    @Expose
    private List<Item> items = new ArrayList<Item>();
    @Expose
    private String lastUpdate;

    /**
     * 
     * @return
     *     The collection
     */
    public Collection getCollection() {
        return collection;
    }

    /**
     * 
     * @return
     *     The hasUpdate
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    /**
     * 
     * @return
     *     The items
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * 
     * @return
     *     The lastUpdate
     */
    public String getLastUpdate() {
        return lastUpdate;
    }

}
