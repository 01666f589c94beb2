/*
 * Builds the Twitter screen on the shared base layout: it sets the toolbar title and up arrow,
 * attaches a TweetPagerAdapter to the pager, builds tabs from it and adds a
 * TweetPageChangeListener. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the fragment on the
 * shown page is resumed.
 */
package com.dalvitor.snapvideotube.view.twitter;

import android.view.MenuItem;

import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.base.BaseActivity;

import java.util.Objects;

import unnamed.TweetPageChangeListener;
import unnamed.TweetPagerAdapter;

public class TweetActivity extends BaseActivity {
    public TweetPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        mToolbar.setTitle(getString(R.string.twitter));
        // requireNonNull throws NullPointerException if no support action bar is set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new TweetPagerAdapter(this, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mViewPager.setAdapter(pagerAdapter);

        mTabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TweetPageChangeListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
