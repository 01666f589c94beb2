/*
 * The Instagram counterpart of the save-all callback. Once storage is granted, it queues each post
 * item unless the Instagram folder already holds its guessed file name, or that name combined by
 * FileNames.concat with "downloading". A denial is ignored.
 */
package unnamed;

import android.webkit.URLUtil;

import com.dalvitor.snapvideotube.model.CommonItem;
import com.dalvitor.snapvideotube.service.DownloadService;
import com.dalvitor.snapvideotube.view.insta.fragment.InstaFragment;

import java.io.File;
import java.util.List;

/**
 * With storage granted, downloads every item of the post that is neither saved nor downloading.
 */
public class SaveAllPermissionListener implements PermissionCallback {
    public final InstaFragment fragment;

    public SaveAllPermissionListener(InstaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        String folder = StorageUtils.getDownloadFolder(fragment.activity, 2);
        for (CommonItem item : fragment.items) {
            String name = URLUtil.guessFileName(item.url, null, null);
            // Both files must be missing before the item is queued, so an item present under
            // either name is never queued again.
            if (!new File(folder, name).exists() && !new File(folder, FileNames.concat(name, "downloading")).exists()) {
                DownloadService.enqueue(fragment.activity, new DownloadItem(item.url), 2);
            }
        }
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
    }
}
