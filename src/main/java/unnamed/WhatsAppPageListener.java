package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.view.whatsapp.WhatsAppActivity;

public class WhatsAppPageListener implements ViewPager.i {

    public final WhatsAppActivity activity;

    public WhatsAppPageListener(WhatsAppActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        PageChangeHandler handler = activity.activeTask;
        if (handler != null) {
            handler.handle();
        }
    }

    @Override
    public void a(int state) {

    }
}
