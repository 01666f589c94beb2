/*
 * Binder interface for rewarded-ad callbacks covering the load, open, close and leave-app events,
 * video start and completion, and reward delivery with its item.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RewardedAdListener extends IInterface {

    void onAdClosed() throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onRewarded(VideoRewardItem reward) throws RemoteException;

    void onVideoCompleted() throws RemoteException;

    void onVideoStarted() throws RemoteException;
}
