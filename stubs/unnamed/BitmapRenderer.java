// Compile stand-in for a GL render-view library internal (bitmap renderer); nothing runs it.
package unnamed;

import android.graphics.Bitmap;

public class BitmapRenderer extends FrameRenderer {
    public Bitmap bitmap;
}
