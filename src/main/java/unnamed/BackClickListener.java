/*
 * Click listener that forwards every click to the given PlayerActivity's onBackPressed, so the
 * view acts like the back key.
 */
package unnamed;

import android.view.View;

import com.dalvitor.snapvideotube.view.effect.PlayerActivity;

public class BackClickListener implements View.OnClickListener {
    public final PlayerActivity activity;

    public BackClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
