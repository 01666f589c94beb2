package com.dalvitor.snapvideotube.view.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import unnamed.ViewUtils;

public class BaseDownloadFragment_ViewBinding implements Unbinder {
    /**
     * Fills the fragment's view fields by id from the root inflated in onCreateView. Each new view
     * replaces these references, so they always point at the latest hierarchy.
     */
    public BaseDownloadFragment_ViewBinding(BaseDownloadFragment baseDownloadFragment, View view) {
        baseDownloadFragment.mEmptyView = ViewUtils.findView(view, R.id.tvEmpty, "field 'mEmptyView'", TextView.class);
        baseDownloadFragment.mRvDownload = ViewUtils.findView(view, R.id.rvDownload, "field 'mRvDownload'", RecyclerView.class);
        baseDownloadFragment.rvHistory = ViewUtils.findView(view, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
        baseDownloadFragment.progressBar = ViewUtils.findView(view, R.id.pbLoading, "field 'progressBar'", ProgressBar.class);
        baseDownloadFragment.llGroupDownload = ViewUtils.findView(view, R.id.llGroupDownload, "field 'llGroupDownload'", LinearLayout.class);
        baseDownloadFragment.flLoad = ViewUtils.findView(view, R.id.flLoad, "field 'flLoad'", FrameLayout.class);
    }
}
