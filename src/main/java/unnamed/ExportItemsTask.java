/*
 * All the work runs in doInBackground: each item's path is looked up in ResponseParser's
 * moved-files map, and only items found there are restored. The map is edited in memory and saved
 * once after the loop. Then the restored paths are scanned and the result is posted through the
 * handler.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Handler;

import com.dalvitor.snapvideotube.SocialApplication;
import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Moves private files back to the paths they came from (the moved-files map), drops them from the
 * map and scans them. The callback gets {private path -> restored path}, empty when none was restored.
 */
public class ExportItemsTask extends AsyncTask<WhatsAppItem, Void, Void> {
    public ResultCallback<HashMap<String, String>> callback;
    public Handler handler;

    public ExportItemsTask(ResultCallback<HashMap<String, String>> callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(WhatsAppItem... items) {
        LinkedHashMap<String, String> moved = ResponseParser.getMovedFiles();
        HashMap<String, String> result = new HashMap<>();
        for (WhatsAppItem item : items) {
            String path = moved.get(item.path);
            if (path == null) {
                continue;
            }
            File source = new File(item.path);
            File dest = new File(path);
            // The original folder may no longer exist, so it is recreated before the rename or
            // copy.
            dest.getParentFile().mkdirs();
            try {
                if (!source.renameTo(dest)) {
                    // renameTo fails across volumes, so the file is copied and the private copy
                    // deleted; if the copy throws, the item keeps its map entry and stays in the
                    // private folder.
                    ResponseParser.copyFile(source, dest);
                    source.delete();
                }
                moved.remove(item.path);
                result.put(item.path, path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ResponseParser.saveMovedFiles(moved);
        MediaScannerConnection.scanFile(SocialApplication.getInstance(), result.values().toArray(new String[0]), null, null);
        handler.post(() -> callback.onResult(result));
        return null;
    }
}
