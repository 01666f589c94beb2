/*
 * Supplies the Twitter screen's two pages to a ViewPager: a new TweetFragment at position 0 and a
 * SavedMediaFragment of type 3 at any other position, titled from string resources through the
 * stored context.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.twitter.fragment.TweetFragment;

/**
 * Tab 0 looks up a tweet, tab 1 lists what was saved from Twitter.
 */
public class TweetPagerAdapter extends FragmentPagerAdapter {
    public Context context;

    public TweetPagerAdapter(Context context, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the saved list; 3 is the type handed to
        // SavedMediaFragment.newInstance.
        return position == 0 ? new TweetFragment() : SavedMediaFragment.newInstance(3);
    }

    @Override
    public int getCount() {
        // Fixed at 2, which keeps positions to 0 and 1 as getItem and getPageTitle expect.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.twitter : R.string.downloaded);
    }
}
