/*
 * Hub activity: its buttons start a source screen, and a horizontal list shows recent saved files.
 * LoadSavedItemsTask loads the files and calls back onDataLoaded, which sorts them by file
 * modification time and hands them to the adapter. A reload happens on every onStart, and also
 * whenever a photo or video preview posts its event on the default EventBus. The activity stays
 * registered on that bus from onCreate to onDestroy. Tapping an item opens the video player, or a
 * photo pager built from the photos in the list.
 */
package com.dalvitor.snapvideotube;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.snapvideotube.model.WhatsAppItem;
import com.dalvitor.snapvideotube.view.fb.FacebookActivity;
import com.dalvitor.snapvideotube.view.insta.InstaActivity;
import com.dalvitor.snapvideotube.view.more.MoreActivity;
import com.dalvitor.snapvideotube.view.more.adapter.MoreAdapter;
import com.dalvitor.snapvideotube.view.preview.PhotoPreviewFragment;
import com.dalvitor.snapvideotube.view.preview.VideoPreviewActivity;
import com.dalvitor.snapvideotube.view.twitter.TweetActivity;
import com.dalvitor.snapvideotube.view.whatsapp.WhatsAppActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.LoadSavedItemsTask;
import unnamed.OnDataLoadedListener;
import unnamed.OnItemClickListener;
import unnamed.StorageUtils;

/**
 * Home screen: opens the screen of each source and the saved files, and shows the newest saved
 * items in a strip.
 */
public class MainActivity extends AppCompatActivity implements OnDataLoadedListener<List<WhatsAppItem>>, OnItemClickListener<WhatsAppItem> {
    public MoreAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adapter = new MoreAdapter(this);
        // The adapter reports taps through this activity's onItemClick.
        adapter.listener = this;
        RecyclerView rvRecent = findViewById(R.id.rv_recent);
        rvRecent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRecent.setAdapter(adapter);
        // Registered here and unregistered in onDestroy, so preview events still arrive while the
        // activity is stopped.
        EventBus.getDefault().register(this);
    }

    // each time the hub comes to the front, so files saved on other screens show
    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void loadData() {
        new LoadSavedItemsTask(this, 5, this).execute();
    }

    @Override
    public void onDataLoaded(List<WhatsAppItem> items) {
        // Copied, so sorting does not reorder the list the task handed over.
        adapter.items = new ArrayList<>(items);
        // the newest first, whatever order the saved lists are sorted in
        Collections.sort(adapter.items, (a, b) -> Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified()));
        // Full refresh, since the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(AnalyticsEvent event) {
        // Only these two names reload; any other bus message, such as download_complete, is
        // ignored here.
        if ("photo_preview_event".equals(event.name) || "video_preview_event".equals(event.name)) {
            loadData();
        }
    }

    // the buttons' onClick
    public void openScreen(View view) {
        int id = view.getId();
        // Any id other than the four source buttons falls through to MoreActivity.
        startActivity(new Intent(this, id == R.id.btn_facebook ? FacebookActivity.class : id == R.id.btn_instagram ? InstaActivity.class
                : id == R.id.btn_twitter ? TweetActivity.class : id == R.id.btn_whatsapp ? WhatsAppActivity.class : MoreActivity.class));
    }

    @Override
    public void onItemClick(View view, WhatsAppItem item) {
        if (StorageUtils.isVideo(item.path)) {
            // Videos open in their own activity, given the path and flagged is_saved.
            startActivity(new Intent(this, VideoPreviewActivity.class).putExtra("key_preview", item.path).putExtra("is_saved", true));
        } else {
            // The pager gets only the photos, in the list's sorted order, plus the tapped photo's
            // path to start from.
            List<WhatsAppItem> photos = new ArrayList<>();
            for (WhatsAppItem photo : adapter.items) {
                if (!StorageUtils.isVideo(photo.path)) {
                    photos.add(photo);
                }
            }
            // Added over the activity's content view with an empty tag and no back stack entry.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PhotoPreviewFragment.newInstance(photos, item.path, 5, true), "").commit();
        }
    }
}
