package com.belmetia.spiagge.comm.data.sync;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Sync payload: source request, entities, last update stamp, token and error state.
 */
public class Data {

    @Expose
    private SourceRequest sourceRequest;
    @Expose
    private List<SyncEntity> entities = new ArrayList<SyncEntity>();
    @Expose
    private String lastUpdate;
    @Expose
    private String encryptedToken;
    /**
     * Typed Object so Gson accepts any JSON shape here. It may come back as a map, list, string,
     * number, boolean or null.
     */
    @Expose
    private Object error;
    /**
     * hasError and remoteWipe are Boolean wrappers, so they are null when missing. Unboxing them
     * to boolean then throws NullPointerException.
     */
    @Expose
    private Boolean hasError;
    @Expose
    private Boolean remoteWipe;

    /**
     * 
     * @return
     *     The remoteWipe
     */
    public Boolean getRemoteWipe() {
        return remoteWipe;
    }

    /**
     * 
     * @param remoteWipe
     *     The remoteWipe
     */
    public void setRemoteWipe(Boolean remoteWipe) {
        this.remoteWipe = remoteWipe;
    }

    /**
     * 
     * @return
     *     The sourceRequest
     */
    public SourceRequest getSourceRequest() {
        return sourceRequest;
    }

    /**
     * 
     * @param sourceRequest
     *     The sourceRequest
     */
    public void setSourceRequest(SourceRequest sourceRequest) {
        this.sourceRequest = sourceRequest;
    }

    /**
     * 
     * @return
     *     The entities
     */
    public List<SyncEntity> getEntities() {
        return entities;
    }

    /**
     * 
     * @param entities
     *     The entities
     */
    public void setEntities(List<SyncEntity> entities) {
        this.entities = entities;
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
     *     The error
     */
    public Object getError() {
        return error;
    }

    /**
     * 
     * @param error
     *     The error
     */
    public void setError(Object error) {
        this.error = error;
    }

    /**
     * 
     * @return
     *     The hasError
     */
    public Boolean getHasError() {
        return hasError;
    }

    /**
     * 
     * @param hasError
     *     The hasError
     */
    public void setHasError(Boolean hasError) {
        this.hasError = hasError;
    }

}
