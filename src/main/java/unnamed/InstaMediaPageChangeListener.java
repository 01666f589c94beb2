/*
 * Records the selected page in the fragment and updates its counter.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.view.insta.fragment.InstaFragment;

/**
 * The shown page is the item a single save downloads.
 */
public class InstaMediaPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final InstaFragment fragment;

    public InstaMediaPageChangeListener(InstaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentIndex = position;
        // One-based for display, so position 0 of 3 items shows 1/3; items.size() is read each
        // time, so the count follows list changes.
        fragment.txtCount.setText((position + 1) + "/" + fragment.items.size());
    }
}
