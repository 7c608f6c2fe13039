package com.belmetia.spiagge.data.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table BEACH_SERVICE.
 */
public class BeachService {

    /**
     * Boxed so null can stand for a row not yet inserted; bindValues leaves the id unbound when it
     * is null, so the AUTOINCREMENT column assigns one.
     */
    private Long id;
    private int beachServiceType;
    private long beachId;
    /**
     * Three states: null is stored as SQL NULL, and true and false are stored as 1 and 0.
     */
    private Boolean justUpdated;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BeachServiceDao myDao;

    private Beach beach;
    /**
     * The beachId the cached beach was loaded for; null means it has never been resolved.
     */
    private Long beach__resolvedKey;


    public BeachService() {
    }

    public BeachService(Long id) {
        this.id = id;
    }

    public BeachService(Long id, int beachServiceType, long beachId, Boolean justUpdated) {
        this.id = id;
        this.beachServiceType = beachServiceType;
        this.beachId = beachId;
        this.justUpdated = justUpdated;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getBeachServiceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBeachServiceType() {
        return beachServiceType;
    }

    public void setBeachServiceType(int beachServiceType) {
        this.beachServiceType = beachServiceType;
    }

    public long getBeachId() {
        return beachId;
    }

    public void setBeachId(long beachId) {
        this.beachId = beachId;
    }

    public Boolean getJustUpdated() {
        return justUpdated;
    }

    public void setJustUpdated(Boolean justUpdated) {
        this.justUpdated = justUpdated;
    }

    /** To-one relationship, resolved on first access. */
    public Beach getBeach() {
        long __key = this.beachId;
        // Reloads whenever beachId has changed since the last resolve, so setBeachId invalidates
        // the cached Beach without touching it.
        if (beach__resolvedKey == null || !beach__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BeachDao targetDao = daoSession.getBeachDao();
            // The load runs outside the lock; only the pair of field writes is synchronized so
            // beach and its key always change together.
            Beach beachNew = targetDao.load(__key);
            synchronized (this) {
                beach = beachNew;
            	beach__resolvedKey = __key;
            }
        }
        return beach;
    }

    public void setBeach(Beach beach) {
        // beachId is a primitive NOT NULL column, so there is no way to store "no beach".
        if (beach == null) {
            throw new DaoException("To-one property 'beachId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.beach = beach;
            beachId = beach.getId();
            beach__resolvedKey = beachId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity built with a constructor stays
        // detached until the DAO attaches it.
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

}
