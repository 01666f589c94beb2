/*
 * Process-wide setup: onCreate stores the instance in a static field and creates the component and
 * one Volley request queue. Until Application.onCreate has run, getInstance and requestQueue are
 * null.
 */
package com.dalvitor.snapvideotube;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import unnamed.AppComponentImpl;

public class SocialApplication extends Application {
    public static RequestQueue requestQueue;
    public static SocialApplication instance;
    public AppComponentImpl appComponent;

    public static SocialApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = new AppComponentImpl();
        requestQueue = Volley.newRequestQueue(this);
    }

    public AppComponentImpl getAppComponent() {
        return appComponent;
    }
}
