// Stands in for Twitter Kit's TwitterCore (not served): the entry to its one api client
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();
    private final TwitterApiClient apiClient = new TwitterApiClient();

    /**
     * Works without Twitter.initialize first, which Twitter Kit's getInstance requires.
     */
    public static TwitterCore getInstance() {
        return instance;
    }

    public TwitterApiClient getApiClient() {
        return apiClient;
    }
}
