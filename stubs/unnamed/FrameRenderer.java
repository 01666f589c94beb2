// Compile stand-in for a GL render-view library internal (renderer); nothing runs it.
package unnamed;

public class FrameRenderer {
    public void release() { }
}
