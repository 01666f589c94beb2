package com.dalvitor.snapvideotube.view.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dalvitor.snapvideotube.R;

import unnamed.ViewUtils;

public class BaseActivity_ViewBinding implements Unbinder {
    /**
     * Copies the toolbar, pager and tab views, matched by id, into the activity's public fields.
     */
    public BaseActivity_ViewBinding(BaseActivity baseActivity, View view) {
        baseActivity.mToolbar = ViewUtils.findView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        baseActivity.mViewPager = ViewUtils.findView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        baseActivity.mTabs = ViewUtils.findView(view, R.id.tabs, "field 'mTabs'", TabLayout.class);
    }
}
