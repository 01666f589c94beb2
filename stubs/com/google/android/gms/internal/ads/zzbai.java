// Compile stand-in for an ads SDK internal named by SurfaceCreatedRunnable (ad video view); nothing runs it.
package com.google.android.gms.internal.ads;

public class zzbai {
    public static void a(zzbai view, String event, String... params) { }
}
