/*
 * Manages the hidden vault folder under the download root. The folder is created with a .nomedia
 * marker, holds the passcode file, and stores a map of vault paths to original paths as JSON in
 * .moved. getMovedFiles and saveMovedFiles form a read, change, write-back pair, and each save
 * rewrites the whole file. The class also holds shared helpers: a buffered file copy, the sort
 * choice kept in the "sort_order" preference with its comparator, and a regex scraper that turns a
 * fetched page into VideoItems for a listener.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.SocialApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The private folder (vault): its passcode file, and the map of files moved into it.
 */
public final class ResponseParser {

    /**
     * The hidden vault "Social Downloader/.private", kept out of the gallery by a .nomedia file.
     */
    public static File getPrivateFolder(boolean create) {
        File dir = new File(StorageUtils.getDownloadFolder(SocialApplication.getInstance(), 5), ".private");
        // mkdirs returns true only when it has just made the folder, so .nomedia is written once,
        // when the vault is created.
        if (create && dir.mkdirs()) {
            try {
                new File(dir, ".nomedia").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dir;
    }

    /**
     * Holds the Base64 of the passcode.
     */
    public static File getPasswordFile() {
        // Creating the vault here means even checking for a passcode creates the folder.
        return new File(getPrivateFolder(true), ".password");
    }

    public static boolean hasPassword() {
        // length() is 0 for a missing file, so no file and an empty file both mean no passcode.
        return getPasswordFile().length() > 0;
    }

    /**
     * Vault path -> the path the file came from; never null.
     */
    public static LinkedHashMap<String, String> getMovedFiles() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        File file = new File(getPrivateFolder(true), ".moved");
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            in.read(bytes);
            JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // If getString fails partway, the entries already copied stay in the returned map.
                map.put(key, json.getString(key));
            }
        } catch (IOException | JSONException e) {
            // none moved yet
        }
        return map;
    }

    public static void saveMovedFiles(LinkedHashMap<String, String> map) {
        // Replaces .moved as a whole. An empty map is written as {}.
        try (OutputStream out = new FileOutputStream(new File(getPrivateFolder(true), ".moved"))) {
            out.write(new JSONObject(map).toString().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isVideoFile(String path) {
        return StorageUtils.isVideo(path);
    }

    public static void copyFile(File source, File dest) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            // Copies 8 KB at a time. A read of 0 or -1 ends the loop.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Lets the user pick the order of the saved lists (0 newest, 1 name, 2 largest), then reloads.
     */
    public static void showSortDialog(Activity activity, Runnable reload) {
        new AlertDialog.Builder(activity).setTitle(R.string.sort)
                .setSingleChoiceItems(R.array.sort_options, StorageUtils.getInt(activity, "sort_order"), (dialog, which) -> {
                    // The choice is stored before reload runs, so any getSortOrder call made by
                    // reload sees the new order.
                    StorageUtils.putInt(activity, "sort_order", which);
                    dialog.dismiss();
                    reload.run();
                }).show();
    }

    /**
     * The order chosen in showSortDialog, for the tasks that list saved files.
     */
    public static Comparator<File> getSortOrder() {
        // Read once, when the comparator is built. A later change in the dialog takes effect only
        // through a new comparator.
        int order = StorageUtils.getInt(SocialApplication.getInstance(), "sort_order");
        // 1 sorts by name, ignoring case. 2 sorts by size with the largest first (b is compared
        // before a). Any other value, 0 included, sorts by modification time with the newest
        // first.
        return (a, b) -> order == 1 ? a.getName().compareToIgnoreCase(b.getName())
                : order == 2 ? Long.compare(b.length(), a.length()) : Long.compare(b.lastModified(), a.lastModified());
    }

    /**
     * Reads the fbdownload.org page of a video: its title, then its links on the video...fbcdn.net hosts.
     */
    public static void parse(List<VideoItem> items, VideoListListener listener, String body) {
        // Without DOTALL, "." does not cross line breaks, so a title split over lines is not found
        // and the name stays empty.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(body);
        String name = title.find() ? title.group(1) : "";
        Matcher link = Pattern.compile("href=\"(https://video[^\"]*fbcdn\\.net/[^\"]*)\"").matcher(body);
        while (link.find()) {
            VideoItem item = new VideoItem();
            item.url = link.group(1);
            item.title = name;
            items.add(item);
        }
        // The whole list is checked, so items the caller passed in count too. A non-empty list is
        // published even when this page had no link.
        if (items.isEmpty()) {
            listener.showEmptyState();
        } else {
            listener.publishVideos(items);
        }
    }
}
