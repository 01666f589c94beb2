/*
 * On a click, calls PlayerActivity.startCodec with the activity this listener was built with.
 */
package unnamed;

import android.view.View;

import com.dalvitor.snapvideotube.view.effect.PlayerActivity;

public class SaveClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public SaveClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerActivity.startCodec(activity);
    }
}
