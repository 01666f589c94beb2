/*
 * Binds a TweetView to a new TweetRequestHolder that points back to this presenter.
 */
package unnamed;

public class TweetPresenter {
    public TweetView view;
    public TweetRequestHolder requestHolder;

    public TweetPresenter(TweetView view) {
        this.view = view;
        requestHolder = new TweetRequestHolder(this);
    }
}
