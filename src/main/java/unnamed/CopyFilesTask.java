/*
 * Copies each item's file into destDir under the item's file name, on the AsyncTask background
 * thread, through transfer, which MoveFilesTask overrides to move instead. Each success adds {new
 * path -> item.path} to the result, and a failed item is logged and left out. onPostExecute then
 * hands the map to the callback through the handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Copies files into a folder. The result maps each new path to the path it came from (empty when
 * nothing was copied) and reaches the callback through the handler.
 */
public class CopyFilesTask extends AsyncTask<WhatsAppItem, Void, HashMap<String, String>> {
    public File destDir;
    public ResultCallback<HashMap<String, String>> callback;
    public Handler handler;

    public CopyFilesTask(File destDir, ResultCallback<HashMap<String, String>> callback, Handler handler) {
        this.destDir = destDir;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    protected HashMap<String, String> doInBackground(WhatsAppItem... items) {
        HashMap<String, String> result = new HashMap<>();
        for (WhatsAppItem item : items) {
            File dest = new File(destDir, item.getFileName());
            try {
                transfer(item, dest);
                // Keyed by destination, so two items with the same file name leave one entry,
                // holding the later source.
                result.put(dest.getPath(), item.path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void transfer(WhatsAppItem item, File dest) throws IOException {
        ResponseParser.copyFile(new File(item.path), dest);
    }

    @Override
    protected void onPostExecute(HashMap<String, String> result) {
        // onPostExecute already runs on the main thread; the post makes the callback run on the
        // handler's thread, as a later message.
        handler.post(() -> callback.onResult(result));
    }
}
