// Stands in for Twitter Kit's TweetEntities model: only its media
package com.twitter.sdk.android.core.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Twitter Kit's constructor takes entity lists, not a JSONObject.
 */
public class TweetEntities {
    public final List<MediaEntity> media = new ArrayList<>();

    public TweetEntities(JSONObject json) {
        JSONArray array = json == null ? null : json.optJSONArray("media");
        for (int i = 0; array != null && i < array.length(); i++) {
            media.add(new MediaEntity(array.optJSONObject(i)));
        }
    }
}
