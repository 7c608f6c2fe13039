/*
 * Plain value holder for one POI collection row, with an optional id, a name, an integer order
 * position and a long beach reference, and no session link, so unlike BeachService it has no lazy
 * relation or self-persisting methods.
 */
package com.belmetia.spiagge.data.dao;

public class PoiCollection {

    private Long id;
    private String collectionUniqueName;
    private int orderPosition;
    /**
     * Held only as a number; nothing here loads the object it refers to.
     */
    private long beachRefId;

    public PoiCollection() {
    }

    /**
     * Leaves the other fields at their defaults: null name, zero position and zero reference.
     */
    public PoiCollection(Long id) {
        this.id = id;
    }

    public PoiCollection(Long id, String collectionUniqueName, int orderPosition, long beachRefId) {
        this.id = id;
        this.collectionUniqueName = collectionUniqueName;
        this.orderPosition = orderPosition;
        this.beachRefId = beachRefId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCollectionUniqueName() {
        return collectionUniqueName;
    }

    public void setCollectionUniqueName(String collectionUniqueName) {
        this.collectionUniqueName = collectionUniqueName;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    public long getBeachRefId() {
        return beachRefId;
    }

    public void setBeachRefId(long beachRefId) {
        this.beachRefId = beachRefId;
    }
}
