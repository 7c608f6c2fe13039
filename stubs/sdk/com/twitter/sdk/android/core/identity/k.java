// Stand-in for Twitter Kit's TwitterAuthClient (obfuscated core.identity.k): signs the stand-in account in through the sign-in activity (request code 140) and answers the e-mail request.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.a_2;
import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.p;
import com.twitter.sdk.android.core.w;
import com.twitter.sdk.android.core.z;

import standin.SignInActivity;
import standin.StandInAccount;

public class k {

    public static final int REQUEST_CODE = 140;

    /** Shared by all clients: the app logs in through the Twitter class and hands the result to its own client. */
    private static f<z> pendingLogIn;

    /** authorize. */
    public void authorize(Activity activity, f<z> callback) {
        pendingLogIn = callback;
        activity.startActivityForResult(new Intent(activity, SignInActivity.class), REQUEST_CODE);
    }

    /** onActivityResult. */
    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingLogIn == null) {
            return;
        }
        f<z> callback = pendingLogIn;
        pendingLogIn = null;
        if (resultCode != Activity.RESULT_OK) {
            callback.failure(new w("Authorization failed, request was canceled."));
            return;
        }
        z session = new z(Long.parseLong(StandInAccount.id()), StandInAccount.userName());
        a_2.c().setActiveSession(session);
        callback.success(new p<>(session));
    }

    /** requestEmail: fails when the account has no e-mail address. */
    public void a(z session, final f<String> callback) {
        final String email = StandInAccount.email();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (email.isEmpty()) {
                callback.failure(new w("The account has no e-mail address."));
            } else {
                callback.success(new p<>(email));
            }
        });
    }
}
