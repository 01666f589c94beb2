/*
 * Wraps one DownloadItem so it can be passed around as an event.
 */
package unnamed;

public class DownloadEvent {
    public DownloadItem item;

    public DownloadEvent(DownloadItem item) {
        this.item = item;
    }
}
