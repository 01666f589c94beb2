// Compile stand-in for an ads SDK internal (AIDL stub base); nothing runs it.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor) { }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override
    public IBinder asBinder() { return this; }
}
