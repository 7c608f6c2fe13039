/*
 * Starts background sync of the local beach database and, when the app defines a collection name,
 * of that collection too. The jobs get sync dates and a secret string read from the app's private
 * preferences file. getUpdates queues the jobs, and the getters supply their arguments, each
 * falling back to a resource default when the preference has never been written.
 */
package com.belmetia.spiagge.comm;

import android.content.Context;
import android.content.SharedPreferences;

import com.belmetia.spiagge.SpiaggeApplication;
import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.jobs.BeachDbSyncJob;
import com.belmetia.spiagge.jobs.CollectionDbSyncJob;
import com.belmetia.spiagge.puglia.R;

public class DbManager {
    /**
     * Preference key of the last sync date string
     */
    public static final String DBMANAGER_LAST_UPDATE_PREF = "DbManager_LAST_UPDATE_PREF";
    /**
     * Keys for the last collection sync date and the stored secret, kept in the same preferences
     * file.
     */
    public static final String DBMANAGER_LAST_COLLECTION_UPDATE_PREF = "DbManager_LAST_COLLECTION_UPDATE_PREF";
    public static final String DBMANAGER_ENCRYPTED_PREF = "DbManager_ENCRYPTED_STRING_PREF";
    /**
     * Overwritten by every getter below, so it holds whichever preference value was read most
     * recently, whatever its key.
     */
    public static String cachedValue;

    public static void getUpdates(KFrameConfig conf, Context appContext) {
        // The current Beach row count is read once and passed to both jobs.
        long localBeachesCount = BeachRepository.getBeachDao(appContext).count();
        SpiaggeApplication.getInstance().getJobManager().addJob(new BeachDbSyncJob(conf, getLastUpdateString(appContext), getSecretString(appContext), localBeachesCount, appContext));
        // The collection job is queued only when the collection name resource resolves;
        // getCollectionUniqueId returns null when the lookup throws.
        if (getCollectionUniqueId(appContext) != null) {
            SpiaggeApplication.getInstance().getJobManager().addJob(new CollectionDbSyncJob(conf, getCollectionUniqueId(appContext), getLastCollectionUpdateString(appContext), getSecretString(appContext), localBeachesCount, appContext));
        }
    }

    public static String getLastUpdateString(Context context) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
        // The resource default is returned until this preference has been written.
        cachedValue = prefs.getString(DBMANAGER_LAST_UPDATE_PREF, context.getString(R.string.version_dependent_last_sync_date));
        return cachedValue;
    }
    public static String getSecretString(Context context) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
        cachedValue = prefs.getString(DBMANAGER_ENCRYPTED_PREF, context.getString(R.string.version_dependent_secret));
        return cachedValue;
    }

    public static String getLastCollectionUpdateString(Context context) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(context.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
        cachedValue = prefs.getString(DBMANAGER_LAST_COLLECTION_UPDATE_PREF, context.getString(R.string.version_dependent_last_colectionsync_date));
        return cachedValue;
    }

    public static String getCollectionUniqueId(Context context) {
        String output = null;
        try {
            output = context.getString(R.string.collectionUniqueName);
        } catch (Exception e) {
            output = null;
        }
        return output;
    }
}
