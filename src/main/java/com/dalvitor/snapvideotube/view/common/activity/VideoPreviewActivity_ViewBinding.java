/*
 * Stores the PlayerView with id playerView into VideoPreviewActivity's field, leaving it null if
 * absent. unbind clears that field and the target, and a second call throws.
 */
package com.dalvitor.snapvideotube.view.common.activity;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    private VideoPreviewActivity target;

    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity videoPreviewActivity, View view) {
        this.target = videoPreviewActivity;
        videoPreviewActivity.mPlayerView = Utils.findOptionalViewAsType(view, R.id.playerView, "field 'mPlayerView'", PlayerView.class);
    }

    @Override
    public void unbind() {
        VideoPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPlayerView = null;
    }
}
