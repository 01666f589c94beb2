/*
 * Base screen for the app's activities. onCreate sets the layout the subclass names, binds its
 * views, installs the toolbar as the action bar with the title hidden, and only then calls
 * setupViews. The activity is registered on the default EventBus only between onStart and onStop.
 * While registered, an AnalyticsEvent named "download_complete" opens the rating dialog unless the
 * stored "IS_RATED" flag is true.
 */
package com.dalvitor.snapvideotube.view.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dalvitor.snapvideotube.utils.DialogRate;

import unnamed.AnalyticsEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.appcompat.view.ActionMode;
import unnamed.StorageUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar mToolbar;
    public ViewPager mViewPager;
    public TabLayout mTabs;
    /**
     * Current ActionMode as handed in by setActiveTask; clearActiveTask resets it to null.
     */
    public ActionMode activeTask;

    public void clearActiveTask() {
        activeTask = null;
    }

    public void setActiveTask(ActionMode activeTask) {
        this.activeTask = activeTask;
    }

    public abstract void setupViews();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the views up in the content
        // view.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Runs last, so subclass setup can rely on the bound views and the configured action bar.
        setupViews();

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register in onStart, so events reach this screen only while it is
        // started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the dialog can be shown directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRate(AnalyticsEvent event) {
        if (event.name.equals("download_complete")) {
            if (!StorageUtils.getBoolean(this, "IS_RATED")) {
                new DialogRate(this, 2).show();
            }
        }
    }

}
