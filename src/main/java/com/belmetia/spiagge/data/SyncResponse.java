/*
 * Models the reply to a sync call: top-level status flags, error text, an error number and a
 * source request id, plus a nested ResultEntity. ResultEntity holds an echo of the sent request,
 * the list of returned entities, and a last-update marker and encrypted token. ResultEntity,
 * SourceRequestEntity and EntitiesEntity are non-static inner classes, so each needs an enclosing
 * instance to be constructed, for example response.new ResultEntity(). All members are plain
 * getters and setters with no validation.
 */
package com.belmetia.spiagge.data;

import java.util.List;

public class SyncResponse {

    /**
     * Holds the payload; the flags below are stored separately, and nothing in this class keeps
     * them consistent with it.
     */
    private ResultEntity result;
    private boolean hasErrors;
    /**
     * Stored as a single String, not as a collection.
     */
    private String errorList;
    private boolean hasValue;
    private String error;
    private String sourceRequestId;
    private boolean isSuccess;


    private int errorNumber;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setHasErrors(boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public void setErrorList(String errorList) {
        this.errorList = errorList;
    }

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSourceRequestId(String sourceRequestId) {
        this.sourceRequestId = sourceRequestId;
    }

    /**
     * With this naming, JavaBeans introspection derives the property name isSuccess, the same as
     * the field name.
     */
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * Uses the same is-prefix pattern, so the bean property is hasErrors, matching the field.
     */
    public boolean isHasErrors() {
        return hasErrors;
    }

    public String getErrorList() {
        return errorList;
    }

    public boolean isHasValue() {
        return hasValue;
    }

    public String getError() {
        return error;
    }

    public String getSourceRequestId() {
        return sourceRequestId;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public class ResultEntity {

        private SourceRequestEntity sourceRequest;
        /**
         * getEntities returns this stored reference itself, so a caller's changes to the list show
         * up in this object.
         */
        private List<EntitiesEntity> entities;
        /**
         * The response's own marker and token sit here, apart from the copies echoed in
         * SourceRequestEntity.
         */
        private String lastUpdate;
        private String encryptedToken;

        public void setSourceRequest(SourceRequestEntity sourceRequest) {
            this.sourceRequest = sourceRequest;
        }

        public void setEntities(List<EntitiesEntity> entities) {
            this.entities = entities;
        }

        public SourceRequestEntity getSourceRequest() {
            return sourceRequest;
        }

        public List<EntitiesEntity> getEntities() {
            return entities;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }

        public void setLastUpdate(String lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public String getEncryptedToken() {
            return encryptedToken;
        }

        public void setEncryptedToken(String encryptedToken) {
            this.encryptedToken = encryptedToken;
        }

        public class SourceRequestEntity {

            private String clientId,encryptedToken;
            private String apiKey;
            private String lastUpdate;
            /**
             * Declared int, so it holds at most Integer.MAX_VALUE (2147483647), a narrower range
             * than the long recordCount in SyncRequest.
             */
            private int recordCount;

            public void setEncryptedToken(String encryptedToken) {
                this.encryptedToken = encryptedToken;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public void setApiKey(String apiKey) {
                this.apiKey = apiKey;
            }

            public void setLastUpdate(String lastUpdate) {
                this.lastUpdate = lastUpdate;
            }

            public void setRecordCount(int recordCount) {
                this.recordCount = recordCount;
            }

            public String getEncryptedToken() {
                return encryptedToken;
            }

            public String getClientId() {
                return clientId;
            }

            public String getApiKey() {
                return apiKey;
            }

            public String getLastUpdate() {
                return lastUpdate;
            }

            public int getRecordCount() {
                return recordCount;
            }
        }

        public class EntitiesEntity {

            /**
             * entityId, latitude and longitude are boxed and can be null, so unboxing getEntityId,
             * getLatitude or getLongitude into a primitive throws NullPointerException when the
             * value is absent.
             */
            private Long entityId;
            private String name;
            private Double latitude;
            private Double longitude;
            private String thumbImage;
            private String locationName;
            private String province;
            private String socialEventId;
            private String versionTime;
            /**
             * A primitive int, so it reads 0 when never set, unlike the boxed fields above.
             */
            private int status;

            public Double getLatitude() {
                return latitude;
            }

            public void setLatitude(Double latitude) {
                this.latitude = latitude;
            }

            public Double getLongitude() {
                return longitude;
            }

            public void setLongitude(Double longitude) {
                this.longitude = longitude;
            }

            public void setThumbImage(String thumbImage) {
                this.thumbImage = thumbImage;
            }

            public void setLocationName(String locationName) {
                this.locationName = locationName;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setSocialEventId(String socialEventId) {
                this.socialEventId = socialEventId;
            }

            public void setVersionTime(String versionTime) {
                this.versionTime = versionTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setEntityId(Long entityId) {
                this.entityId = entityId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getThumbImage() {
                return thumbImage;
            }

            public String getLocationName() {
                return locationName;
            }

            public String getProvince() {
                return province;
            }

            public String getSocialEventId() {
                return socialEventId;
            }

            public String getVersionTime() {
                return versionTime;
            }

            public String getName() {
                return name;
            }

            public Long getEntityId() {
                return entityId;
            }

            public int getStatus() {
                return status;
            }
        }
    }

}
