/*
 * Download listener that finishes a completed download: it updates the task and its notifications,
 * renames the partial file, and may prompt a rating. onComplete runs these steps in order and then
 * posts the item on the event bus so other parts can react. The file is then handed to the media
 * scanner. The rating check happens only once per notifier instance, because rateCounter is
 * incremented after the first completion.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.dalvitor.snapvideotube.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class DownloadCompleteNotifier implements DownloadListener {

    public int                     downloadId;
    public DownloadItem            task;
    public NotificationManagerCompat notificationManager;
    public NotificationHolder      notificationHolder;
    public EventBus                eventBus;
    public Notification.Builder    completeBuilder;
    public Notification.Builder    progressBuilder;
    public Context                 context;
    /**
     * Counts completions seen by this instance; only its zero value is checked, so the rating
     * logic runs once per notifier.
     */
    public long                    lastUpdateTime;
    public int                     rateCounter;

    public DownloadCompleteNotifier(DownloadItem task, NotificationManagerCompat notificationManager,
                                    NotificationHolder notificationHolder,
                                    Context context, EventBus eventBus, int downloadId) {
        this.task                 = task;
        this.notificationManager  = notificationManager;
        this.notificationHolder   = notificationHolder;
        this.eventBus             = eventBus;
        this.context              = context;
        this.downloadId           = downloadId;
    }


    @Override
    public void onComplete() {
        AppAnalytics.getInstance().onDownloadComplete(context);
        // Progress is forced to 100 regardless of how many bytes were actually reported.
        task.status = 6;
        task.progress = 100;

        if (progressBuilder != null) {
            progressBuilder.setProgress(0, 0, false);
            progressBuilder.setContentTitle(context.getString(R.string.completed));
            // The URL's hash code is the notification id, so this replaces the existing progress
            // notification for the same URL instead of adding a new one.
            notificationManager.notify(task.url.hashCode(), progressBuilder.build());
        }
        String folderPath = StorageUtils.getDownloadFolder(context,downloadId);

        File defaultFoldler = new File(folderPath);
        String fileName=URLUtil.guessFileName(task.url, null, null);
        if(defaultFoldler.exists()){
            // A download in progress is written under the final name plus a "downloading" suffix;
            // renaming it to the plain name marks it as finished.
            File downloadingFile=new File(defaultFoldler,FileNames.concat(fileName,"downloading"));
            File save=new File(defaultFoldler,fileName);
            if(downloadingFile.exists()){
                // Keeps only the last path segment, so the toast shows a short folder name. For
                // example "/storage/emulated/0/Videos" becomes "Videos".
                folderPath=StorageUtils.getDownloadFolder(context,downloadId).substring(StorageUtils.getDownloadFolder(context,downloadId).lastIndexOf("/")+1);
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.default_folder_saveat)+":"+folderPath, Toast.LENGTH_SHORT).show();
                downloadingFile.renameTo(save);
            }
        }

        if (completeBuilder != null) {
            completeBuilder.setProgress(0, 0, false);
            completeBuilder.setContentTitle(context.getString(R.string.completed));
            // All notifications from this manager are cleared before the completion notice is
            // posted under the URL-hash id.
            notificationManager.cancelAll();
            notificationHolder.getManager().notify(task.url.hashCode(), completeBuilder.build());
        }
        if (rateCounter == 0) {
            int rates = StorageUtils.getInt(context, "key_rate");
            rates++;

            // With no cancel time stored, the prompt fires only on exactly the third completion;
            // later completions post nothing through this branch.
            if ((rates >= 3 && StorageUtils.getLong(context, "rate_cancel") == 0)) {
                if (rates == 3) {
                    EventBus.getDefault().post(new AnalyticsEvent("download_complete"));

                }
            } else if (rates > 3 && System.currentTimeMillis() - StorageUtils.getLong(context, "rate_cancel") >= 1800000L) {
                EventBus.getDefault().post(new AnalyticsEvent("download_complete"));

            }
            // The counter is saved whether or not an event was posted, so it keeps growing across
            // completions.
            StorageUtils.putInt(context, "key_rate", rates);
            rateCounter++;
        }
        postDownloadEvent(task);
        // The path is rebuilt from the folder and guessed name, so the scanner gets the final file
        // path whether or not a rename took place.
        File save=new File(defaultFoldler,fileName);
        MediaScannerConnection.scanFile(context, new String[]{save.getAbsolutePath()}, null, MediaScanListener.INSTANCE);

    }

    @Override
    public void onDestroy(){

    }

    /**
     * Posts a download event for the given item.
     * @param downloadItem current download item
     */
    public final void postDownloadEvent(DownloadItem downloadItem) {
        eventBus.post(new DownloadEvent(downloadItem));
    }


}
