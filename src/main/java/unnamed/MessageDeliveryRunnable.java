/*
 * Runnable that delivers a player message to its target on whatever thread runs it. A playback
 * error is logged and then rethrown unchecked.
 */
package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;

public class MessageDeliveryRunnable implements Runnable {

    public final ExoPlayerImplInternal owner;
    public final PlayerMessage message;

    public MessageDeliveryRunnable(ExoPlayerImplInternal owner, PlayerMessage message) {
      this.owner = owner;
      this.message = message;
    }

    @Override
    public void run() {
      try {
        ExoPlayerImplInternal.deliverMessage(owner, message);
      } catch (ExoPlaybackException e) {
        Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
        // Rethrowing lets the failure surface on the executing thread instead of being silently
        // lost after logging.
        throw new RuntimeException(e);
      }
    }
}
