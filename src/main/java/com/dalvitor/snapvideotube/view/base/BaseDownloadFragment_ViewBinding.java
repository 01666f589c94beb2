/*
 * Looks up the empty text, both RecyclerViews, the progress bar, the download group and the load
 * frame by id and stores them in BaseDownloadFragment's public fields. Each lookup is optional, so
 * a view missing from the inflated layout leaves its field null rather than failing. unbind nulls
 * every field it set and forgets the target.
 */
package com.dalvitor.snapvideotube.view.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class BaseDownloadFragment_ViewBinding implements Unbinder {
    private BaseDownloadFragment target;

    public BaseDownloadFragment_ViewBinding(BaseDownloadFragment baseDownloadFragment, View view) {
        this.target = baseDownloadFragment;
        // Resource ids do not always match field names: tvEmpty feeds mEmptyView and pbLoading
        // feeds progressBar.
        baseDownloadFragment.mEmptyView = Utils.findOptionalViewAsType(view, R.id.tvEmpty, "field 'mEmptyView'", TextView.class);
        baseDownloadFragment.mRvDownload = Utils.findOptionalViewAsType(view, R.id.rvDownload, "field 'mRvDownload'", RecyclerView.class);
        baseDownloadFragment.rvHistory = Utils.findOptionalViewAsType(view, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
        baseDownloadFragment.progressBar = Utils.findOptionalViewAsType(view, R.id.pbLoading, "field 'progressBar'", ProgressBar.class);
        baseDownloadFragment.llGroupDownload = Utils.findOptionalViewAsType(view, R.id.llGroupDownload, "field 'llGroupDownload'", LinearLayout.class);
        baseDownloadFragment.flLoad = Utils.findOptionalViewAsType(view, R.id.flLoad, "field 'flLoad'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseDownloadFragment target = this.target;
        // The target is nulled below, so any second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEmptyView = null;
        target.mRvDownload = null;
        target.rvHistory = null;
        target.progressBar = null;
        target.llGroupDownload = null;
        target.flLoad = null;
    }
}
