// Compile stand-in for a GL render-view library internal (render view); nothing runs it.
package unnamed;

import android.opengl.GLSurfaceView;

public class RenderView {
    public FrameRenderer renderer;
    public boolean renderPending;
    public GLSurfaceView surfaceView;
}
