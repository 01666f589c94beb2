// Compile stand-in for an ExoPlayer internal (ExoPlaybackException); nothing runs it.
package unnamed;

public class ExoPlayerException extends Exception { }
