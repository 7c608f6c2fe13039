package com.belmetia.spiagge;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.belmetia.spiagge.comm.data.KFrameConfig;
import com.belmetia.spiagge.data.dao.DaoMaster;
import com.belmetia.spiagge.data.dao.DaoSession;
import com.belmetia.spiagge.puglia.R;
import com.facebook.FacebookSdk;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

import java.util.Locale;
import java.util.UUID;

/**
 * The application: holds the one job queue, database session and service settings of the process,
 * and the id of this install.
 */
public class SpiaggeApplication extends Application {
    private static final String DEVICE_ID_PREF = "SpiaggeApplication_DEVICE_ID_PREF";
    private static final String DATABASE_NAME = "spiagge-db";
    private static final String REALM_FILE_EXTENSION = ".realm";
    private static final String DEFAULT_REALM_FILE = "default" + REALM_FILE_EXTENSION;

    /**
     * Id of this install, sent with the social, sync, vote and registration
     * requests. Set in onCreate, before any activity or job runs.
     */
    public static String DEVICE_ID;

    private static SpiaggeApplication instance;
    private static KFrameConfig config;

    private JobManager jobManager;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Facebook SDK start-up, before any activity uses its login, profile or share.
        FacebookSdk.sdkInitialize(getApplicationContext());

        DEVICE_ID = readDeviceId();
        config = buildConfig();

        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DATABASE_NAME, null).getWritableDatabase()).newSession();
        jobManager = new JobManager(this, new Configuration.Builder(this).build());
    }

    public static SpiaggeApplication getInstance() {
        return instance;
    }

    public static KFrameConfig getConfig() {
        return config;
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Realm file of a stream. The default stream (DEFAULT_TAG, or a null tag) is kept in Realm's
     * default file, the one RealmService.resetDbIfNeeded deletes after a beach sync. Any other tag
     * gets its own file: the tag lower-cased, with every character other than a-z, 0-9, '_' and
     * '-' replaced by '_'.
     */
    public static String getRealmFileNameFromTag(String tag) {
        if (tag == null || ConstVariables.DEFAULT_TAG.equalsIgnoreCase(tag)) {
            return DEFAULT_REALM_FILE;
        }
        return tag.toLowerCase(Locale.US).replaceAll("[^a-z0-9_\\-]", "_") + REALM_FILE_EXTENSION;
    }

    /**
     * A UUID made on the first start and kept in the app's preferences, so it stays the same for
     * the whole life of the install.
     */
    private String readDeviceId() {
        SharedPreferences prefs = getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);
        String deviceId = prefs.getString(DEVICE_ID_PREF, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(DEVICE_ID_PREF, deviceId).apply();
        }
        return deviceId;
    }

    private KFrameConfig buildConfig() {
        KFrameConfig kFrameConfig = new KFrameConfig();
        kFrameConfig.setApiKey(ConstVariables.APIKEY);
        kFrameConfig.setSocialEndpoint(getString(R.string.social_endpoint));
        kFrameConfig.setSyncEndpoint(getString(R.string.sync_endpoint));
        kFrameConfig.setSyncCollectionsEndpoint(getString(R.string.sync_collections_endpoint));
        kFrameConfig.setVotingEndpoint(getString(R.string.voting_endpoint));
        kFrameConfig.setRegistrationEndpoing(getString(R.string.registration_endpoint));
        kFrameConfig.setWeatherEndpoint(getString(R.string.weather_endpoint));
        kFrameConfig.setWeatherAppId(getString(R.string.weather_app_id));
        kFrameConfig.setIsDebug(BuildConfig.DEBUG);
        return kFrameConfig;
    }
}
