// Compile stand-in for an ExoPlayer internal (ExoPlayerImplInternal, package-private there); nothing runs it.
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;

public class ExoPlayerImplInternal {
    /**
     * Delivers nothing; ExoPlayer's passes the message to its target.
     */
    public static void deliverMessage(ExoPlayerImplInternal internal, PlayerMessage message) throws ExoPlaybackException { }
}
