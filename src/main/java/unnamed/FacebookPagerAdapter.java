/*
 * Supplies the two tabs of the Facebook screen, with their titles taken from string resources.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvitor.snapvideotube.R;

/**
 * Tab 0 browses Facebook, tab 1 lists what was saved from Facebook.
 */
public class FacebookPagerAdapter extends FragmentPagerAdapter {
    public Context context;

    public FacebookPagerAdapter(Context context, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only calls this when it has no fragment for that position yet; the Instagram
        // adapter passes 2 where this one passes 1.
        return position == 0 ? new FacebookVideoFragment() : SavedMediaFragment.newInstance(1);
    }

    @Override
    public int getCount() {
        // Must agree with the positions that getItem and getPageTitle handle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.facebook : R.string.downloaded);
    }
}
