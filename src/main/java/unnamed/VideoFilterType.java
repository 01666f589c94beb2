/*
 * Lists the selectable video filters in strip order, each with a display label and a flag for
 * whether it is animated.
 */
package unnamed;

/**
 * The filters of the strip, DEFAULT first; the constant's name is also its preview asset
 * previewFilter/<NAME>.png and the tag in a saved file's name.
 */
public enum VideoFilterType {
    /**
     * Declaration order is strip order, so DEFAULT is position 0 and position 2 is SEPIA, labelled
     * Sepia.
     */
    DEFAULT("Normal", false), GRAY("Gray", false), SEPIA("Sepia", false), INVERT("Invert", false),
    VIGNETTE("Vignette", false), WAVE("Wave", true), PULSE("Pulse", true);

    public final String label;
    // animated: the filter follows a timer
    public final boolean timed;

    VideoFilterType(String label, boolean timed) {
        this.label = label;
        this.timed = timed;
    }
}
