package com.dalvitor.snapvideotube.view.preview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalvitor.snapvideotube.R;

import unnamed.ViewClickListener;
import unnamed.ViewUtils;

/**
 * Binds the player view and the two toggled icons; delete, download and share clicks all go to
 * onVideoEvent, and there are no back or repost buttons here.
 */
public class VideoPreviewActivity_ViewBinding implements Unbinder {
    public VideoPreviewActivity_ViewBinding(final com.dalvitor.snapvideotube.view.preview.VideoPreviewActivity target, View source) {
        target.mPlayerView = ViewUtils.findRequiredViewAsType(source, R.id.exoplayer_view, "field 'mPlayerView'", PlayerView.class);
        // Each required id must exist in the activity layout with the expected view type.
        View deleteView = ViewUtils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onVideoEvent'");
        target.ivDelete = ViewUtils.castView(deleteView, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View p1) {
                target.onVideoEvent(p1);
            }
        });
        View downloadView = ViewUtils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onVideoEvent'");
        target.ivDownload = ViewUtils.castView(downloadView, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        downloadView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View p1) {
                target.onVideoEvent(p1);
            }
        });
        // Share needs only a click listener, so no field is stored.
        ViewUtils.findRequiredView(source, R.id.iv_share, "method 'onVideoEvent'").setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View p1) {
                target.onVideoEvent(p1);
            }
        });
    }
}
