package com.belmetia.spiagge.comm;

import android.content.Context;

import com.belmetia.spiagge.SpiaggeApplication;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.data.dao.BeachDao;
import com.belmetia.spiagge.data.dao.PoiCollection;
import com.belmetia.spiagge.data.dao.PoiCollectionDao;
import com.belmetia.spiagge.jobs.QueryJob;

import de.greenrobot.dao.query.Query;

import java.util.List;

/**
 * Repository class for accessing and managing {@link PoiCollection}
 */
public class POICollectionRepository {
    /**
     * Inserts {@link PoiCollection} records into the database
     * @param context {@link Context}
     * @param poiCollectionItem {@link PoiCollection} object
     */
    public static void insertOrUpdate(final Context context, PoiCollection poiCollectionItem) {
        getCollectionDao(context).insertOrReplace(poiCollectionItem);
    }

    /**
     * Removes all {@link PoiCollection} records from the database
     * @param context {@link Context}
     */
    public static void deleteAll(final Context context) {
        getCollectionDao(context).deleteAll();
    }

    /**
     * Returns all {@link Beach} records relative to {@link PoiCollection} relations
     * @param context {@link Context}
     * @param collectionUniqueName The collection unique {@code String} name
     * @return {@link List} of {@link Beach} records
     */
    public static List<Beach> getBeachByCollectionId(final Context context, final String collectionUniqueName) {
        // The raw clause follows greenDAO's select of Beach aliased T. The comma joins
        // Poi_Collection, keeping only beaches that have a row in the named collection, in
        // order_Position order. A beach referenced by several rows appears once per row.
        Query<Beach> qb = getBeachDao(context).queryRawCreate(", Poi_Collection p where T._id = p.beach_Ref_Id and p.collection_Unique_Name = ? order by p.order_Position", collectionUniqueName);
        return qb.list();
    }

    /**
     * Returns all {@link PoiCollection} records
     * @param context {@link Context}
     * @return {@link List} of {@link PoiCollection} records
     */
    public static List<PoiCollection> getAllCollections(final Context context) {
        // Returns the collection rows themselves, not beaches.
        return getCollectionDao(context).loadAll();
    }

    public static PoiCollectionDao getCollectionDao(final Context c) {
        return ((SpiaggeApplication)c.getApplicationContext()).getDaoSession().getPoiCollectionDao();
    }
    public static BeachDao getBeachDao(final Context c) {
        return ((SpiaggeApplication)c.getApplicationContext()).getDaoSession().getBeachDao();
    }

    /**
     * Execute <see>{@link com.belmetia.spiagge.jobs.QueryJob}</see> for collection items
     * @param tag The {@link String} unique ID
     * @param appContext The {@link Context}
     */
    public static void executeGetCollectionItemsAsync(final String tag, final Context appContext) {
        // 1 is the QueryJob mode for collection items. Bookmarks use 2.
        SpiaggeApplication.getInstance().getJobManager().addJob(new QueryJob(tag, appContext, 1));
    }
}
