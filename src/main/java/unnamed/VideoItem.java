/*
 * A plain mutable holder with public url and title fields.
 */
package unnamed;

/**
 * One link of a Facebook video, with the video's title.
 */
public class VideoItem {
    public String url;
    public String title;
}
