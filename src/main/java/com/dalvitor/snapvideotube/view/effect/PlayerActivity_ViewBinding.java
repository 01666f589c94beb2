/*
 * Assigns PlayerActivity's view fields from its content view by resource id: the filter list, the
 * save, pause and back controls, the save overlay and its text, both time labels, the GPU player
 * view and both ad containers. A missing id or a view of another type fails inside
 * ButterKnife.bind in onCreate, before any listener is attached. seekBar is not bound here because
 * onCreate looks it up itself, and unbind is empty, so every field keeps its view.
 */
package com.dalvitor.snapvideotube.view.effect;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.google.android.gms.ads.AdView;
import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class PlayerActivity_ViewBinding implements Unbinder {

  public PlayerActivity_ViewBinding(PlayerActivity activity, View view) {
    activity.rvFilterList = Utils.findRequiredViewAsType(view, R.id.effectList, "field 'rvFilterList'", RecyclerView.class);
    activity.btn_save = Utils.findRequiredViewAsType(view, R.id.btn_save, "field 'btn_save'", ImageView.class);
    activity.btn_pause = Utils.findRequiredViewAsType(view, R.id.btn_pause, "field 'btn_pause'", Button.class);
    activity.progress_barNew = Utils.findRequiredViewAsType(view, R.id.progress_barNew, "field 'progress_barNew'", ConstraintLayout.class);
    activity.tv_progress = Utils.findRequiredViewAsType(view, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    activity.tvTimeStart = Utils.findRequiredViewAsType(view, R.id.tvTimeStart, "field 'tvTimeStart'", TextView.class);
    activity.tvTimeEnd = Utils.findRequiredViewAsType(view, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    activity.btn_back = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    activity.gpuPlayerView = Utils.findRequiredViewAsType(view, R.id.gpuPlayerView, "field 'gpuPlayerView'", GPUPlayerView.class);
    activity.nativeAds = Utils.findRequiredViewAsType(view, R.id.nativeAds, "field 'nativeAds'", FrameLayout.class);
    activity.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
  }
}
