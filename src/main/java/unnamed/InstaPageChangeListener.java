/*
 * Finishes the activity's active ActionMode whenever another page is selected; unlike the Facebook
 * listener, it stores no page index.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;
import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.view.insta.InstaActivity;

/**
 * Leaving a tab ends its selection mode.
 */
public class InstaPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final InstaActivity activity;

    public InstaPageChangeListener(InstaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ActionMode handler = activity.activeTask;
        // Null when no selection mode is open.
        if (handler != null) {
            handler.finish();
        }
    }
}
