package com.belmetia.spiagge.comm.data.sync;

import com.google.gson.annotations.Expose;

/**
 * Gson model of the parameters describing a sync request.
 */
public class SourceRequest {

    @Expose
    private String clientId;
    @Expose
    private String apiKey;
    @Expose
    private String groupName;
    /**
     * lastUpdate is kept as the raw string and is not parsed here.
     */
    @Expose
    private String lastUpdate;
    /**
     * recordCount and verbose are wrappers: null when unset. Unboxing a null throws. With default
     * Gson settings, null fields are left out of the serialized JSON, so unset values are not sent
     * at all.
     */
    @Expose
    private Integer recordCount;
    /**
     * The encrypted token is passed through unchanged. Nothing in this class reads or decodes it.
     */
    @Expose
    private String encryptedToken;
    @Expose
    private Boolean verbose;

    /**
     * 
     * @return
     *     The clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * 
     * @param clientId
     *     The clientId
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * 
     * @return
     *     The apiKey
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * 
     * @param apiKey
     *     The apiKey
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * 
     * @return
     *     The groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * 
     * @param groupName
     *     The groupName
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * 
     * @return
     *     The lastUpdate
     */
    public String getLastUpdate() {
        return lastUpdate;
    }

    /**
     * 
     * @param lastUpdate
     *     The lastUpdate
     */
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * 
     * @return
     *     The recordCount
     */
    public Integer getRecordCount() {
        return recordCount;
    }

    /**
     * 
     * @param recordCount
     *     The recordCount
     */
    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * 
     * @return
     *     The encryptedToken
     */
    public String getEncryptedToken() {
        return encryptedToken;
    }

    /**
     * 
     * @param encryptedToken
     *     The encryptedToken
     */
    public void setEncryptedToken(String encryptedToken) {
        this.encryptedToken = encryptedToken;
    }

    /**
     * 
     * @return
     *     The verbose
     */
    public Boolean getVerbose() {
        return verbose;
    }

    /**
     * 
     * @param verbose
     *     The verbose
     */
    public void setVerbose(Boolean verbose) {
        this.verbose = verbose;
    }

}
