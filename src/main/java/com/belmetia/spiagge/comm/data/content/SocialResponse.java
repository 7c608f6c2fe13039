/*
 * Gson model for a response envelope that carries a list of SocialMedium items together with a
 * count, a direction, success, error and value flags, and an error string. It only stores these
 * values and checks none of them against one another.
 */
package com.belmetia.spiagge.comm.data.content;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SocialResponse {

    @Expose
    private List<SocialMedium> data = new ArrayList<SocialMedium>();
    @Expose
    private int count=0;
    @Expose
    private int direction=0;
    @Expose
    private boolean isSuccess;
    @Expose
    private boolean hasErrors;
    @Expose
    private boolean hasValue;
    @Expose
    private String error;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean getHasErrors() {
        return hasErrors;
    }

    public void setHasErrors(boolean hasErrors) {
        this.hasErrors = hasErrors;
    }
    public List<SocialMedium> getData(){
        return data;
    }

    public void setData(List<SocialMedium> data) {
         this.data = data;
    }

    public boolean getHasValue() {
        return hasValue;
    }

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
    }
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
