package com.dalvitor.snapvideotube.view.common.activity;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalvitor.snapvideotube.R;

import unnamed.ViewUtils;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Binds the player view by id. initializePlayer needs this done first.
     */
    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity videoPreviewActivity, View view) {
        videoPreviewActivity.mPlayerView = ViewUtils.findView(view, R.id.playerView, "field 'mPlayerView'", PlayerView.class);
    }
}
