/*
 * Refreshes the player screen's seek bar and its elapsed and total time labels from the player on
 * each run, so a repeating caller such as ProgressHandler keeps them moving. Nothing is touched
 * unless the player is in the ready state.
 */
package unnamed;

import com.dalvitor.snapvideotube.view.effect.PlayerActivity;
import com.google.android.exoplayer2.Player;

/**
 * Seek bar and times follow playback; the duration is known once the player is ready.
 */
public class PlaybackProgressCallback implements Runnable {
    public final PlayerActivity activity;

    public PlaybackProgressCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.player.getPlaybackState() == Player.STATE_READY) {
            long position = activity.player.getCurrentPosition(), duration = activity.player.getDuration();
            // The position is scaled to the bar's max, multiplied in long before dividing: 30 000
            // ms of 120 000 ms on a max of 100 gives 25.
            activity.seekBar.setProgress((int) (position * activity.seekBar.getMax() / duration));
            activity.tvTimeStart.setText(StorageUtils.formatDuration(position));
            activity.tvTimeEnd.setText(StorageUtils.formatDuration(duration));
        }
    }
}
