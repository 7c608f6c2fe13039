// Stand-in for the Facebook SDK's CallbackManager: hands the sign-in activity's result to the login callback registered on it.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {

    private FacebookCallback<LoginResult> loginCallback;

    /** Kept by LoginManager's registerCallback. */
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    /** True when the result was the login's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        LoginManager.getInstance().finishLogIn(resultCode, loginCallback);
        return true;
    }

    public static final class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
