/*
 * Advances the time of the filter it is given while a countdown runs. This is separate from the
 * preview's filter, which PreviewFilterTimer drives. The cast in the constructor requires a
 * TimedShaderFilter and throws ClassCastException otherwise.
 */
package unnamed;

import android.os.CountDownTimer;

import com.dalvitor.snapvideotube.view.effect.PlayerActivity;

/**
 * Moves the time of the animated filter handed to the composer on while a save runs.
 */
public class SaveFilterTimer extends CountDownTimer {
    public final TimedShaderFilter filter;
    public final long total;

    public SaveFilterTimer(PlayerActivity activity, long millisInFuture, long countDownInterval, ShaderFilter filter) {
        super(millisInFuture, countDownInterval);
        this.filter = (TimedShaderFilter) filter;
        this.total = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed seconds since the start: with total 5 000 ms and 4 000 ms left, time becomes
        // 1.0.
        filter.time = (total - millisUntilFinished) / 1000f;
    }

    @Override
    public void onFinish() {
    }
}
