// Stand-in for Crashlytics' CrashlyticsCore: logs exceptions, messages and keys with android.util.Log instead of reporting them.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    private static final String TAG = "Crashlytics";

    public void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public void log(String msg) {
        Log.i(TAG, msg);
    }

    public void setBool(String key, boolean value) {
        Log.i(TAG, key + " = " + value);
    }
}
