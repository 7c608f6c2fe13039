/*
 * Collects registration values through setters only. The class has no getters, so its values leave
 * it only through its fields when it is turned into JSON.
 */
package com.belmetia.spiagge.data;

/**
 * Registration request sent as JSON; the field names are the JSON keys, and fields never set are
 * left out of the JSON.
 */
public class RegistrationData {
    /**
     * Renaming any field changes the key the server receives, so the field names must stay as they
     * are.
     */
    private String mail;
    private String gender;
    /**
     * fbToken, twitterToken and otherToken each have their own field, so a request can carry
     * whichever provider token was set and omit the others.
     */
    private String fbToken;
    private String twitterToken;
    private String otherToken;
    private String clientId;
    private String apiKey;
    private String accountName;
    private String name;
    private String surname;
    private String username;
    private String profileUrl;
    private String profilePicture;

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }

    public void setTwitterToken(String twitterToken) {
        this.twitterToken = twitterToken;
    }

    public void setOtherToken(String otherToken) {
        this.otherToken = otherToken;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }
}
