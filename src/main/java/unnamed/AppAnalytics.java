/*
 * getAll builds a new list on each call from DownloadService's static map, with one HistoryEntry
 * per held download. Finished downloads are removed from that map, so they never appear here.
 */
package unnamed;

import android.content.Context;

import com.dalvitor.snapvideotube.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * The download history the saved tabs list: the downloads DownloadService holds, running or paused.
 */
public class AppAnalytics {
    public static final AppAnalytics INSTANCE = new AppAnalytics();

    public static AppAnalytics getInstance() {
        return INSTANCE;
    }

    // No analytics service is used: nothing to open or report
    public void init(Context context) {
    }

    public void onDownloadComplete(Context context) {
    }

    /**
     * The order follows the map's iteration, which ConcurrentHashMap does not fix.
     */
    public List<HistoryEntry> getAll() {
        List<HistoryEntry> entries = new ArrayList<>();
        for (DownloadTaskHolder holder : DownloadService.tasks.values()) {
            entries.add(new HistoryEntry(holder.config.item));
        }
        return entries;
    }
}
