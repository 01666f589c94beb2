/*
 * Mutable holder of one transfer's status, retry count, active flag, start and end times, listener
 * and config.
 */
package unnamed;

public class TransferState {

    public int status;
    public int retryCount;
    public boolean active;


    public long endTime ;
    public void setTimeout(long timeout) {
    }
    public TransferListener listener;
    public TransferConfig config;

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    public TransferConfig getConfig() {
        return config;
    }

    public long startTime;

}
