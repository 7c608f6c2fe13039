// Stand-in for the Facebook SDK's FacebookSdk (obfuscated t): sdkInitialize; the stand-in needs no set-up, so the start is only logged.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class t {

    public static void a(Context context) {
        Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
