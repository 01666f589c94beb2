/*
 * Replaces the copy step with a move and, after each move, removes the old path from the media
 * index; everything else, the result map included, comes from CopyFilesTask.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;

import com.dalvitor.snapvideotube.SocialApplication;
import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * CopyFilesTask that moves: a rename, or a copy and delete across volumes. The old path leaves the
 * media index.
 */
public class MoveFilesTask extends CopyFilesTask {

    public MoveFilesTask(File destDir, ResultCallback<HashMap<String, String>> callback, Handler handler) {
        super(destDir, callback, handler);
    }

    @Override
    public void transfer(WhatsAppItem item, File dest) throws IOException {
        File source = new File(item.path);
        if (!source.renameTo(dest)) {
            super.transfer(item, dest);
            source.delete();
        }
        Context context = SocialApplication.getInstance();
        // Items with no media row (-1, as LoadItemsTask gives them) skip the delete.
        if (item.mediaId != -1) {
            context.getContentResolver().delete(Uri.parse(item.getContentUri()), null, null);
        }
        // Scanning the now-missing old path lets the scanner drop it from the index.
        MediaScannerConnection.scanFile(context, new String[]{item.path}, null, null);
    }
}
