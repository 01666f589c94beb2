// Compile stand-in for an ads SDK internal (AIDL reward item); nothing runs it.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRewardItem extends IInterface {
    String getType() throws RemoteException;

    int getAmount() throws RemoteException;
}
