/*
 * Saves lists of SocialImageItem into a per-tag Realm file on a background AsyncTask, giving each
 * item a localId from per-tag counters and announcing the result as a SaveFeedback on the default
 * EventBus. One shared instance keeps the first Context passed in. All saves and counter changes
 * synchronize on mSaveLock, so writes for different tags still run one at a time. Appended items
 * take rising ids from incrementIndexes and items added at the top take falling ids from
 * decrementIndexes, while a preference flag lets resetDbIfNeeded delete the Realm file on request.
 */
package com.belmetia.spiagge.comm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.belmetia.spiagge.SpiaggeApplication;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.messages.SaveFeedback;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.Hashtable;
import java.util.List;

public class RealmService {


    private static final String REALM_SERVICE_NEED_RESET = "RealmService_NEED_RESET_PREF";


    private static RealmService mInstance = null;
    private static final Object mLock = new Object();
    /**
     * Context from the first getInstance call; contexts passed to later calls are ignored.
     */
    private final Context mContext;
    static final Object mSaveLock = new Object();
    /**
     * Per-tag counters shared by all tasks; they live only in memory, so each tag starts again at
     * 0 and -1 when the singleton is first created.
     */
    static Hashtable<String, Integer> incrementIndexes;
    static Hashtable<String, Integer> decrementIndexes;


    private RealmService(Context context) {
        this.mContext = context;
        incrementIndexes = new Hashtable<>();
        decrementIndexes = new Hashtable<>();

    }

    public static RealmService getInstance(final Context context) {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new RealmService(context);
            }
            return mInstance;
        }
    }
    /**
     * Only tags already seen are reset, to 0 and -1; items already stored in the file are left as
     * they are.
     */
    public void resetTag(final String tag) {
        try {
            synchronized (mSaveLock) {
                if (incrementIndexes.containsKey(tag)) {
                    incrementIndexes.put(tag, 0);
                }
                if (decrementIndexes.containsKey(tag)) {
                    decrementIndexes.put(tag, -1);
                }
            }
        } catch (Exception ex) {
            Crashlytics.getInstance().core.logException(ex);
        }
    }


    public void saveData(Context context, List<SocialImageItem> theList, boolean topUpdate, boolean resetDataBase, final String tag) {
        // Null or empty input posts a failed SaveFeedback right away and starts no task, so
        // listeners still get a reply.
        if (theList == null || theList.isEmpty()) {
            EventBus.getDefault().post(new SaveFeedback(tag, false));
            return;
        }
        new SaveTask(this, context, theList, resetDataBase, tag, topUpdate).execute();
    }


    /**
     * Resets Realm's data, if needed
     */
    public void resetDbIfNeeded() {
        // Nothing happens unless a reset was requested; after deleting, the flag is cleared so one
        // request deletes the file once.
        if (mContext != null && isResetNeeded()) {
            Realm.deleteRealmFile(mContext);
            setResetNeeded(false);
        }
    }

    private boolean isResetNeeded() {
        final SharedPreferences prefs = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
        return prefs.getBoolean(REALM_SERVICE_NEED_RESET, false);
    }

    public void setResetNeeded(boolean isResetNeeded) {
        final SharedPreferences prefs = mContext.getApplicationContext().getSharedPreferences(mContext.getString(R.string.pref_file_name), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(REALM_SERVICE_NEED_RESET, isResetNeeded).apply();
    }

    public static class SaveTask extends AsyncTask<Void, Boolean, Boolean> {
        final RealmService service;
        public final List<SocialImageItem> mList;
        public final boolean mResetDatabase;
        public final Context mContext;
        public final String mTag;
        public final boolean mIsTopUpdate;

        public SaveTask(RealmService service, Context context, List list, boolean resetDatabase, final String tag, boolean topUpdate) {
            this.service = service;
            mList = list;
            mResetDatabase = resetDatabase;
            mContext = context;
            mTag = tag;
            mIsTopUpdate = topUpdate;
            // Seeds counters for a tag not seen before, so the get calls in doInBackground find a
            // value for it.
            synchronized (RealmService.mSaveLock) {
                if (!RealmService.incrementIndexes.containsKey(tag)) {
                    RealmService.incrementIndexes.put(tag, 0);
                }
                if (!RealmService.decrementIndexes.containsKey(tag)) {
                    RealmService.decrementIndexes.put(tag, -1);
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean output = false;
            try {
                synchronized (RealmService.mSaveLock) {
                    Realm realm = null;
                    try {
                        realm = Realm.getInstance(mContext, SpiaggeApplication.getRealmFileNameFromTag(mTag));
                        realm.beginTransaction();
                        // A reset empties the tag's file and restarts its counters inside the same
                        // transaction, before the new items are written.
                        if (mResetDatabase) {
                            RealmService.decrementIndexes.put(mTag, -1);
                            RealmService.incrementIndexes.put(mTag, 0);
                            realm.where(SocialImageItem.class).findAll().clear();
                        }

                        for (SocialImageItem i : mList) {
                            // Example for a fresh tag: appending three items gives localIds 1, 2,
                            // 3, and a later top update of two items gives -2, then -3. The
                            // counters advance before the commit and are not rolled back if the
                            // write fails.
                            if (mIsTopUpdate) {
                                RealmService.decrementIndexes.put(mTag, RealmService.decrementIndexes.get(mTag) - 1);
                                i.setLocalId(RealmService.decrementIndexes.get(mTag));
                            } else {
                                RealmService.incrementIndexes.put(mTag, RealmService.incrementIndexes.get(mTag) + 1);
                                i.setLocalId(RealmService.incrementIndexes.get(mTag));
                            }
                            // Writes the item or, when a row with the same primary key exists,
                            // updates that row instead of adding a duplicate.
                            realm.copyToRealmOrUpdate(i);
                        }
                        realm.commitTransaction();
                        realm.close();
                        output = true;
                    } catch (Exception ex) {
                        // A failed write is cancelled, so the file stays as it was and open for the
                        // next save.
                        if (realm != null) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            realm.close();
                        }
                        Crashlytics.getInstance().core.logException(ex);
                        output = false;
                    }
                }
            } catch (Exception ex) {
                Crashlytics.getInstance().core.logException(ex);
                output = false;
            } finally {
                // Posted after every run, success or not, carrying the outcome.
                EventBus.getDefault().post(new SaveFeedback(mTag, output));
            }
            return output;
        }
    }
}
