package com.belmetia.spiagge.comm;

import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.belmetia.spiagge.data.SocialImageItem;
import com.belmetia.spiagge.messages.SaveFeedback;
import com.belmetia.spiagge.puglia.R;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.Hashtable;
import java.util.List;

/**
 * Process-wide singleton that starts Realm saves per tag and holds each tag's local-id counters.
 */
public class RealmService {


    private static final String REALM_SERVICE_NEED_RESET = "RealmService_NEED_RESET_PREF";


    private static RealmService mInstance = null;
    private static final Object mLock = new Object();
    private final Context mContext;
    static final Object mSaveLock = new Object();
    /**
     * Per-tag counters guarded by mSaveLock. Increment starts at 0 and grows for appended items.
     * Decrement starts at -1 and shrinks for items added on top, so top items get lower ids.
     */
    static Hashtable<String, Integer> incrementIndexes;
    static Hashtable<String, Integer> decrementIndexes;


    private RealmService(Context context) {
        this.mContext = context;
        // The tables are created here, so they exist only after getInstance has run once. SaveTask
        // reaches them statically.
        incrementIndexes = new Hashtable<>();
        decrementIndexes = new Hashtable<>();

    }

    public static RealmService getInstance(final Context context) {
        synchronized (mLock) {
            if (mInstance == null) {
                // The first caller's context is kept for the life of the process. Later contexts
                // are ignored.
                mInstance = new RealmService(context);
            }
            return mInstance;
        }
    }
    /**
     * Resets only tags already seen. Unknown tags are not added.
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
        // A null or empty list posts failure feedback at once and starts no task.
        if (theList == null || theList.isEmpty()) {
            EventBus.getDefault().post(new SaveFeedback(tag, false));
            return;
        }
        new RealmService$SaveTask(this, context, theList, resetDataBase, tag, topUpdate).execute();
    }


    /**
     * Resets Realm's data, if needed
     */
    public void resetDbIfNeeded() {
        // Deletes the default Realm file and clears the flag, so one request causes one reset.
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
}
