package com.belmetia.spiagge.data.dao;

import java.util.List;
import de.greenrobot.dao.DaoException;

// KEEP INCLUDES - put your custom includes here
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;
// KEEP INCLUDES END
/**
 * Entity mapped to table BEACH.
 */
public class Beach implements Parcelable {

    /**
     * Not AUTOINCREMENT: the id is the server's beach id.
     */
    private Long id;
    private String name;
    private String province;
    private String locationName;
    private Double latitude;
    private Double longitude;
    private String beachSocialId;
    private String coverImageThumbs;
    private String description;
    private Double voteMedia;
    private Integer beachType;
    private Boolean justUpdated;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BeachDao myDao;

    private List<BeachService> beachToBeachService;

    // KEEP FIELDS - put your custom fields here
    /**
     * Not a column: metres from the searched position, null when no distance was set.
     */
    private transient Double distance;
    /**
     * Not a column: set when the beach is part of the top collection.
     */
    private transient boolean topCollection;
    // KEEP FIELDS END

    public Beach() {
    }

    public Beach(Long id) {
        this.id = id;
    }

    public Beach(Long id, String name, String province, String locationName, Double latitude, Double longitude, String beachSocialId, String coverImageThumbs, String description, Double voteMedia, Integer beachType, Boolean justUpdated) {
        this.id = id;
        this.name = name;
        this.province = province;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.beachSocialId = beachSocialId;
        this.coverImageThumbs = coverImageThumbs;
        this.description = description;
        this.voteMedia = voteMedia;
        this.beachType = beachType;
        this.justUpdated = justUpdated;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBeachDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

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

    public String getBeachSocialId() {
        return beachSocialId;
    }

    public void setBeachSocialId(String beachSocialId) {
        this.beachSocialId = beachSocialId;
    }

    public String getCoverImageThumbs() {
        return coverImageThumbs;
    }

    public void setCoverImageThumbs(String coverImageThumbs) {
        this.coverImageThumbs = coverImageThumbs;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getVoteMedia() {
        return voteMedia;
    }

    public void setVoteMedia(Double voteMedia) {
        this.voteMedia = voteMedia;
    }

    public Integer getBeachType() {
        return beachType;
    }

    public void setBeachType(Integer beachType) {
        this.beachType = beachType;
    }

    public Boolean getJustUpdated() {
        return justUpdated;
    }

    public void setJustUpdated(Boolean justUpdated) {
        this.justUpdated = justUpdated;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<BeachService> getBeachToBeachService() {
        if (beachToBeachService == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BeachServiceDao targetDao = daoSession.getBeachServiceDao();
            List<BeachService> beachToBeachServiceNew = targetDao._queryBeach_BeachToBeachService(id);
            synchronized (this) {
                if(beachToBeachService == null) {
                    beachToBeachService = beachToBeachServiceNew;
                }
            }
        }
        return beachToBeachService;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetBeachToBeachService() {
        beachToBeachService = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    /**
     * Sets the 7 values the sync delivers first; the others stay null until their setters run.
     */
    public Beach(Long id, String name, String province, String locationName, Double latitude, Double longitude, String beachSocialId) {
        this.id = id;
        this.name = name;
        this.province = province;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.beachSocialId = beachSocialId;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isTopCollection() {
        return topCollection;
    }

    public void setTopCollection(boolean topCollection) {
        this.topCollection = topCollection;
    }

    public static class Comparators {
        /**
         * Nearest first; beaches without a distance come after all those with one.
         */
        public static final Comparator<Beach> DISTANCE = new Comparator<Beach>() {
            @Override
            public int compare(Beach o1, Beach o2) {
                if (o1.distance == null) {
                    return o2.distance == null ? 0 : 1;
                }
                if (o2.distance == null) {
                    return -1;
                }
                return Double.compare(o1.distance, o2.distance);
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the persisted values only; the session is not parcelled, so a Beach read back from a
     * Parcel is detached.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.province);
        dest.writeString(this.locationName);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.beachSocialId);
        dest.writeString(this.coverImageThumbs);
        dest.writeString(this.description);
        dest.writeValue(this.voteMedia);
        dest.writeValue(this.beachType);
        dest.writeValue(this.justUpdated);
    }

    protected Beach(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.province = in.readString();
        this.locationName = in.readString();
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.beachSocialId = in.readString();
        this.coverImageThumbs = in.readString();
        this.description = in.readString();
        this.voteMedia = (Double) in.readValue(Double.class.getClassLoader());
        this.beachType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.justUpdated = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<Beach> CREATOR = new Parcelable.Creator<Beach>() {
        @Override
        public Beach createFromParcel(Parcel source) {
            return new Beach(source);
        }

        @Override
        public Beach[] newArray(int size) {
            return new Beach[size];
        }
    };
    // KEEP METHODS END

}
