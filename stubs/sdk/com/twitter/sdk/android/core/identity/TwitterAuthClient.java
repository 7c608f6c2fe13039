// Stand-in for Twitter Kit's TwitterAuthClient: signs the stand-in account in through the sign-in activity (request code 140) and answers the e-mail request.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import standin.SignInActivity;
import standin.StandInAccount;

public class TwitterAuthClient {

    public static final int REQUEST_CODE = 140;

    /** Shared by all clients: the app logs in through the Twitter class and hands the result to its own client. */
    private static Callback<TwitterSession> pendingLogIn;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pendingLogIn = callback;
        activity.startActivityForResult(new Intent(activity, SignInActivity.class), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingLogIn == null) {
            return;
        }
        Callback<TwitterSession> callback = pendingLogIn;
        pendingLogIn = null;
        if (resultCode != Activity.RESULT_OK) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
            return;
        }
        TwitterSession session = new TwitterSession(Long.parseLong(StandInAccount.id()), StandInAccount.userName());
        Twitter.getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session));
    }

    /** Fails when the account has no e-mail address. */
    public void requestEmail(TwitterSession session, final Callback<String> callback) {
        final String email = StandInAccount.email();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (email.isEmpty()) {
                callback.failure(new TwitterException("The account has no e-mail address."));
            } else {
                callback.success(new Result<>(email));
            }
        });
    }
}
