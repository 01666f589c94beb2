// Compile stand-in for an ExoPlayer internal (ParsableByteArray); nothing runs it.
package unnamed;

public class wv {
    public byte[] a;
    public int b;

    public wv(int limit) { }

    public int a() { return 0; }

    public void e(int position) { }

    public int l() { return 0; }

    public void f(int bytes) { }

    public int k() { return 0; }
}
