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

import unnamed.ViewUtils;

public class PlayerActivity_ViewBinding implements Unbinder {

  /**
   * Every view is required, so the layout must hold each id with the matching type. The effectList
   * id feeds rvFilterList.
   */
  public PlayerActivity_ViewBinding(PlayerActivity activity, View view) {
    activity.rvFilterList = ViewUtils.findRequiredViewAsType(view, R.id.effectList, "field 'rvFilterList'", RecyclerView.class);
    activity.btn_save = ViewUtils.findRequiredViewAsType(view, R.id.btn_save, "field 'btn_save'", ImageView.class);
    activity.btn_pause = ViewUtils.findRequiredViewAsType(view, R.id.btn_pause, "field 'btn_pause'", Button.class);
    activity.progress_barNew = ViewUtils.findRequiredViewAsType(view, R.id.progress_barNew, "field 'progress_barNew'", ConstraintLayout.class);
    activity.tv_progress = ViewUtils.findRequiredViewAsType(view, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    activity.tvTimeStart = ViewUtils.findRequiredViewAsType(view, R.id.tvTimeStart, "field 'tvTimeStart'", TextView.class);
    activity.tvTimeEnd = ViewUtils.findRequiredViewAsType(view, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    activity.btn_back = ViewUtils.findRequiredViewAsType(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    activity.gpuPlayerView = ViewUtils.findRequiredViewAsType(view, R.id.gpuPlayerView, "field 'gpuPlayerView'", GPUPlayerView.class);
    activity.nativeAds = ViewUtils.findRequiredViewAsType(view, R.id.nativeAds, "field 'nativeAds'", FrameLayout.class);
    activity.adView = ViewUtils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
  }

  /**
   * Empty, so the fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
