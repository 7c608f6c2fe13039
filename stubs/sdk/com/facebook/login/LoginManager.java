// Stand-in for the Facebook SDK's LoginManager: signs the stand-in account in through the sign-in activity (request code 100) and out again.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.Collections;

import standin.SignInActivity;
import standin.StandInAccount;

public class LoginManager {

    /** The request code the app's onActivityResult hands to its CallbackManager. */
    public static final int REQUEST_CODE = 100;

    private static final LoginManager INSTANCE = new LoginManager();

    private Collection<String> pendingPermissions = Collections.emptyList();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setLoginCallback(callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        pendingPermissions = permissions;
        activity.startActivityForResult(new Intent(activity, SignInActivity.class), REQUEST_CODE);
    }

    /** The sign-in activity's result, handed on by the CallbackManager. */
    public void finishLogIn(int resultCode, FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        AccessToken accessToken = new AccessToken(pendingPermissions);
        AccessToken.setCurrentAccessToken(accessToken);
        Profile.setCurrentProfile(new Profile(StandInAccount.id(), StandInAccount.firstName(), StandInAccount.lastName(),
                StandInAccount.name(), Uri.parse(StandInAccount.link()), StandInAccount.pictureUrl()));
        callback.onSuccess(new LoginResult(accessToken));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
