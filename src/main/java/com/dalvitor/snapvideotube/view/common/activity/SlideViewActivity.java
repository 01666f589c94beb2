/*
 * Full-screen pager over the CommonItem list passed in the "images" intent extra, shown through
 * TweetFragmentPagerAdapter. txtCount shows a one-based "position/total" counter. The activity is
 * its own page listener: onPageSelected records currentPosition, and both selection and scrolling
 * redraw the counter from it. When the extra is absent, no adapter or listener is installed.
 */
package com.dalvitor.snapvideotube.view.common.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.CommonItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileNames;
import unnamed.TweetFragmentPagerAdapter;

public class SlideViewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    public List<CommonItem> images = new ArrayList<>();

    public TweetFragmentPagerAdapter imageAdapter;

    public ViewPager mViewPager;
    public Toolbar mToolbar;
    public TextView txtCount;
    /**
     * Zero-based index of the last selected page; the counter shows it plus one.
     */
    public int currentPosition;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        String json = images.get(position).json;
        // Uses the stored selected position, not the scrolled one, so the text changes only once a
        // page is selected, e.g. index 2 of 5 reads "3/5".
        txtCount.setText((currentPosition + 1) + "/" + images.size());
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
        txtCount.setText((currentPosition + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Replaces the empty initial list; it becomes null when the extra is missing.
        images = getIntent().getParcelableArrayListExtra("images");
        if (images != null) {
            String jsonItem = images.get(0).json;
            imageAdapter = new TweetFragmentPagerAdapter(this, images);
            mViewPager.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
            // Jumps to the first page without animation before the listener is attached.
            mViewPager.setCurrentItem(0, false);
            mViewPager.addOnPageChangeListener(this);
            // Counter for the first page; later updates come from the page listener methods.
            txtCount.setText(FileNames.newBuilder("1/").append(images.size()).toString());
        }
    }
}
