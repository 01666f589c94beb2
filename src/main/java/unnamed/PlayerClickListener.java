/*
 * Toggles play and pause on a tap on the player screen's video, and shows the pause button only
 * while the video is stopped.
 */
package unnamed;

import android.view.View;

import com.dalvitor.snapvideotube.view.effect.PlayerActivity;

/**
 * A tap on the video pauses or plays it; the pause button shows while paused.
 */
public class PlayerClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean playing = activity.player.getPlayWhenReady();
        activity.player.setPlayWhenReady(!playing);
        // playing holds the state before the toggle, so a video that was playing is now paused and
        // gets its pause button shown.
        activity.btn_pause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }
}
