package unnamed;

/**
 * The app's general bus message, told apart by name ("download_complete", "photo_preview_event"...).
 */
public class AnalyticsEvent {
    public String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }
}
