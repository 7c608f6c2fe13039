// Stand-in for the Facebook SDK's LoginResult (obfuscated login.k).
package com.facebook.login;

import com.facebook.AccessToken;

public class k {

    private final AccessToken accessToken;

    k(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** getAccessToken. */
    public AccessToken a() {
        return accessToken;
    }
}
