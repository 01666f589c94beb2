// Compile stand-in for an ads SDK internal (AIDL proxy base); nothing runs it.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BaseBinderProxy implements IInterface {
    public BaseBinderProxy(IBinder remote, String descriptor) { }

    /**
     * Gives null here; AIDL proxies return the remote binder.
     */
    @Override
    public IBinder asBinder() { return null; }
}
