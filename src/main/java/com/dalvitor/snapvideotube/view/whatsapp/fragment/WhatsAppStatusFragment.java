/*
 * Lists status files for the WhatsApp tab. loadData cancels any running load and starts
 * LoadStatusesTask, which scans both folders on a background thread. The task then hands the
 * combined list to onDataLoaded on the main thread. The bus handler triggers that reload for every
 * AnalyticsEvent except download_complete.
 */
package com.dalvitor.snapvideotube.view.whatsapp.fragment;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.Menu;

import androidx.appcompat.view.ActionMode;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;
import com.dalvitor.snapvideotube.view.whatsapp.adapter.WhatsAppAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AnalyticsEvent;

/**
 * The statuses tab: the photos and videos in WhatsApp's status folder.
 */
public class WhatsAppStatusFragment extends BaseWhatsAppFragment {
    // under the external storage; the second is where WhatsApp keeps them from Android 11 on
    public static final String[] STATUS_FOLDERS = {"/WhatsApp/Media/.Statuses",
            "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_whatsapp;
    }

    @Override
    public void initViews() {
        adapter = new WhatsAppAdapter(activity, false);
    }

    @Override
    public void loadData() {
        // Cancelled first, so an older scan cannot deliver its rows after a newer one.
        cancelTask();
        downloadTask = new LoadStatusesTask().execute();
    }

    @Override
    public void setupActionMenu(ActionMode mode, Menu menu) {
    }

    /**
     * A save or delete, here or in a preview, changes the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnalyticsEvent event) {
        // This includes video_items and the preview events; any such message rescans both folders.
        if (!event.name.equals("download_complete")) {
            loadData();
        }
    }

    public class LoadStatusesTask extends AsyncTask<Void, Void, List<WhatsAppItem>> {
        @Override
        protected List<WhatsAppItem> doInBackground(Void... voids) {
            List<WhatsAppItem> list = new ArrayList<>();
            for (String folder : STATUS_FOLDERS) {
                // listFiles gives null when the folder is missing or unreadable, e.g. when only
                // one of the two exists.
                File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    // Lowercased first, so IMG.JPG matches; names such as .nomedia are skipped.
                    if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|mp4|3gp|mkv|webm|mov)")) {
                        // No MediaStore id is looked up here, so -1 is stored.
                        list.add(new WhatsAppItem(file.getPath(), -1));
                    }
                }
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<WhatsAppItem> items) {
            // Runs on the main thread, after the scan.
            onDataLoaded(items);
        }
    }
}
