/*
 * On each page change, points the fragment's mediaUrl at the item shown and updates the "n/total"
 * counter, keeping both in step with the pager.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.view.twitter.fragment.TweetFragment;

/**
 * The shown page's item is the one a single save downloads.
 */
public class TweetFragmentPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final TweetFragment fragment;

    public TweetFragmentPageListener(TweetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.mediaUrl = fragment.items.get(position).url;
        // position counts from zero, so the third of 4 pages shows "3/4".
        fragment.txtCount.setText((position + 1) + "/" + fragment.items.size());
    }
}
