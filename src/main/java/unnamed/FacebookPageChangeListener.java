/*
 * On each page change, stores the new index in the activity and finishes the activity's active
 * ActionMode, if there is one.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;
import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.view.fb.FacebookActivity;

/**
 * Keeps the activity's page index for its Back handling; leaving a tab ends its selection mode.
 */
public class FacebookPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FacebookActivity activity;

    public FacebookPageChangeListener(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
        ActionMode handler = activity.activeTask;
        // Null when no selection mode is open, so nothing is finished.
        if (handler != null) {
            handler.finish();
        }
    }
}
