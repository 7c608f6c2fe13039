/*
 * Maps PoiCollection entities to the POI_COLLECTION SQLite table for greenDAO's AbstractDao, keyed
 * by the nullable Long id. One fixed column order, _id, COLLECTION_UNIQUE_NAME, ORDER_POSITION,
 * BEACH_REF_ID, is shared by four places: the Properties ordinals, CREATE TABLE, the 1-based
 * bindValues indexes and the 0-based cursor offsets in both readEntity methods. Only the id and
 * the name may be null; the int position and the long beach reference are NOT NULL. An entity
 * inserted without an id gets the autoincremented row id through updateKeyAfterInsert.
 */
package com.belmetia.spiagge.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table POI_COLLECTION.
*/
public class PoiCollectionDao extends AbstractDao<PoiCollection, Long> {

    public static final String TABLENAME = "POI_COLLECTION";

    /**
     * Properties of entity PoiCollection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. The ordinals match the cursor offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The only nullable data column; the schema puts no UNIQUE constraint on it.
         */
        public final static Property CollectionUniqueName = new Property(1, String.class, "collectionUniqueName", false, "COLLECTION_UNIQUE_NAME");
        public final static Property OrderPosition = new Property(2, int.class, "orderPosition", false, "ORDER_POSITION");
        public final static Property BeachRefId = new Property(3, long.class, "beachRefId", false, "BEACH_REF_ID");
    };


    public PoiCollectionDao(DaoConfig config) {
        super(config);
    }
    
    public PoiCollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table exists, instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POI_COLLECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COLLECTION_UNIQUE_NAME\" TEXT," + // 1: collectionUniqueName
                "\"ORDER_POSITION\" INTEGER NOT NULL ," + // 2: orderPosition
                "\"BEACH_REF_ID\" INTEGER NOT NULL );"); // 3: beachRefId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POI_COLLECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PoiCollection entity) {
        // Clears earlier bindings so that an unbound null id or name is written as SQL NULL, not
        // as a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String collectionUniqueName = entity.getCollectionUniqueName();
        if (collectionUniqueName != null) {
            stmt.bindString(2, collectionUniqueName);
        }
        // Parameter indexes are the ordinals plus one, because SQLite statement parameters are
        // 1-based.
        stmt.bindLong(3, entity.getOrderPosition());
        stmt.bindLong(4, entity.getBeachRefId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the start of this entity's columns; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PoiCollection readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3. A null _id or name stays null, while ORDER_POSITION
        // and BEACH_REF_ID are read as plain numbers.
        PoiCollection entity = new PoiCollection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // collectionUniqueName
            cursor.getInt(offset + 2), // orderPosition
            cursor.getLong(offset + 3) // beachRefId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PoiCollection entity, int offset) {
        // Same mapping as the other readEntity, but it refills an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCollectionUniqueName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderPosition(cursor.getInt(offset + 2));
        entity.setBeachRefId(cursor.getLong(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(PoiCollection entity, long rowId) {
        // The SQLite row id from the insert becomes the entity's id, so later updates and deletes
        // address the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PoiCollection entity) {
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
