// Stands in for Twitter Kit's StatusesService: statuses/show asked through Volley, parsed into a Tweet
package com.twitter.sdk.android.core.services;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dalvitor.snapvideotube.SocialApplication;
import com.twitter.sdk.android.core.Call;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

public class StatusesService {
    // Null flags are left out of the query, as Twitter Kit leaves them
    public Call<Tweet> show(Long id, Boolean trimUser, Boolean includeMyRetweet, Boolean includeEntities) {
        // Flags that are set are dropped too, and no OAuth header is sent; Twitter Kit sends both.
        String url = "https://api.twitter.com/1.1/statuses/show.json?id=" + id;
        return callback -> SocialApplication.requestQueue.add(new JsonObjectRequest(url, null,
                response -> callback.success(new Result<>(new Tweet(response))),
                error -> callback.failure(new TwitterException(String.valueOf(error)))));
    }
}
