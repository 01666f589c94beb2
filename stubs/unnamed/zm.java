// Compile stand-in for an ExoPlayer internal (PlayerMessage); nothing runs it.
package unnamed;

public class zm { }
