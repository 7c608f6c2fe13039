// Stand-in for Twitter Kit's User model (obfuscated core.a.d_2): the profile image URL.
package com.twitter.sdk.android.core.a;

public class d_2 {

    /** profileImageUrl. */
    public final String b;

    public d_2(String profileImageUrl) {
        b = profileImageUrl;
    }
}
