// Stand-in for the Facebook SDK's AppEventsLogger (obfuscated a.a_2): activateApp/deactivateApp are only logged.
package com.facebook.a;

import android.content.Context;
import android.util.Log;

public class a_2 {

    private static final String TAG = "AppEventsLogger";

    /** activateApp. */
    public static void a(Context context) {
        Log.i(TAG, "activateApp " + context.getClass().getName());
    }

    /** deactivateApp. */
    public static void b(Context context) {
        Log.i(TAG, "deactivateApp " + context.getClass().getName());
    }
}
