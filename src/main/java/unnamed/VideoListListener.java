/*
 * Receives either the list of found VideoItems or the empty-state signal.
 */
package unnamed;

import java.util.List;

public interface VideoListListener {
    void publishVideos(List<VideoItem> videoItems);

    void showEmptyState();
}
