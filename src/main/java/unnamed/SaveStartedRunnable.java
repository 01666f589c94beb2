/*
 * Puts the player screen into its saving state by showing the progress bar and a "compressing...
 * 0%" label. It touches views, so it must run on the main thread.
 */
package unnamed;

import android.view.View;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.effect.PlayerActivity;

/**
 * Shows the saving overlay at 0%.
 */
public class SaveStartedRunnable implements Runnable {
    public final PlayerActivity activity;

    public SaveStartedRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progress_barNew.setVisibility(View.VISIBLE);
        activity.tv_progress.setText(activity.getString(R.string.compressing) + "...  0%");
    }
}
