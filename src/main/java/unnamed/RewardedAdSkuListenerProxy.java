/*
 * Binder proxy that gives BaseBinderProxy the remote IBinder and the IRewardedAdSkuListener
 * interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class RewardedAdSkuListenerProxy extends BaseBinderProxy implements IRewardedAdSkuListener {
    public RewardedAdSkuListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener");
    }
}
