package com.belmetia.spiagge.comm.data;

import com.google.gson.annotations.Expose;

/**
 * Registration reply. isSuccess is a primitive, so it reads false when the key is missing.
 */
public class RegistrationResponse {

    @Expose
    private boolean isSuccess;

    /**
     * 
     * @return
     *     The isSuccess
     */
    public boolean getIsSuccess() {
        return isSuccess;
    }

}
