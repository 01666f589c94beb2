/*
 * Connects a MoreAdapter.VideoStudioViewHolder to its inflated row: the constructor finds the
 * cover and play-icon image views in the source view and stores them on the holder, and unbind
 * sets them back to null.
 */
package com.dalvitor.snapvideotube.view.more.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class MoreAdapter$VideoStudioViewHolder_ViewBinding implements Unbinder {
    private MoreAdapter.VideoStudioViewHolder target;

    public MoreAdapter$VideoStudioViewHolder_ViewBinding(com.dalvitor.snapvideotube.view.more.adapter.MoreAdapter.VideoStudioViewHolder target, View source) {
        this.target = target;
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        target.ivPlayVideo = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'ivPlayVideo'", ImageView.class);
    }

    @Override
    public void unbind() {
        MoreAdapter.VideoStudioViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.videoCover = null;
        target.ivPlayVideo = null;
    }
}
