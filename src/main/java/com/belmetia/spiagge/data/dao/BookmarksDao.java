/*
 * Maps Bookmarks entities to the BOOKMARKS SQLite table for greenDAO's AbstractDao, keyed by the
 * nullable Long id. One fixed column order, _id, IS_BOOKMARKED, USER_SCORE, BEACH_REF_ID, is
 * shared by four places: the Properties ordinals, CREATE TABLE, the 1-based bindValues indexes and
 * the 0-based cursor offsets in readEntity. Any column change must touch all four. A Bookmarks
 * without an id gets an autoincremented key on insert, which updateKeyAfterInsert copies back onto
 * the entity.
 */
package com.belmetia.spiagge.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table BOOKMARKS.
*/
public class BookmarksDao extends AbstractDao<Bookmarks, Long> {

    public static final String TABLENAME = "BOOKMARKS";

    /**
     * Properties of entity Bookmarks.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal equals the cursor offset readEntity uses for
         * that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsBookmarked = new Property(1, boolean.class, "isBookmarked", false, "IS_BOOKMARKED");
        public final static Property UserScore = new Property(2, Double.class, "userScore", false, "USER_SCORE");
        public final static Property BeachRefId = new Property(3, long.class, "beachRefId", false, "BEACH_REF_ID");
    };


    public BookmarksDao(DaoConfig config) {
        super(config);
    }
    
    public BookmarksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table exists, instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOKMARKS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_BOOKMARKED\" INTEGER NOT NULL ," + // 1: isBookmarked
                "\"USER_SCORE\" REAL," + // 2: userScore
                "\"BEACH_REF_ID\" INTEGER NOT NULL );"); // 3: beachRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOKMARKS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Bookmarks entity) {
        // Clears earlier bindings so that an unbound null id or userScore is written as SQL NULL,
        // not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The boolean is stored as INTEGER 1 or 0.
        stmt.bindLong(2, entity.getIsBookmarked() ? 1l: 0l);
 
        Double userScore = entity.getUserScore();
        if (userScore != null) {
            stmt.bindDouble(3, userScore);
        }
        // Index 4 is the Properties ordinal 3 plus one, because statement parameters are 1-based.
        stmt.bindLong(4, entity.getBeachRefId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 0, _id is read from
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Bookmarks readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3. A null _id or USER_SCORE becomes null, and any
        // non-zero IS_BOOKMARKED value reads as true.
        Bookmarks entity = new Bookmarks( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isBookmarked
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // userScore
            cursor.getLong(offset + 3) // beachRefId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Bookmarks entity, int offset) {
        // Same mapping as the other readEntity, but it overwrites an existing instance instead of
        // creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsBookmarked(cursor.getShort(offset + 1) != 0);
        entity.setUserScore(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setBeachRefId(cursor.getLong(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Bookmarks entity, long rowId) {
        // After an insert, the new row id becomes the entity's id so that later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Bookmarks entity) {
        // A null entity gives a null key instead of throwing.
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
    
}
