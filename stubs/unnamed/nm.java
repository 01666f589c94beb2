// Compile stand-in for an ExoPlayer internal (ExoPlayerImplInternal); nothing runs it.
package unnamed;

public class nm {
    public static void a(nm internal, zm message) throws ExoPlayerException { }
}
