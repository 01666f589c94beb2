// Compile stand-in for an ads SDK internal named by StreamLoader (ad resource request); nothing runs it.
package com.google.android.gms.internal.ads;

public class zzaqk {
    public String e;
}
