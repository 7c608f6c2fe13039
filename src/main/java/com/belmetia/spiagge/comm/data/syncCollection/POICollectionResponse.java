package com.belmetia.spiagge.comm.data.syncCollection;

import com.google.gson.annotations.Expose;

/**
 * Collection sync reply. Data here is this package's Data class, not the sync package one of the
 * same name.
 */
public class POICollectionResponse {

    /**
     * The wrapper flags are null when omitted. Unboxing them without a null check throws.
     */
    @Expose
    private Boolean isSuccess;
    @Expose
    private Boolean hasErrors;
    @Expose
    private Data data;
    @Expose
    private Boolean hasValue;
    /**
     * Error text as sent by the server, possibly null.
     */
    @Expose
    private String error;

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
