package com.dalvitor.snapvideotube.view.more.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import unnamed.ViewUtils;

/**
 * Fills the holder's two image fields from an inflated row; the row layout must contain
 * video_cover and iv_play_video as ImageViews.
 */
public class MoreAdapter$VideoStudioViewHolder_ViewBinding implements Unbinder {
    public MoreAdapter$VideoStudioViewHolder_ViewBinding(com.dalvitor.snapvideotube.view.more.adapter.MoreAdapter.VideoStudioViewHolder target, View source) {
        target.videoCover = ViewUtils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        target.ivPlayVideo = ViewUtils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'ivPlayVideo'", ImageView.class);
    }
}
