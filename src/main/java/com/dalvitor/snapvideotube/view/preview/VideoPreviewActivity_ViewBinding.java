/*
 * Wires VideoPreviewActivity to its layout. It stores the player view and the delete and download
 * buttons on the activity and sends clicks on delete, download and share to onVideoEvent, which
 * picks the action by view id. unbind removes the two kept listeners and nulls the fields.
 */
package com.dalvitor.snapvideotube.view.preview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalvitor.snapvideotube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    private VideoPreviewActivity target;

    public VideoPreviewActivity_ViewBinding(final com.dalvitor.snapvideotube.view.preview.VideoPreviewActivity target, View source) {
        this.target = target;
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.exoplayer_view, "field 'mPlayerView'", PlayerView.class);
        // Delete and download are each found once, and that one view serves both as the typed
        // field and as the click source; a missing id or wrong view type throws with the quoted
        // field description.
        View deleteView = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onVideoEvent'");
        target.ivDelete = Utils.castView(deleteView, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onVideoEvent(p1);
            }
        });
        View downloadView = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onVideoEvent'");
        target.ivDownload = Utils.castView(downloadView, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onVideoEvent(p1);
            }
        });
        // Share is bound only for its click; no field holds it, so unbind leaves its listener in
        // place.
        Utils.findRequiredView(source, R.id.iv_share, "method 'onVideoEvent'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onVideoEvent(p1);
            }
        });
    }

    @Override
    public void unbind() {
        VideoPreviewActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivDelete.setOnClickListener(null);
        target.ivDownload.setOnClickListener(null);
        target.mPlayerView = null;
        target.ivDelete = null;
        target.ivDownload = null;
    }
}
