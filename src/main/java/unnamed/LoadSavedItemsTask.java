/*
 * Walks the type's download folder in the background, sorts everything found as one list, and
 * builds an item per file with its MediaStore id and, for videos, its pixel size. The listener
 * gets the list on the main thread.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the saved files of a type's folder (5: the whole tree), sorted by the stored choice. Hidden
 * entries (the private folder, .nomedia) and unfinished "<name>downloading" files are skipped.
 */
public class LoadSavedItemsTask extends AsyncTask<Void, Void, List<WhatsAppItem>> {
    public Context context;
    public int type;
    public OnDataLoadedListener<List<WhatsAppItem>> listener;

    public LoadSavedItemsTask(Context context, int type, OnDataLoadedListener<List<WhatsAppItem>> listener) {
        // Holds the application context, so the task does not keep an activity alive while it
        // runs.
        this.context = context.getApplicationContext();
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected List<WhatsAppItem> doInBackground(Void... voids) {
        List<File> files = new ArrayList<>();
        collect(new File(StorageUtils.getDownloadFolder(context, type)), files);
        // Sorting after the walk orders files from all subfolders together, not folder by folder.
        Collections.sort(files, ResponseParser.getSortOrder());
        List<WhatsAppItem> items = new ArrayList<>();
        for (File file : files) {
            // One MediaStore query per file, against the table that isVideo chooses, on this
            // background thread.
            WhatsAppItem item = new WhatsAppItem(file.getPath(), findMediaId(file.getPath()));
            if (StorageUtils.isVideo(item.path)) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(item.path);
                    // A missing key gives null and parseInt throws, so the catch below leaves the
                    // size unset.
                    item.width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    item.height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    retriever.release();
                } catch (Exception e) {
                    // unreadable video: no size
                }
            }
            items.add(item);
        }
        return items;
    }

    public static void collect(File dir, List<File> files) {
        File[] list = dir.listFiles();
        // An unreadable folder, or a plain file, gives null and is skipped.
        if (list == null) return;
        for (File file : list) {
            // The name checks apply to folders too, so a dot folder, or one ending in downloading,
            // is not entered.
            if (file.getName().startsWith(".") || file.getName().endsWith("downloading")) continue;
            if (file.isDirectory()) collect(file, files);
            else files.add(file);
        }
    }

    /**
     * The file's MediaStore _ID, or -1 when it has none.
     */
    public int findMediaId(String path) {
        try (Cursor cursor = context.getContentResolver().query(StorageUtils.isVideo(path) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
            // No match, or a null cursor, gives -1.
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Override
    protected void onPostExecute(List<WhatsAppItem> items) {
        listener.onDataLoaded(items);
    }
}
