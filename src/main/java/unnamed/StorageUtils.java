/*
 * Shared storage, sharing and preference helpers. getDownloadFolder maps a download type to a
 * folder under "Social Downloader". The WhatsApp save, the vault and the save-all callbacks all go
 * through it. Files are shared as FileProvider content URIs with read access granted to the
 * receiving app. Small settings live in the default SharedPreferences, with false or 0 as
 * defaults. formatDuration renders player times.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StorageUtils {
    // by download type: 1 Facebook, 2 Instagram, 3 Twitter, 4 WhatsApp, 5 every source (the root)
    public static final String[] FOLDERS = {"", "/FB", "/INSTA", "/TWEET", "/WhatsApp", ""};

    /**
     * The type's folder under "Social Downloader", created if missing, with no trailing "/". Where
     * the shared storage can't be written, the root is the app's own external folder.
     */
    public static String getDownloadFolder(Context context, int type) {
        // canWrite is checked on every call, so the same type can resolve to a different root if
        // storage access changes.
        File root = Environment.getExternalStorageDirectory();
        if (!root.canWrite()) {
            root = context.getExternalFilesDir(null);
        }
        // Type 2 gives root/Social Downloader/INSTA, and types 0 and 5 give the root folder
        // itself. A type outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        File dir = new File(root, "Social Downloader" + FOLDERS[type]);
        // The path is returned whether or not mkdirs succeeded.
        dir.mkdirs();
        return dir.getPath();
    }

    public static boolean isVideo(String path) {
        // Decided by extension alone, lowercased with Locale.ROOT so the result does not depend on
        // the device language. "CLIP.MP4" is a video, and "clip.mp4.jpg" is not.
        return path.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|3gp|mkv|webm|mov)");
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network means there is no connection at all.
        return info != null && info.isConnected();
    }

    public static boolean isStorageReady(Context context) {
        // MEDIA_MOUNTED means readable and writable. A read-only mount reports a different state
        // and returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getAvailableSpaceMb() {
        // Usable bytes divided by 1 048 576 and truncated, so 1.5 MB reports 1.
        return Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024);
    }

    /**
     * More than one entry means a removable card is mounted.
     */
    public static List<File> getStorageVolumes(Context context) {
        List<File> volumes = new ArrayList<>();
        // Entries are null for volumes that are not available right now, so they are skipped. The
        // first entry is primary storage.
        for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
            if (dir != null) {
                volumes.add(dir);
            }
        }
        return volumes;
    }

    /**
     * All the preference helpers use the default SharedPreferences, where a missing key reads as
     * false, 0 or 0L. apply() writes to disk later, but a read right after a put still sees the
     * new value.
     */
    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static float dpToPx(Context context, int dp) {
        // Not rounded: 8 dp at density 2.75 is 22.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * "mm:ss", or "h:mm:ss" from an hour on; a negative (unknown) duration gives "00:00".
     */
    public static String formatDuration(long ms) {
        // A negative value is clamped to 0, and any remainder under a second is dropped.
        long s = Math.max(ms, 0) / 1000;
        // 3 725 000 ms is 3 725 s, which gives "1:02:05", and 65 000 ms gives "01:05".
        // Locale.ENGLISH keeps the digits ASCII.
        return s >= 3600 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.ENGLISH, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Copies a status into the WhatsApp folder, unless a file of that name is already there.
     */
    public static void saveMedia(Context context, String path) {
        // Keeps the source's file name, so a second status with the same name is refused.
        File file = new File(getDownloadFolder(context, 4), new File(path).getName());
        if (file.exists()) {
            Toast.makeText(context, context.getString(R.string.file_already_exists), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            ResponseParser.copyFile(new File(path), file);
            // The scan makes the copy show up in the gallery. It is skipped when the copy throws.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            Toast.makeText(context, context.getString(R.string.default_folder_saveat) + ":WhatsApp", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareMedia(Context context, String path) {
        context.startActivity(Intent.createChooser(shareIntent(context, path), context.getString(R.string.txt_share)));
    }

    public static void repostMedia(Context context, String path) {
        try {
            // setPackage limits the share to WhatsApp. Without it installed, startActivity throws
            // ActivityNotFoundException, which is caught below.
            context.startActivity(shareIntent(context, path).setPackage("com.whatsapp"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.cannot_open_app), Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareFiles(Context context, List<WhatsAppItem> items) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (WhatsAppItem item : items) {
            // Every path goes through getUri, so each file must lie under a path the FileProvider
            // serves, or getUriForFile throws IllegalArgumentException.
            uris.add(getUri(context, item.path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.txt_share)));
    }

    public static Intent shareIntent(Context context, String path) {
        // The MIME type follows isVideo on the extension, and anything else is sent as an image.
        return new Intent(Intent.ACTION_SEND).setType(isVideo(path) ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_STREAM, getUri(context, path)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static Uri getUri(Context context, String path) {
        // The authority must match the FileProvider declared for the app, or getUriForFile fails.
        return FileProvider.getUriForFile(context, "com.dalvitor.snapvideotube.fileprovider", new File(path));
    }

    /**
     * Opens the Instagram app, or says it can't.
     */
    public static void openApp(Context context) {
        // Null when the app is not installed or has no launcher entry.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        } else {
            Toast.makeText(context, context.getString(R.string.cannot_open_app), Toast.LENGTH_SHORT).show();
        }
    }
}
