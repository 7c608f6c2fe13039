// Stand-in for Twitter Kit's SessionManager: keeps the signed-in account's session.
package com.twitter.sdk.android.core;

public class SessionManager {

    private TwitterSession activeSession;

    /** Null when signed out. */
    public TwitterSession getActiveSession() {
        return activeSession;
    }

    public void clearActiveSession() {
        activeSession = null;
    }

    public void setActiveSession(TwitterSession session) {
        activeSession = session;
    }
}
