/*
 * Follows the same pattern as the Twitter screen on the shared base layout. It titles the toolbar,
 * shows the up arrow, attaches a WhatsAppPagerAdapter built with the fragment manager,
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT and 4, builds tabs from it and adds a
 * WhatsAppPageListener.
 */
package com.dalvitor.snapvideotube.view.whatsapp;

import android.view.MenuItem;

import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.base.BaseActivity;

import java.util.Objects;

import unnamed.WhatsAppPageListener;
import unnamed.WhatsAppPagerAdapter;

public class WhatsAppActivity extends BaseActivity {
    public WhatsAppPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void setupViews() {
        mToolbar.setTitle(getString(R.string.whatsapp));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new WhatsAppPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, 4);
        mViewPager.setAdapter(pagerAdapter);

        mTabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new WhatsAppPageListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
