// Stand-in for Twitter Kit's Callback (obfuscated core.f).
package com.twitter.sdk.android.core;

public abstract class f<T> {

    public abstract void success(p<T> result);

    public abstract void failure(w exception);
}
