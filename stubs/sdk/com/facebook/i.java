// Stand-in for the Facebook SDK's CallbackManager (obfuscated i): hands the sign-in activity's result to the login callback registered on it.
package com.facebook;

import android.content.Intent;

import com.facebook.login.k;

public class i {

    private m<k> loginCallback;

    /** Kept by LoginManager's registerCallback. */
    public void setLoginCallback(m<k> callback) {
        loginCallback = callback;
    }

    /** onActivityResult: true when the result was the login's. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != com.facebook.login.i.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        com.facebook.login.i.a().finishLogIn(resultCode, loginCallback);
        return true;
    }
}
