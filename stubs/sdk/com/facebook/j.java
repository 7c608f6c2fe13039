// Stand-in for the Facebook SDK's CallbackManager.Factory (obfuscated j): create().
package com.facebook;

public final class j {

    public static i a() {
        return new i();
    }
}
