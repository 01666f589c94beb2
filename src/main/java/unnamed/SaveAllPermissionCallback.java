/*
 * Runs after the storage permission request on the Twitter screen. On grant, it queues a download
 * for each fragment item whose guessed file name is not yet in the Twitter folder. A denial does
 * nothing.
 */
package unnamed;

import android.webkit.URLUtil;

import com.dalvitor.snapvideotube.model.CommonItem;
import com.dalvitor.snapvideotube.service.DownloadService;
import com.dalvitor.snapvideotube.view.twitter.fragment.TweetFragment;

import java.io.File;
import java.util.List;

/**
 * With storage granted, downloads every item of the tweet that is not saved yet.
 */
public class SaveAllPermissionCallback implements PermissionCallback {
    public final TweetFragment fragment;

    public SaveAllPermissionCallback(TweetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        String folder = StorageUtils.getDownloadFolder(fragment.activity, 3);
        for (CommonItem item : fragment.items) {
            // The name comes from URLUtil.guessFileName using only the URL, with no header or MIME
            // type. Only a file stored under that same name counts as saved.
            if (!new File(folder, URLUtil.guessFileName(item.url, null, null)).exists()) {
                DownloadService.enqueue(fragment.activity, new DownloadItem(item.url), 3);
            }
        }
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
    }
}
