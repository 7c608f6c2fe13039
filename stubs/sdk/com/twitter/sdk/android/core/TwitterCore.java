// Stand-in for Twitter Kit's TwitterCore: holds the session manager and the API client.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private final SessionManager sessionManager = new SessionManager();
    private final TwitterApiClient apiClient = new TwitterApiClient();

    /** getSessionManager. */
    public SessionManager f() {
        return sessionManager;
    }

    /** getApiClient. */
    public TwitterApiClient h() {
        return apiClient;
    }
}
