// Stand-in for Twitter Kit's TwitterCore: holds the session manager and the API client.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private final SessionManager sessionManager = new SessionManager();
    private final TwitterApiClient apiClient = new TwitterApiClient();

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public TwitterApiClient getApiClient() {
        return apiClient;
    }
}
