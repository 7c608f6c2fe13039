/*
 * Maps BeachService entities to rows of the BEACH_SERVICE table through greenDAO's AbstractDao,
 * which calls bindValues to write an entity and readKey or readEntity to rebuild one from a
 * cursor. Column order is shared by the Properties ordinals, the CREATE TABLE statement, the
 * 1-based bind indexes and the cursor offsets, so all four must change together. A session-aware
 * instance hands its session to each entity in attachEntity, which BeachService needs for its lazy
 * beach lookup and its delete, update and refresh calls. The deep-load methods join each row with
 * its BEACH row in one query and fill the beach reference directly.
 */
package com.belmetia.spiagge.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table BEACH_SERVICE.
*/
public class BeachServiceDao extends AbstractDao<BeachService, Long> {

    public static final String TABLENAME = "BEACH_SERVICE";

    /**
     * Properties of entity BeachService.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets used in readEntity; only Id is the primary key,
         * stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeachServiceType = new Property(1, int.class, "beachServiceType", false, "BEACH_SERVICE_TYPE");
        public final static Property BeachId = new Property(2, long.class, "beachId", false, "BEACH_ID");
        public final static Property JustUpdated = new Property(3, Boolean.class, "justUpdated", false, "JUST_UPDATED");
    };

    /**
     * Null when built with the one-argument constructor; getSelectDeep and loadCurrentDeep
     * dereference it, so deep loading needs the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then reused for every beach id, with only its parameter changed
     * per call.
     */
    private Query<BeachService> beach_BeachToBeachServiceQuery;
    /**
     * Cached SQL prefix built by getSelectDeep.
     */
    private String selectDeep;

    public BeachServiceDao(DaoConfig config) {
        super(config);
    }
    
    public BeachServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the table and both indexes get IF NOT EXISTS, so running this
        // against an existing schema succeeds without changing it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BEACH_SERVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BEACH_SERVICE_TYPE\" INTEGER NOT NULL ," + // 1: beachServiceType
                "\"BEACH_ID\" INTEGER NOT NULL ," + // 2: beachId
                "\"JUST_UPDATED\" INTEGER);"); // 3: justUpdated
        db.execSQL("CREATE INDEX " + constraint + "IDX_BEACH_SERVICE_JUST_UPDATED ON BEACH_SERVICE" +
                " (\"JUST_UPDATED\");");
        // Composite index whose leading column is BEACH_SERVICE_TYPE, followed by BEACH_ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_BEACH_SERVICE_BEACH_SERVICE_TYPE_BEACH_ID ON BEACH_SERVICE" +
                " (\"BEACH_SERVICE_TYPE\",\"BEACH_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEACH_SERVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BeachService entity) {
        // Clearing first means a null id or justUpdated leaves its slot unbound, which SQLite
        // treats as NULL, so no value from an earlier binding stays in the slot; a NULL id lets
        // AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBeachServiceType());
        stmt.bindLong(3, entity.getBeachId());
 
        Boolean justUpdated = entity.getJustUpdated();
        if (justUpdated != null) {
            // True is stored as 1 and false as 0; readEntity maps any non-zero value back to true.
            stmt.bindLong(4, justUpdated ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(BeachService entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so its getBeach, delete, update and refresh calls
        // can work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, non-zero when its columns follow
        // another table's in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BeachService readEntity(Cursor cursor, int offset) {
        // A NULL JUST_UPDATED becomes null rather than false; the type and beach id columns are
        // NOT NULL, so they are read without a null check.
        BeachService entity = new BeachService( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // beachServiceType
            cursor.getLong(offset + 2), // beachId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // justUpdated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BeachService entity, int offset) {
        // Same column mapping as the constructing readEntity, but overwrites the fields of an
        // existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeachServiceType(cursor.getInt(offset + 1));
        entity.setBeachId(cursor.getLong(offset + 2));
        entity.setJustUpdated(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected Long updateKeyAfterInsert(BeachService entity, long rowId) {
        // Copies the SQLite row id into the entity after an insert; because _id is an INTEGER
        // PRIMARY KEY, the row id is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BeachService entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }    

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the to-many relationship from Beach to its services. */
    public List<BeachService> _queryBeach_BeachToBeachService(long beachId) {
        // Synchronized so two threads cannot both build the shared query on first use.
        synchronized (this) {
            if (beach_BeachToBeachServiceQuery == null) {
                QueryBuilder<BeachService> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real beach id is set on each call below.
                queryBuilder.where(Properties.BeachId.eq(null));
                // Results come back sorted by service type, ascending.
                queryBuilder.orderRaw("T.'BEACH_SERVICE_TYPE' ASC");
                beach_BeachToBeachServiceQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so setting the parameter here does not
        // affect other threads using the same query.
        Query<BeachService> query = beach_BeachToBeachServiceQuery.forCurrentThread();
        query.setParameter(0, beachId);
        return query.list();
    }

    protected String getSelectDeep() {
        // Built once and cached; the layout is every BEACH_SERVICE column under alias T followed
        // by every BEACH column under T0, which loadCurrentDeep relies on when splitting a row.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getBeachDao().getAllColumns());
            builder.append(" FROM BEACH_SERVICE T");

            // LEFT JOIN keeps services whose BEACH_ID matches no beach; their beach columns come
            // back NULL.
            builder.append(" LEFT JOIN BEACH T0 ON");
            builder.append(" T.\"BEACH_ID\"=T0.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
      
    protected BeachService loadCurrentDeep(Cursor cursor, boolean lock) {
        BeachService entity = loadCurrent(cursor, 0, lock);
        // Beach columns start right after this table's columns, so with four columns here the
        // beach's first column is at index 4.
        int offset = getAllColumns().length;

        Beach beach = loadCurrentOther(daoSession.getBeachDao(), cursor, offset);
        // Null when the join found no beach; setBeach rejects null, so the call is skipped and the
        // relation is left unresolved.
        if (beach != null) {
            entity.setBeach(beach);
        }

        return entity;    
    }

    public BeachService loadDeep(Long key) {
        // Requires a single-column primary key, since the key is bound as one argument.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test with a placeholder for the key column, bound from keyArray below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new BeachService objects. */
    public List<BeachService> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<BeachService> list = new ArrayList<BeachService>(count);
        
        // An empty cursor returns the empty list without locking the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop and sized for count entries, which
                // is why each row below is loaded with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            boolean moveToNext;
            do {
                try {
                    list.add(loadCurrentDeep(cursor, false));
                    moveToNext = cursor.moveToNext();
                } catch(Throwable e) {
                    if (identityScope != null) {
                        identityScope.unlock();
                    }
                    throw e;
                }
            } while (moveToNext);            
            
            if (identityScope != null) {
                identityScope.unlock();
            }
        }
        return list;
    }    
    
    /**
     * Closes the cursor even when loading throws.
     */
    protected List<BeachService> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<BeachService> queryDeep(String where, String... selectionArg) {
        // where is appended right after the join, so it must start with a clause keyword such as
        // WHERE and may refer to both aliases T and T0; its placeholders are bound from
        // selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
    

}
