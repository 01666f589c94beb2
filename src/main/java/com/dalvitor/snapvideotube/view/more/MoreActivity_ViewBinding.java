package com.dalvitor.snapvideotube.view.more;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import unnamed.ViewUtils;

/**
 * Fills the activity's four view fields from the inflated layout by id. onCreate uses rvHistory
 * and mToolbar right after ButterKnife.bind, so these must be set first.
 */
public class MoreActivity_ViewBinding implements Unbinder {
    public MoreActivity_ViewBinding(MoreActivity moreActivity, View view) {
        moreActivity.mToolbar = ViewUtils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        moreActivity.mEmptyView = ViewUtils.findRequiredViewAsType(view, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
        moreActivity.rvHistory = ViewUtils.findRequiredViewAsType(view, R.id.rv, "field 'rvHistory'", RecyclerView.class);
        moreActivity.progressBar = ViewUtils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }
}
