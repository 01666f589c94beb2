/*
 * Advances the time of the player screen's preview filter while a countdown runs. The cast in
 * onTick requires activity.glFilter to be a TimedShaderFilter, or each tick throws
 * ClassCastException.
 */
package unnamed;

import android.os.CountDownTimer;

import com.dalvitor.snapvideotube.view.effect.PlayerActivity;

/**
 * Moves the time of the preview's animated filter on.
 */
public class PreviewFilterTimer extends CountDownTimer {
    public final PlayerActivity activity;
    public final long total;

    public PreviewFilterTimer(PlayerActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.total = millisInFuture;
    }

    /**
     * Elapsed seconds since the start: with total 10 000 ms and 7 500 ms left, time becomes 2.5.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        ((TimedShaderFilter) activity.glFilter).time = (total - millisUntilFinished) / 1000f;
    }

    @Override
    public void onFinish() {
    }
}
