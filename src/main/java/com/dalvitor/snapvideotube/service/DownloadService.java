/*
 * Runs the downloads started by enqueue. onStartCommand creates one DownloadTaskHolder per url,
 * holding its target file, notifier and progress notification, stores it in the static tasks map
 * and starts download on a new thread. That thread and pauseDownload share the holder's active
 * flag; clearing the flag ends the copy loop after the current block. Progress, pauses and
 * failures are posted as DownloadEvent on the default EventBus, and completion runs the notifier
 * on the main thread. Enqueueing a held, inactive url again runs download once more with the same
 * holder and file.
 */
package com.dalvitor.snapvideotube.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.Formatter;
import android.webkit.URLUtil;

import androidx.core.app.NotificationManagerCompat;

import com.dalvitor.snapvideotube.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConfigRequest;
import unnamed.DownloadCompleteNotifier;
import unnamed.DownloadEvent;
import unnamed.DownloadItem;
import unnamed.DownloadTaskHolder;
import unnamed.FileNames;
import unnamed.NotificationHolder;
import unnamed.StorageUtils;
import unnamed.TransferState;

/**
 * Downloads each url on its own thread into its type's folder as name + "downloading"; paused
 * downloads resume where the partial file ends.
 */
public class DownloadService extends Service implements NotificationHolder {
    // by url: the downloads started and not finished, running or paused
    public static final Map<String, DownloadTaskHolder> tasks = new ConcurrentHashMap<>();
    /**
     * Moves completion off the download thread onto the main looper.
     */
    public Handler main = new Handler(Looper.getMainLooper());

    /**
     * Only the url and type travel in the intent; the service builds its own DownloadItem from the
     * url.
     */
    public static void enqueue(Context context, DownloadItem item, int type) {
        context.startService(new Intent(context, DownloadService.class).putExtra("url", item.url).putExtra("type", type));
    }

    // the running loop stops at its next block and marks the download paused
    public static void pauseDownload(Context context, DownloadItem item) {
        // Does nothing for a url with no held download, e.g. one that already finished and was
        // removed.
        DownloadTaskHolder holder = tasks.get(item.url);
        if (holder != null) holder.listenerHolder.active = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        DownloadTaskHolder holder = tasks.get(url);
        if (holder == null) {
            // Type matters only for a new holder: it picks the folder and is passed to the
            // notifier. It defaults to 1 when missing.
            int type = intent.getIntExtra("type", 1);
            DownloadItem item = new DownloadItem(url);
            // The holder keeps this File, so a later run for the same url appends to the same
            // partial file.
            File file = new File(StorageUtils.getDownloadFolder(this, type), FileNames.concat(URLUtil.guessFileName(url, null, null), "downloading"));
            DownloadCompleteNotifier notifier = new DownloadCompleteNotifier(item, NotificationManagerCompat.from(this), this, this, EventBus.getDefault(), type);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getManager().createNotificationChannel(new NotificationChannel("download", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            notifier.progressBuilder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, "download") : new Notification.Builder(this))
                    .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(URLUtil.guessFileName(url, null, null));
            holder = new DownloadTaskHolder(new ConfigRequest(item, file), notifier);
            tasks.put(url, holder);
            // The new item itself is posted once; later updates come as DownloadEvent.
            EventBus.getDefault().post(item);
        } else if (holder.listenerHolder.active) {
            // A download that is already running ignores the repeated start, so no second thread
            // is created.
            return START_NOT_STICKY;
        }
        // Set before the thread starts, so the loop's first check sees it true.
        holder.listenerHolder.active = true;
        DownloadTaskHolder task = holder;
        new Thread(() -> download(task)).start();
        return START_NOT_STICKY;
    }

    public void download(DownloadTaskHolder holder) {
        DownloadItem item = holder.config.item;
        TransferState state = holder.listenerHolder;
        DownloadCompleteNotifier notifier = (DownloadCompleteNotifier) state.listener;
        // Set at the start of every run, first or resumed.
        item.status = 3;
        EventBus.getDefault().post(new DownloadEvent(item));
        try {
            // Bytes already on disk; 0 when the file does not exist, so a first run asks for
            // bytes=0-.
            long done = holder.config.file.length();
            HttpURLConnection connection = (HttpURLConnection) new URL(item.url).openConnection();
            connection.setRequestProperty("Range", "bytes=" + done + "-");
            // 206 continues the partial file, 200 sends it all again
            if (connection.getResponseCode() != 206) done = 0;
            // The content length counts only what is sent, so total adds what is on disk: e.g.
            // 4,000 kept and 6,000 sent gives 10,000. An unknown length (-1) with nothing on disk
            // gives -1, so no progress is shown.
            long total = done + connection.getContentLengthLong();
            item.size = Formatter.formatShortFileSize(this, total);
            // Appends only when resuming; after a 200, done is 0, so the file is overwritten from
            // the start.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(holder.config.file, done > 0)) {
                byte[] buffer = new byte[8192];
                // The flag is checked before each read, so a pause takes effect within one 8 KB
                // block.
                for (int n; state.active && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Notifies only when the whole percentage changes: e.g. 2,500 of 10,000 gives
                    // 25, so there is at most one update per percent.
                    if (total > 0 && done * 100 / total != item.progress) {
                        item.progress = (int) (done * 100 / total);
                        // The url's hash is the notification id, so each update replaces this
                        // download's notification.
                        notifier.notificationManager.notify(item.url.hashCode(), notifier.progressBuilder.setProgress(100, item.progress, false).build());
                        EventBus.getDefault().post(new DownloadEvent(item));
                    }
                }
            }
            // The loop ended with active false, so pauseDownload stopped it: status 4, and the
            // holder stays in tasks for a resume.
            if (!state.active) {
                item.status = 4;
            } else {
                // Removed before the main-thread work, so a new enqueue of this url builds a fresh
                // holder.
                tasks.remove(item.url);
                main.post(() -> {
                    notifier.onComplete();
                    EventBus.getDefault().post(item);
                });
                // Skips the trailing DownloadEvent; the notifier and the item post report
                // completion.
                return;
            }
        } catch (IOException e) {
            // Any I/O failure, including a malformed url, gives status 5. The holder stays in
            // tasks, so a new enqueue retries from the partial file.
            item.status = 5;
        }
        // Leaves the holder inactive, so onStartCommand will start it again.
        state.active = false;
        EventBus.getDefault().post(new DownloadEvent(item));
    }

    @Override
    public NotificationManager getManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only through intents; binding returns no interface.
        return null;
    }
}
