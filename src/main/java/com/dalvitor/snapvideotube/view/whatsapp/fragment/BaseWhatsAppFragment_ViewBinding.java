/*
 * Binds the four required views of the fragment's layout into its fields and keeps the fragment as
 * target so unbind can clear them. Each lookup throws when a view is missing or has the wrong
 * type, and the quoted string names the field in that error.
 */
package com.dalvitor.snapvideotube.view.whatsapp.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class BaseWhatsAppFragment_ViewBinding implements Unbinder {
    private BaseWhatsAppFragment target;

    public BaseWhatsAppFragment_ViewBinding(BaseWhatsAppFragment baseWhatsAppFragment, View view) {
        this.target = baseWhatsAppFragment;
        baseWhatsAppFragment.rvCommon = Utils.findRequiredViewAsType(view, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
        baseWhatsAppFragment.txtEmpty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'txtEmpty'", TextView.class);
        baseWhatsAppFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        baseWhatsAppFragment.mSwipe = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseWhatsAppFragment target = this.target;
        // unbind works only once, and a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call is caught by the check above.
        this.target = null;
        // After this, code that reads these fragment fields gets null.
        target.rvCommon = null;
        target.txtEmpty = null;
        target.progressBar = null;
        target.mSwipe = null;
    }
}
