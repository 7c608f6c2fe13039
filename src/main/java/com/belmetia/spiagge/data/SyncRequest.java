/*
 * Bundles the values sent for a sync call: API key, client id, last-update marker, encrypted token
 * and record count, all set by the constructor, plus a fixed group name and an optional collection
 * id.
 */
package com.belmetia.spiagge.data;

public class SyncRequest {
    private String clientId, encryptedToken;
    /**
     * Always starts as the same literal and has no getter or setter, so it cannot be changed after
     * construction.
     */
    private String groupName = "spiaggia";
    private String apiKey;
    private String lastUpdate;
    /**
     * The constructor does not set this, so it stays null unless setCollectionUniqueId is called.
     */
    private String collectionUniqueId;
    private long recordCount;

    public SyncRequest(String apiKey, String clientId, String lastUpdate, String encryptedToken, long recordCount){
        setApiKey(apiKey);
        setClientId(clientId);
        setLastUpdate(lastUpdate);
        setRecordCount(recordCount);
        setEncryptedToken(encryptedToken);
    }


    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getEncryptedToken() {
        return encryptedToken;
    }

    public void setEncryptedToken(String encryptedToken) {
        this.encryptedToken = encryptedToken;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(long recordCount) {
        this.recordCount = recordCount;
    }

    public String getCollectionUniqueId() {
        return collectionUniqueId;
    }

    public void setCollectionUniqueId(String collectionUniqueId) {
        this.collectionUniqueId = collectionUniqueId;
    }
}
