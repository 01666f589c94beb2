/*
 * Plain carrier with public fields. The list constructor fixes name to video_items, so subscribers
 * can check name alone before reading items.
 */
package unnamed;

import java.util.List;

/**
 * The app's general bus message, told apart by name ("download_complete", "photo_preview_event"...).
 */
public class AnalyticsEvent {
    public String name;
    // the links found for a Facebook video; null in the named messages
    public List<VideoItem> items;

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public AnalyticsEvent(List<VideoItem> items) {
        this.name = "video_items";
        this.items = items;
    }
}
