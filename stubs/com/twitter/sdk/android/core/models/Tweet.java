// Stands in for Twitter Kit's Tweet model: only its extended_entities
package com.twitter.sdk.android.core.models;

import org.json.JSONObject;

public class Tweet {
    public final TweetEntities extendedEntities;

    public Tweet(JSONObject json) {
        // Never null here, unlike Twitter Kit's when extended_entities is absent.
        extendedEntities = new TweetEntities(json.optJSONObject("extended_entities"));
    }
}
