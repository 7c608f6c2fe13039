package com.belmetia.spiagge.comm;

import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.belmetia.spiagge.SpiaggeApplication;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.messages.SaveFeedback;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.List;

/**
 * Writes one batch into the tag's Realm file on a background thread and gives each item a local id
 * from the tag's counters.
 */
public class RealmService$SaveTask extends AsyncTask<Void, Boolean, Boolean> {
    final RealmService service;
    public final List<SocialImageItem> mList;
    public final boolean mResetDatabase;
    public final Context mContext;
    public final String mTag;
    public final boolean mIsTopUpdate;

    public RealmService$SaveTask(RealmService service, Context context, List list, boolean resetDatabase, final String tag, boolean topUpdate) {
        this.service = service;
        mList = list;
        mResetDatabase = resetDatabase;
        mContext = context;
        mTag = tag;
        mIsTopUpdate = topUpdate;
        // Seeds the counters for a new tag under the same lock the saves use.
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
            // mSaveLock serializes saves across all tags, so counter updates and Realm writes
            // never interleave.
            synchronized (RealmService.mSaveLock) {
                Realm realm = null;
                try {
                    realm = Realm.getInstance(mContext, SpiaggeApplication.getRealmFileNameFromTag(mTag));
                    realm.beginTransaction();
                    if (mResetDatabase) {
                        RealmService.decrementIndexes.put(mTag, -1);
                        RealmService.incrementIndexes.put(mTag, 0);
                        // A reset clears every item and restarts both counters before the batch is
                        // written.
                        realm.where(SocialImageItem.class).findAll().clear();
                    }

                    for (SocialImageItem i : mList) {
                        if (mIsTopUpdate) {
                            // Top updates count down: after a reset, three items get -2, -3 and
                            // -4. Bottom updates count up: 1, 2, 3.
                            RealmService.decrementIndexes.put(mTag, RealmService.decrementIndexes.get(mTag) - 1);
                            i.setLocalId(RealmService.decrementIndexes.get(mTag));
                        } else {
                            RealmService.incrementIndexes.put(mTag, RealmService.incrementIndexes.get(mTag) + 1);
                            i.setLocalId(RealmService.incrementIndexes.get(mTag));
                        }
                        // copyToRealmOrUpdate replaces an object with the same primary key, so an
                        // item sent again is updated, not duplicated.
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
