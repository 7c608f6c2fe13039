// Stand-in for Twitter Kit's Twitter class (obfuscated a_2): the kit with its core, and the static logIn/logOut/getSessionManager.
package com.twitter.sdk.android;

import android.app.Activity;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.identity.k;
import com.twitter.sdk.android.core.z;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    /** core. */
    public final TwitterCore a = new TwitterCore();

    /** getInstance. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** logIn. */
    public static void a(Activity activity, f<z> callback) {
        new k().authorize(activity, callback);
    }

    /** logOut. */
    public static void b() {
        c().c();
    }

    /** getSessionManager. */
    public static SessionManager c() {
        return INSTANCE.a.f();
    }
}
