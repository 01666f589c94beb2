/*
 * A TransferListener that is also told when a download completes and when it is torn down.
 */
package unnamed;

public interface DownloadListener extends TransferListener {
    void onComplete();

    void onDestroy();
}
