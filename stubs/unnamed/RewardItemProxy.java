// Compile stand-in for an ads SDK internal (AIDL reward item proxy); nothing runs it.
package unnamed;

import android.os.IBinder;

public class RewardItemProxy extends BaseBinderProxy implements IRewardItem {
    public RewardItemProxy(IBinder remote) { super(remote, null); }

    @Override
    public String getType() { return null; }

    @Override
    public int getAmount() { return 0; }
}
