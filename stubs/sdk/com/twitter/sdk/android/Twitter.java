// Stand-in for Twitter Kit's Twitter class: the kit with its core, and the static logIn/logOut/getSessionManager.
package com.twitter.sdk.android;

import android.app.Activity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class Twitter {

    private static final Twitter INSTANCE = new Twitter();

    public final TwitterCore core = new TwitterCore();

    /**
     * Ready without Fabric.with(), which Twitter Kit requires before getInstance.
     */
    public static Twitter getInstance() {
        return INSTANCE;
    }

    public static void logIn(Activity activity, Callback<TwitterSession> callback) {
        new TwitterAuthClient().authorize(activity, callback);
    }

    public static void logOut() {
        getSessionManager().clearActiveSession();
    }

    public static SessionManager getSessionManager() {
        return INSTANCE.core.getSessionManager();
    }
}
