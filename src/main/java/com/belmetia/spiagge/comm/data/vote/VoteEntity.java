package com.belmetia.spiagge.comm.data.vote;

public class VoteEntity {

    private Long BeachId;
    private String deviceId;
    /**
     * Boolean and Double wrappers allow null, meaning the value was not set.
     */
    private Boolean isFavorite;
    private Double UserVote;

    /**
     * 
     * @return
     *     The BeachId
     */
    public Long getBeachId() {
        return BeachId;
    }

    /**
     * 
     * @param BeachId
     *     The BeachId
     */
    public void setBeachId(Long BeachId) {
        this.BeachId = BeachId;
    }

    /**
     * 
     * @return
     *     The deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 
     * @param deviceId
     *     The deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 
     * @return
     *     The isFavorite
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }

    /**
     * 
     * @param isFavorite
     *     The isFavorite
     */
    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * 
     * @return
     *     The UserVote
     */
    public Double getUserVote() {
        return UserVote;
    }

    /**
     * 
     * @param UserVote
     *     The UserVote
     */
    public void setUserVote(Double UserVote) {
        this.UserVote = UserVote;
    }

}
