/*
 * Holds a back-reference to the TweetPresenter, which creates it in its own constructor.
 */
package unnamed;

/**
 * Carries the presenter, and through it the screen, to the tweet lookup's callback.
 */
public class TweetRequestHolder {
    public TweetPresenter presenter;

    public TweetRequestHolder(TweetPresenter presenter) {
        this.presenter = presenter;
    }
}
