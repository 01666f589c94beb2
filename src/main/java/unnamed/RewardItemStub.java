/*
 * Local binder object for a reward with a fixed type string and amount. asInterface turns a raw
 * IBinder into an IRewardItem: it returns the in-process object when the descriptor matches and a
 * RewardItemProxy otherwise. Remote calls arrive through dispatchTransaction and are answered from
 * the two fields.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that exposes a reward's type and amount.
 */
public final class RewardItemStub extends RemoteStub implements IRewardItem {
  public final String type;
  public final int amount;

  public RewardItemStub(String type, int amount) {
    super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    this.type = type;
    this.amount = amount;
  }

  /**
   * A null binder gives null; a same-process binder returns its local object directly, avoiding
   * parcel marshalling.
   */
  public static IRewardItem asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface =
        iBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    if (queryLocalInterface instanceof IRewardItem) {
      return (IRewardItem) queryLocalInterface;
    }
    return new RewardItemProxy(iBinder);
  }

  @Override
  public final String getType() throws RemoteException {
    return type;
  }

  @Override
  public final int getAmount() throws RemoteException {
    return amount;
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel  reply, int flags) {
    // Code 1 answers with the type and code 2 with the amount, each written after a no-exception
    // marker; any other code returns false, meaning the transaction was not handled.
    switch (code) {
      case 1:
        String type = this.type;
        reply.writeNoException();
        reply.writeString(type);
        return true;
      case 2:
        int amount = this.amount;
        reply.writeNoException();
        reply.writeInt(amount);
        return true;
      default:
        return false;
    }
  }
}
