package com.dalvitor.snapvideotube.view.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import unnamed.ViewUtils;

public class SlideViewActivity_ViewBinding implements Unbinder {
    /**
     * Binds the toolbar, pager and counter label by id. The toolbar and pager use the same ids as
     * BaseActivity's binding.
     */
    public SlideViewActivity_ViewBinding(SlideViewActivity slideViewActivity, View view) {
        slideViewActivity.mToolbar = ViewUtils.findView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        slideViewActivity.mViewPager = ViewUtils.findView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        slideViewActivity.txtCount = ViewUtils.findView(view, R.id.txtCount, "field 'txtCount'", TextView.class);
    }
}
