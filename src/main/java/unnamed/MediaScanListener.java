/*
 * A single shared instance to hand to a media scan; its completion callback does nothing.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

// Nothing waits on the scan
public enum MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    INSTANCE;

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
