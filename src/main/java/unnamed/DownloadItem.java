/*
 * Holds one download's url, title, progress, size text and status.
 */
package unnamed;

/**
 * One download row. status: 1 queued, 3 running, 4 paused, 5 failed, 6 done; progress 0-100.
 */
public class DownloadItem {
    public String url;
    // DownloadView shows the title and also reads the source and identity from it
    public String title;
    public int progress;
    public String size = "";
    public int status;

    public DownloadItem(String url) {
        this.url = url;
        this.title = url;
    }

    // a row of the history list, showing the download as it stands
    public DownloadItem(HistoryEntry entry) {
        // The title is reset to the url rather than taken from the entry; progress, size and
        // status are copied.
        this(entry.item.url);
        progress = entry.item.progress;
        size = entry.item.size;
        status = entry.item.status;
    }
}
