package com.belmetia.spiagge.comm;

import android.content.Context;
import android.location.Location;

import com.belmetia.spiagge.SpiaggeApplication;
import com.belmetia.spiagge.data.dao.Beach;
import com.belmetia.spiagge.data.dao.BeachDao;
import com.belmetia.spiagge.data.dao.BeachServiceDao;
import com.belmetia.spiagge.jobs.NearBeachListFetchJob;
import com.belmetia.spiagge.jobs.QueryJob;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Repository class for accessing and managing {@link Beach}
 */
public class BeachRepository {
    /**
     * Inserts {@link Beach} records into the database
     * @param context {@link Context}
     * @param beach {@link Beach} object
     */
    public static void insertOrUpdate(final Context context, Beach beach) {
        // insertOrReplace overwrites an existing row with the same key instead of failing.
        getBeachDao(context).insertOrReplace(beach);
    }

    /**
     * Removes all {@link Beach} records from the database
     * @param context {@link Context}
     */
    public static void deleteAll(final Context context) {
        getBeachDao(context).deleteAll();
    }

    /**
     * Removes a single {@link Beach} record from the database with the provided auto-gen Id
     * @param context {@link Context}
     * @param localId The auto-gen Id {@code long}
     */
    public static void deleteBeachWithId(final Context context, long localId) {
        // Loads the entity by id first, then deletes what was loaded.
        getBeachDao(context).delete(BeachRepository.getBeachById(context, localId));
    }

    /**
     * Returns a single {@link Beach} record from the database with the provided auto-gen Id
     * @param context {@link Context}
     * @param localId The auto-gen Id {@code long}
     * @return {@link Beach} object
     */
    public static Beach getBeachById(final Context context, long localId) {
        return getBeachDao(context).load(localId);
    }

    /**
     * Returns a single {@link Beach} record from the database with the provided social Id
     * @param context {@link Context}
     * @param instagramId The social Id {@code String}
     * @return {@link Beach} object, or null if not found
     */
    public static Beach getBeachBySocialId(final Context context, String instagramId) {
        QueryBuilder<Beach> beacheQueryBuilder = getBeachDao(context).queryBuilder();
        // limit(1) fetches only the first match, even if several beaches share the social id.
        beacheQueryBuilder.where(BeachDao.Properties.BeachSocialId.eq(instagramId)).limit(1);
        // forCurrentThread gives a query instance bound to the calling thread, so the same query
        // can be built from any thread.
        List<Beach> results = beacheQueryBuilder.build().forCurrentThread().list();
        if(results == null || results.isEmpty()) {
            return null;
        } else {
            return results.get(0);
        }
    }

    /**
     * Returns all {@link Beach} records
     *
     * @param context {@link Context}
     * @return List of {@link Beach}
     */
    public static List<Beach> getAllBeaches(final Context context) {
        return getBeachDao(context).loadAll();
    }

    /**
     * All DAO access goes through the application's one DaoSession. The context's application
     * context must be a SpiaggeApplication, or the cast throws ClassCastException.
     */
    public static BeachDao getBeachDao(final Context c) {
        return ((SpiaggeApplication)c.getApplicationContext()).getDaoSession().getBeachDao();
    }
    public static BeachServiceDao getBeachServiceDao(final Context c) {
        return ((SpiaggeApplication)c.getApplicationContext()).getDaoSession().getBeachServiceDao();
    }

    /**
     * Queues a {@link QueryJob}.
     * @param tag The object unique {@code String} identifier
     * @param appContext The {@link Context}
     */
    public static void executeQueryAsync(final String tag, final Context appContext) {
        SpiaggeApplication.getInstance().getJobManager().addJob(new QueryJob(tag, appContext));
    }
    /**
     * Queues a {@link QueryJob} with a filter.
     * @param tag The object unique {@code String} identifier
     * @param appContext The {@link Context}
     * @param filter Filters keys for special results
     */
    public static void executeFilterQueryAsync(final String tag, final Context appContext, final String filter) {
        SpiaggeApplication.getInstance().getJobManager().addJob(new QueryJob(tag, appContext, filter));
    }

    /**
     * Only queues the job. The results come from NearBeachListFetchJob, not from this call.
     */
    public static void executeNearbyQueryAsync(final String tag, final Location l, double searchRange, final Context appContext) {
        SpiaggeApplication.getInstance().getJobManager().addJob(new NearBeachListFetchJob(tag, l, searchRange, appContext));
    }
}
