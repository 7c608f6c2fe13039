/*
 * Maps Beach entities to the BEACH SQLite table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, and bindValues writes an entity into an insert or update statement.
 * The two readEntity methods and readKey turn a cursor row back into an entity or a key. Every
 * step depends on one shared column order: the Properties ordinals 0 to 11, the CREATE TABLE
 * columns, the cursor offsets and the bind indexes (ordinal plus one) must stay aligned.
 * attachEntity hands the session to each loaded Beach so that its relation and active-entity
 * methods work.
 */
package com.belmetia.spiagge.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table BEACH.
*/
public class BeachDao extends AbstractDao<Beach, Long> {

    public static final String TABLENAME = "BEACH";

    /**
     * Properties of entity Beach.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" primary key column. Each ordinal matches the column's position in
         * CREATE TABLE and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Province = new Property(2, String.class, "province", false, "PROVINCE");
        public final static Property LocationName = new Property(3, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property Latitude = new Property(4, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, Double.class, "longitude", false, "LONGITUDE");
        public final static Property BeachSocialId = new Property(6, String.class, "beachSocialId", false, "BEACH_SOCIAL_ID");
        public final static Property CoverImageThumbs = new Property(7, String.class, "coverImageThumbs", false, "COVER_IMAGE_THUMBS");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property VoteMedia = new Property(9, Double.class, "voteMedia", false, "VOTE_MEDIA");
        /**
         * Stored as INTEGER and read back with getInt, so the value must fit in 32 bits even
         * though bindValues binds it as a long.
         */
        public final static Property BeachType = new Property(10, Integer.class, "beachType", false, "BEACH_TYPE");
        /**
         * Stored as INTEGER 1 or 0. It reads back as true for any non-zero value, and as null when
         * the column is NULL.
         */
        public final static Property JustUpdated = new Property(11, Boolean.class, "justUpdated", false, "JUST_UPDATED");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity, leaving the entity detached.
     */
    private DaoSession daoSession;


    public BeachDao(DaoConfig config) {
        super(config);
    }
    
    public BeachDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making the
        // statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid. An insert with
        // a null id lets SQLite choose the key, and an explicit id is stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"BEACH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PROVINCE\" TEXT," + // 2: province
                "\"LOCATION_NAME\" TEXT," + // 3: locationName
                "\"LATITUDE\" REAL," + // 4: latitude
                "\"LONGITUDE\" REAL," + // 5: longitude
                "\"BEACH_SOCIAL_ID\" TEXT," + // 6: beachSocialId
                "\"COVER_IMAGE_THUMBS\" TEXT," + // 7: coverImageThumbs
                "\"DESCRIPTION\" TEXT," + // 8: description
                "\"VOTE_MEDIA\" REAL," + // 9: voteMedia
                "\"BEACH_TYPE\" INTEGER," + // 10: beachType
                "\"JUST_UPDATED\" INTEGER);"); // 11: justUpdated
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEACH\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Beach entity) {
        // The same compiled statement can be bound again for each entity. A null field skips its
        // bind below, so without this clear the previous entity's value would stay bound; after
        // clearing, a skipped parameter is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the Properties ordinal: id has ordinal 0 and
            // index 1.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(3, province);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(4, locationName);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
 
        String beachSocialId = entity.getBeachSocialId();
        if (beachSocialId != null) {
            stmt.bindString(7, beachSocialId);
        }
 
        String coverImageThumbs = entity.getCoverImageThumbs();
        if (coverImageThumbs != null) {
            stmt.bindString(8, coverImageThumbs);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        Double voteMedia = entity.getVoteMedia();
        if (voteMedia != null) {
            stmt.bindDouble(10, voteMedia);
        }
 
        Integer beachType = entity.getBeachType();
        if (beachType != null) {
            stmt.bindLong(11, beachType);
        }
 
        Boolean justUpdated = entity.getJustUpdated();
        if (justUpdated != null) {
            // For example, true binds 1, false binds 0, and null binds nothing, so the column
            // stays NULL.
            stmt.bindLong(12, justUpdated ? 1l: 0l);
        }
    }

    @Override
    protected void attachEntity(Beach entity) {
        super.attachEntity(entity);
        // Gives the loaded entity the session, so that getBeachToBeachService, delete, update and
        // refresh run without throwing DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where the BEACH columns begin, and the key sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Beach readEntity(Cursor cursor, int offset) {
        // Uses the 12-argument constructor, so the non-column fields keep their defaults: distance
        // is null and topCollection is false.
        Beach entity = new Beach( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // province
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationName
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // latitude
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // longitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // beachSocialId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // coverImageThumbs
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // voteMedia
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // beachType
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // justUpdated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Beach entity, int offset) {
        // Refills an existing entity in place. Every column is overwritten, including NULL
        // columns, which set the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvince(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setBeachSocialId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoverImageThumbs(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVoteMedia(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setBeachType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setJustUpdated(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected Long updateKeyAfterInsert(Beach entity, long rowId) {
        // Writes the SQLite row id back into the entity. Because "_id" is the rowid, this is the
        // primary key: inserting with a null id and getting row 42 leaves getId() at 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Beach entity) {
        // A null entity yields a null key rather than an exception.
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
