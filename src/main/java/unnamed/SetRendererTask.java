/*
 * Runnable that swaps a RenderView's renderer. The old renderer is released and its bitmap
 * recycled if it is a BitmapRenderer; then the new one is installed, flagged as pending, and a
 * render is requested.
 */
package unnamed;

public class SetRendererTask implements Runnable {
    public final RenderView view;
    public final FrameRenderer renderer;

    public SetRendererTask(RenderView view, FrameRenderer renderer) {
        this.view = view;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Release the old renderer.
        if (view.renderer != null) {
            view.renderer.release();
            if (view.renderer instanceof BitmapRenderer) {
                BitmapRenderer bitmapRenderer = (BitmapRenderer) view.renderer;
                // The isRecycled check and the cleared field keep the same bitmap from being
                // recycled twice.
                if (bitmapRenderer.bitmap != null && !bitmapRenderer.bitmap.isRecycled()) {
                    bitmapRenderer.bitmap.recycle();
                    bitmapRenderer.bitmap = null;
                }
            }

            view.renderer = null;
        }
        view.renderer = renderer;
        view.renderPending = true;
        view.surfaceView.requestRender();
    }
}
