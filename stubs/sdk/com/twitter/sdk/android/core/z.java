// Stand-in for Twitter Kit's TwitterSession (obfuscated core.z): the signed-in user's id and name.
package com.twitter.sdk.android.core;

public class z {

    private final long userId;
    private final String userName;

    public z(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /** getUserId. */
    public long c() {
        return userId;
    }

    /** getUserName. */
    public String d() {
        return userName;
    }
}
