package com.belmetia.spiagge.comm.data.sync;

import com.google.gson.annotations.Expose;

/**
 * Top-level sync reply. The payload sits in data, and the flags describe the call itself.
 */
public class SyncResponse {

    /**
     * The Boolean flags are null when the reply omits them. Testing getIsSuccess() directly in an
     * if then throws NullPointerException.
     */
    @Expose
    private Boolean isSuccess;
    @Expose
    private Boolean hasErrors;
    @Expose
    private Data data;
    @Expose
    private Boolean hasValue;
    @Expose
    private String error;
    /**
     * A primitive, so it reads false when absent. Data.remoteWipe is a separate nullable field.
     */
    @Expose
    private boolean remoteWipe;

    /**
     * Named isRemoteWipe, unlike the get-style accessors in this class.
     */
    public boolean isRemoteWipe() {
        return remoteWipe;
    }

    public void setRemoteWipe(boolean remoteWipe) {
        this.remoteWipe = remoteWipe;
    }

    /**
     * 
     * @return
     *     The isSuccess
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * 
     * @param isSuccess
     *     The isSuccess
     */
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * 
     * @return
     *     The hasErrors
     */
    public Boolean getHasErrors() {
        return hasErrors;
    }

    /**
     * 
     * @param hasErrors
     *     The hasErrors
     */
    public void setHasErrors(Boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    /**
     * 
     * @return
     *     The data
     */
    public Data getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 
     * @return
     *     The hasValue
     */
    public Boolean getHasValue() {
        return hasValue;
    }

    /**
     * 
     * @param hasValue
     *     The hasValue
     */
    public void setHasValue(Boolean hasValue) {
        this.hasValue = hasValue;
    }

    /**
     * 
     * @return
     *     The error
     */
    public String getError() {
        return error;
    }

    /**
     * 
     * @param error
     *     The error
     */
    public void setError(String error) {
        this.error = error;
    }

}
