/*
 * Sets up the Instagram download screen on the shared base layout: an InstaPagerAdapter goes into
 * the pager, the tabs are linked to it, and a page listener that gets this activity is added.
 */
package com.dalvitor.snapvideotube.view.insta;

import android.view.MenuItem;

import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.base.BaseActivity;

import java.util.Objects;

import unnamed.InstaPageChangeListener;
import unnamed.InstaPagerAdapter;

public class InstaActivity extends BaseActivity {

    /**
     * Public and assigned only in setupViews, so it is null before that runs.
     */
    public InstaPagerAdapter pagerAdapter;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupViews() {
        mToolbar.setTitle(getString(R.string.title_download_ig));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment; the
        // others stay started.
        pagerAdapter = new InstaPagerAdapter(this, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new InstaPageChangeListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

}
