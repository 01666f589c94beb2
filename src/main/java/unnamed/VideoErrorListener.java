/*
 * A Volley error callback that ignores the VolleyError itself and forwards every failure to the
 * VideoListListener it was built with, as showEmptyState.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed link request leaves the sheet showing that nothing was found.
 */
public class VideoErrorListener implements Response.ErrorListener {
    public final VideoListListener listener;

    public VideoErrorListener(VideoListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.showEmptyState();
    }
}
