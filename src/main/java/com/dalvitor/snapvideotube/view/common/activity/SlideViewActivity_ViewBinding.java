/*
 * Fills SlideViewActivity's toolbar, view pager and counter text fields by resource id using
 * optional lookups, so any view absent from the layout stays null. unbind nulls all three and
 * clears the target, throwing if called twice.
 */
package com.dalvitor.snapvideotube.view.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class SlideViewActivity_ViewBinding implements Unbinder {
    private SlideViewActivity target;

    public SlideViewActivity_ViewBinding(SlideViewActivity slideViewActivity, View view) {
        this.target = slideViewActivity;
        slideViewActivity.mToolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        slideViewActivity.mViewPager = Utils.findOptionalViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        slideViewActivity.txtCount = Utils.findOptionalViewAsType(view, R.id.txtCount, "field 'txtCount'", TextView.class);
    }

    @Override
    public void unbind() {
        SlideViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mViewPager = null;
        target.txtCount = null;
    }
}
