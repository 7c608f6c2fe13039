/*
 * Holds one DAO for each of four entity types over one database, all built with the same identity
 * scope type. The constructor clones each DAO's config from the supplied map, gives the clone an
 * identity scope of the requested type, builds the DAO with this session, and registers it under
 * its entity class. Entities attached through these DAOs get this session, which is how an entity
 * reaches another type's DAO for relation lookups.
 */
package com.belmetia.spiagge.data.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig beachDaoConfig;
    private final DaoConfig beachServiceDaoConfig;
    private final DaoConfig bookmarksDaoConfig;
    private final DaoConfig poiCollectionDaoConfig;

    private final BeachDao beachDao;
    private final BeachServiceDao beachServiceDao;
    private final BookmarksDao bookmarksDao;
    private final PoiCollectionDao poiCollectionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from those of other sessions built
        // from the same map; a missing map entry makes get return null and the clone call throw.
        beachDaoConfig = daoConfigMap.get(BeachDao.class).clone();
        beachDaoConfig.initIdentityScope(type);

        beachServiceDaoConfig = daoConfigMap.get(BeachServiceDao.class).clone();
        beachServiceDaoConfig.initIdentityScope(type);

        bookmarksDaoConfig = daoConfigMap.get(BookmarksDao.class).clone();
        bookmarksDaoConfig.initIdentityScope(type);

        poiCollectionDaoConfig = daoConfigMap.get(PoiCollectionDao.class).clone();
        poiCollectionDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config is ready, and each receives this session so
        // it can attach it to the entities it loads.
        beachDao = new BeachDao(beachDaoConfig, this);
        beachServiceDao = new BeachServiceDao(beachServiceDaoConfig, this);
        bookmarksDao = new BookmarksDao(bookmarksDaoConfig, this);
        poiCollectionDao = new PoiCollectionDao(poiCollectionDaoConfig, this);

        // Registering maps each entity class to its DAO for the base session's entity-level
        // operations.
        registerDao(Beach.class, beachDao);
        registerDao(BeachService.class, beachServiceDao);
        registerDao(Bookmarks.class, bookmarksDao);
        registerDao(PoiCollection.class, poiCollectionDao);
    }
    
    public void clear() {
        // Empties the cached entities of all four identity scopes without touching the database,
        // so later loads build new objects from the rows.
        beachDaoConfig.getIdentityScope().clear();
        beachServiceDaoConfig.getIdentityScope().clear();
        bookmarksDaoConfig.getIdentityScope().clear();
        poiCollectionDaoConfig.getIdentityScope().clear();
    }

    public BeachDao getBeachDao() {
        return beachDao;
    }

    public BeachServiceDao getBeachServiceDao() {
        return beachServiceDao;
    }

    public BookmarksDao getBookmarksDao() {
        return bookmarksDao;
    }

    public PoiCollectionDao getPoiCollectionDao() {
        return poiCollectionDao;
    }

}
