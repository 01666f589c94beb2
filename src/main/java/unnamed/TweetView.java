package unnamed;

/**
 * The Twitter lookup screen, as its presenter knows it.
 */
public interface TweetView {
}
