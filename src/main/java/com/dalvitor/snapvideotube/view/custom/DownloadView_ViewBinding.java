/*
 * Fills DownloadView's child fields from the inflated layout by resource id and sends taps on the
 * download button to onDownloadClicked. Each required lookup fails at bind time if its id is
 * missing or the view has another type, so the layout and the fields must stay in step.
 */
package com.dalvitor.snapvideotube.view.custom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownloadView_ViewBinding implements Unbinder {

  public DownloadView_ViewBinding(final DownloadView view, View source) {
    View downloadButton = Utils.findRequiredView(source, R.id.btnDownload, "field 'mDownloadButton' and method 'onDownloadClicked'");
    view.mDownloadButton = Utils.castView(downloadButton, R.id.btnDownload, "field 'mDownloadButton'", ImageButton.class);
    // DebouncingOnClickListener drops taps that come in right after one another, so a quick double
    // tap does not pause and then re-enqueue the item.
    downloadButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        view.onDownloadClicked();
      }
    });
    view.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view.mTvDownloadPerSize = Utils.findRequiredViewAsType(source, R.id.tvDownloadPerSize, "field 'mTvDownloadPerSize'", TextView.class);
    view.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    view.mDownloadView = Utils.findRequiredViewAsType(source, R.id.mDownload, "field 'mDownloadView'", DownloadView.class);
    view.txtPause = Utils.findRequiredViewAsType(source, R.id.txtPause, "field 'txtPause'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
