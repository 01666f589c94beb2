/*
 * Whenever the ViewPager selects a page, finishes the activity's current action mode, held in
 * activeTask, if one is active; scroll callbacks do nothing.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;
import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.view.whatsapp.WhatsAppActivity;

public class WhatsAppPageListener implements ViewPager.OnPageChangeListener {

    public final WhatsAppActivity activity;

    public WhatsAppPageListener(WhatsAppActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ActionMode handler = activity.activeTask;
        if (handler != null) {
            handler.finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
