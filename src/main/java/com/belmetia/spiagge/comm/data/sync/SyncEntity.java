package com.belmetia.spiagge.comm.data.sync;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One beach change of the sync reply: status 1 deletes the beach, any other status creates or
 * updates it. associatedEntityId is the beach's social tag.
 */
public class SyncEntity {

    @Expose
    private int status;
    @Expose
    private Long entityId;
    @Expose
    private String name;
    @Expose
    private String province;
    @Expose
    private String locationName;
    @Expose
    private Double latitude;
    @Expose
    private Double longitude;
    @Expose
    private String associatedEntityId;
    @Expose
    private String thumbImage;
    @Expose
    private String description;
    @Expose
    private Double userScore;
    @Expose
    private Integer beachType;
    @Expose
    private List<BeachServiceDatum> beachServices = new ArrayList<BeachServiceDatum>();

    /**
     * 
     * @return
     *     The status
     */
    public int getStatus() {
        return status;
    }

    /**
     * 
     * @return
     *     The entityId
     */
    public Long getEntityId() {
        return entityId;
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

    /**
     * 
     * @return
     *     The latitude
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * 
     * @return
     *     The longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * 
     * @return
     *     The associatedEntityId
     */
    public String getAssociatedEntityId() {
        return associatedEntityId;
    }

    /**
     * 
     * @return
     *     The thumbImage
     */
    public String getThumbImage() {
        return thumbImage;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @return
     *     The userScore
     */
    public Double getUserScore() {
        return userScore;
    }

    /**
     * 
     * @return
     *     The beachType
     */
    public Integer getBeachType() {
        return beachType;
    }

    /**
     * 
     * @return
     *     The beachServices
     */
    public List<BeachServiceDatum> getBeachServices() {
        return beachServices;
    }

}
