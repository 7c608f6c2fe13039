// Stand-in for the Facebook SDK's FacebookSdk: sdkInitialize; the stand-in needs no set-up, so the start is only logged.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
