/*
 * Fills MoreActivity's toolbar, empty-message text, list and progress bar fields by looking up
 * views by id, and sets them back to null on unbind. Each lookup is a required one, and the field
 * name string is passed along with it.
 */
package com.dalvitor.snapvideotube.view.more;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class MoreActivity_ViewBinding implements Unbinder {
    private MoreActivity target;

    public MoreActivity_ViewBinding(MoreActivity moreActivity, View view) {
        this.target = moreActivity;
        moreActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        moreActivity.mEmptyView = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
        moreActivity.rvHistory = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rvHistory'", RecyclerView.class);
        moreActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MoreActivity target = this.target;
        // Unbinding works only once; a second call throws because the target reference has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mEmptyView = null;
        target.rvHistory = null;
        target.progressBar = null;
    }
}
