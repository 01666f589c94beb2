// Stands in for Twitter Kit's MediaEntity model: type ("photo", "video", "animated_gif"), image link, video variants
package com.twitter.sdk.android.core.models;

import org.json.JSONObject;

public class MediaEntity {
    public final String type;
    public final String mediaUrlHttps;
    public final VideoInfo videoInfo;

    public MediaEntity(JSONObject json) {
        // A missing key gives "" here, where Twitter Kit's Gson parsing leaves null.
        type = json.optString("type");
        mediaUrlHttps = json.optString("media_url_https");
        JSONObject info = json.optJSONObject("video_info");
        videoInfo = info == null ? null : new VideoInfo(info);
    }
}
