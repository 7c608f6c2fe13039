// Stand-in for Twitter Kit's Result (obfuscated core.p): the answer's data.
package com.twitter.sdk.android.core;

public class p<T> {

    /** data. */
    public final T a;

    public p(T data) {
        a = data;
    }
}
