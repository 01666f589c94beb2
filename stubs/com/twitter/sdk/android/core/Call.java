// Stands in for the retrofit2.Call that Twitter Kit's services return: enqueue only
package com.twitter.sdk.android.core;

public interface Call<T> {
    void enqueue(Callback<T> callback);
}
