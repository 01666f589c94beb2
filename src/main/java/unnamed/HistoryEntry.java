/*
 * Holds the DownloadItem that one history row is built from.
 */
package unnamed;

/**
 * One download of the history, in progress or paused.
 */
public class HistoryEntry {
    public DownloadItem item;

    public HistoryEntry(DownloadItem item) {
        this.item = item;
    }
}
