/*
 * When run, passes its stored owner, the string "surfaceCreated" and an empty string array to a
 * static call on the owner's class.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbai;

public final class SurfaceCreatedRunnable implements java.lang.Runnable {
    public final zzbai owner;

    public SurfaceCreatedRunnable(zzbai owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzbai.a(owner, "surfaceCreated", new String[0]);
    }
}
