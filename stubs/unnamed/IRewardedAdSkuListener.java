// Compile stand-in for an ads SDK internal (AIDL SKU listener); nothing runs it.
package unnamed;

import android.os.IInterface;

public interface IRewardedAdSkuListener extends IInterface { }
