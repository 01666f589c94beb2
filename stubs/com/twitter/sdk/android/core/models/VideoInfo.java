// Stands in for Twitter Kit's VideoInfo model: the variants of a video
package com.twitter.sdk.android.core.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Twitter Kit's VideoInfo also holds aspect ratio and duration, dropped here.
 */
public class VideoInfo {
    public final List<Variant> variants = new ArrayList<>();

    public VideoInfo(JSONObject json) {
        JSONArray array = json.optJSONArray("variants");
        for (int i = 0; array != null && i < array.length(); i++) {
            variants.add(new Variant(array.optJSONObject(i)));
        }
    }

    public static class Variant {
        public final long bitrate;
        public final String contentType;
        public final String url;

        public Variant(JSONObject json) {
            bitrate = json.optLong("bitrate");
            contentType = json.optString("content_type");
            url = json.optString("url");
        }
    }
}
