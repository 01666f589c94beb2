/*
 * Hooked to the Twitter screen's pager, it finishes the activity's current ActionMode whenever
 * another page is selected, so a contextual bar opened on one tab does not carry over.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;
import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.view.twitter.TweetActivity;

/**
 * Leaving a tab ends its selection mode.
 */
public class TweetPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final TweetActivity activity;

    public TweetPageChangeListener(TweetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ActionMode handler = activity.activeTask;
        // When activeTask is null, a page change does nothing.
        if (handler != null) {
            handler.finish();
        }
    }
}
