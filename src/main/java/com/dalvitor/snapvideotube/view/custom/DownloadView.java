/*
 * Shows one download row (title, progress bar, a "percent, size" label and a state icon) and keeps
 * it current from download events. The constructors fetch the app's EventBus, onFinishInflate
 * binds the child views, and the view subscribes only between attach and detach, so progress
 * events reach it only while it is on screen. setDownloadItem and every matching DownloadEvent
 * redraw through bindItem, and a tap on the button either pauses the item or enqueues it with
 * DownloadService.
 */
package com.dalvitor.snapvideotube.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.SocialApplication;
import com.dalvitor.snapvideotube.service.DownloadService;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import unnamed.DownloadEvent;
import unnamed.DownloadItem;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadView extends FrameLayout {

    public ImageButton mDownloadButton;

    public ProgressBar mProgressBar;
    
    public TextView mTvDownloadPerSize;
    
    public TextView mTvName;
    
    public DownloadView mDownloadView;

    public TextView txtPause;

    public Context context;

    public DownloadItem downloadItem;

    public EventBus eventBus;

    public DownloadView(Context context) {
        super(context);
        this.context = context;
        // The bus comes from the application component, so SocialApplication must be set up before
        // any of these views is created.
        eventBus = SocialApplication.getInstance().getAppComponent().eventBusProvider.get();
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        eventBus = SocialApplication.getInstance().getAppComponent().eventBusProvider.get();
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        eventBus = SocialApplication.getInstance().getAppComponent().eventBusProvider.get();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child fields stay null until this runs, so bindItem must not be called before
        // inflation finishes.
        ButterKnife.bind(this, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow; without that, the bus would keep
        // delivering to a detached view and keep holding it.
        eventBus.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        eventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    public void setDownloadItem(DownloadItem downloadItem){
        this.downloadItem = downloadItem;
        bindItem(downloadItem);
    }
    public final void bindItem(DownloadItem downloadItem) {
        mTvName.setText(downloadItem.title);
        mProgressBar.setProgress(downloadItem.progress);
        // For example, progress 42 and size "12 MB" give "42%, 12 MB".
        mTvDownloadPerSize.setText(String.format(Locale.ENGLISH, "%d%%, %s",
            downloadItem.progress, downloadItem.size));
        // Statuses other than 3, 4, 5 and 6 change neither the icon nor the pause label, so a
        // recycled view keeps what the previous item set.
        switch (downloadItem.status) {
            case 3:
                txtPause.setVisibility(GONE);
                mDownloadButton.setImageResource(R.drawable.ic_check);
                break;
            case 4:
            case 5:
                txtPause.setVisibility(VISIBLE);
                mDownloadButton.setImageResource(R.drawable.ic_control_play_100);
                break;
            case 6:
                // Posts the integer on EventBus.getDefault(), not on the eventBus field, and
                // leaves this row's views as they were.
                EventBus.getDefault().post(6);
                break;
        }

    }
    public void onDownloadClicked(){
        // Status 3 or 1 makes the tap a pause; any other status enqueues the item again.
        if (downloadItem.status == 3 || downloadItem.status == 1) {
            DownloadService.pauseDownload(getContext(), downloadItem);
        } else {
            Log.d("TAG", "onDownloadClicked: " + downloadItem.title);
            // download type: 1 Facebook and others, 2 Instagram, 3 Twitter
            int type = 1;
            if (downloadItem.title.contains("https://instagram")) {
                type = 2;

            } else if (downloadItem.title.contains("https://video.twimg")) {
                type = 3;
            } else if (downloadItem.title.contains("fbcdn.net")) {
                if(downloadItem.title.startsWith("https://video")){
                  type = 1;
                }
            }
            DownloadService.enqueue(context, downloadItem, type);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadProcessEvent(DownloadEvent event){
        // Events that arrive before setDownloadItem has run are ignored.
        if(downloadItem == null ) return;

        // Items are matched by title, so every row showing the same title takes the event's item.
        if(downloadItem.title.equals(event.item.title)){
            downloadItem = event.item;
            bindItem(downloadItem);
        }
    }
}
