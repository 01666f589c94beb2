/*
 * Lists the private folder on a background thread and passes the result to the listener on the
 * main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the files of the private folder (its dot files left out) in the chosen sort order.
 */
public class LoadItemsTask extends AsyncTask<Void, Void, List<WhatsAppItem>> {
    public boolean create;
    public OnDataLoadedListener<List<WhatsAppItem>> listener;

    public LoadItemsTask(boolean create, OnDataLoadedListener<List<WhatsAppItem>> listener) {
        this.create = create;
        this.listener = listener;
    }

    @Override
    protected List<WhatsAppItem> doInBackground(Void... voids) {
        List<WhatsAppItem> items = new ArrayList<>();
        File[] files = ResponseParser.getPrivateFolder(create).listFiles();
        // listFiles gives null when the folder is missing or unreadable, which yields an empty
        // list.
        if (files != null) {
            // Sorted before filtering, so the kept files stay in that order; subfolders are
            // skipped, not searched.
            Arrays.sort(files, ResponseParser.getSortOrder());
            for (File file : files) {
                if (file.isFile() && !file.getName().startsWith(".")) {
                    // -1 as the media id, so MoveFilesTask does not try to delete a media-store
                    // row for these files.
                    items.add(new WhatsAppItem(file.getPath(), -1));
                }
            }
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<WhatsAppItem> items) {
        listener.onDataLoaded(items);
    }
}
