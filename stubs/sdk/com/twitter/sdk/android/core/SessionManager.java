// Stand-in for Twitter Kit's SessionManager: keeps the signed-in account's session.
package com.twitter.sdk.android.core;

public class SessionManager {

    private z activeSession;

    /** getActiveSession: null when signed out. */
    public z b() {
        return activeSession;
    }

    /** clearActiveSession. */
    public void c() {
        activeSession = null;
    }

    public void setActiveSession(z session) {
        activeSession = session;
    }
}
