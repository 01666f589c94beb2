/*
 * Seeks the player when the user drags the seek bar and updates the elapsed-time label at once.
 * Changes to progress made from code, such as those by PlaybackProgressCallback, have fromUser
 * false and do not seek.
 */
package unnamed;

import android.widget.SeekBar;

import com.dalvitor.snapvideotube.view.effect.PlayerActivity;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerActivity activity;

    public SeekBarChangeListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The reverse of the progress scaling: progress 25 of max 100 on a 120 000 ms video
            // seeks to 30 000 ms.
            long position = activity.player.getDuration() * progress / seekBar.getMax();
            activity.player.seekTo(position);
            activity.tvTimeStart.setText(StorageUtils.formatDuration(position));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
