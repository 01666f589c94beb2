/*
 * Runs a tabbed Facebook download screen on the shared base layout. setupViews fills the base
 * toolbar, pager and tabs, wiring a FacebookPagerAdapter and a page listener that receives this
 * activity. On the first page, a back press goes to the position-0 fragment, so it can handle it
 * before the activity closes.
 */
package com.dalvitor.snapvideotube.view.fb;

import android.view.MenuItem;

import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.base.BaseActivity;

import java.util.Objects;

import unnamed.FacebookPageChangeListener;
import unnamed.FacebookPagerAdapter;
import unnamed.FacebookVideoFragment;

public class FacebookActivity extends BaseActivity {

    /**
     * Defaults to 0, so onBackPressed applies the first-page check until other code sets it.
     */
    public int pageIndex;

    @Override
    public void onBackPressed() {
        if (pageIndex == 0) {
            // Looks up the position-0 fragment by the tag FragmentPagerAdapter gives it, which is
            // built from the pager id and the position.
            FacebookVideoFragment fragment = (FacebookVideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + 0);
            if (fragment == null || fragment.goBackInWebView()) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupViews() {
        mToolbar.setTitle(getString(R.string.title_download_fb));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        FacebookPagerAdapter mediaAdapter = new FacebookPagerAdapter(this, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager.setAdapter(mediaAdapter);
        mTabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new FacebookPageChangeListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

}
