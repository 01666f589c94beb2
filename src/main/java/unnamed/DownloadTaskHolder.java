/*
 * Pairs a request config with a new transfer state whose listener field is set to the given
 * download listener.
 */
package unnamed;

public class DownloadTaskHolder {
    public ConfigRequest    config;
    public TransferState listenerHolder;

    public DownloadTaskHolder(ConfigRequest config, DownloadListener downloadListener) {
        this.config         = config;
        this.listenerHolder = new TransferState();
        listenerHolder.listener = downloadListener;
    }
}
