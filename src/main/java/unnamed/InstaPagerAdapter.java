/*
 * Supplies the two tabs of the Instagram screen, building each fragment when first needed and
 * titling it from string resources.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.insta.fragment.InstaFragment;

/**
 * Tab 0 fetches a post, tab 1 lists what was saved from Instagram.
 */
public class InstaPagerAdapter extends FragmentPagerAdapter {
    public Context context;

    public InstaPagerAdapter(Context context, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The argument 2 gives the Instagram saved list, where the Facebook adapter passes 1.
        return position == 0 ? new InstaFragment() : SavedMediaFragment.newInstance(2);
    }

    @Override
    public int getCount() {
        // Must match the positions that getItem and getPageTitle handle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.instagram : R.string.downloaded);
    }
}
