// Stand-in for Twitter Kit's User model: the profile image URL.
package com.twitter.sdk.android.core.models;

public class User {

    public final String profileImageUrl;

    public User(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}
