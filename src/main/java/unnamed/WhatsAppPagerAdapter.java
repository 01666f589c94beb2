/*
 * Builds the WhatsApp screen's two pager pages: a fresh WhatsAppStatusFragment at position 0 and,
 * at any other position, a SavedMediaFragment for the type given at construction, with fixed
 * English titles.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvitor.snapvideotube.view.whatsapp.fragment.WhatsAppStatusFragment;

/**
 * The WhatsApp screen's tabs: the current statuses, then the saved files of the type.
 */
public class WhatsAppPagerAdapter extends FragmentPagerAdapter {
    /**
     * Passed unchanged to SavedMediaFragment.newInstance; the adapter does not check its range.
     */
    public final int type;

    public WhatsAppPagerAdapter(FragmentManager fm, int behavior, int type) {
        super(fm, behavior);
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new WhatsAppStatusFragment() : SavedMediaFragment.newInstance(type);
    }

    @Override
    public int getCount() {
        // Fixed at 2, so only positions 0 and 1 are ever asked for.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Status" : "Saved";
    }
}
