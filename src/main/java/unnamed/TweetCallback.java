/*
 * Receives the tweet lookup result for the Twitter screen and rebuilds its media pager from it.
 * Both outcomes dismiss the progress dialog first. On success, the pager is reset to the first
 * page and the screen switches from the how-to view to the display. One item shows the single save
 * button, while several show the counter and the multi-save row. The fragment is reached through
 * requestHolder.presenter.view, which must be a TweetFragment.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.CommonItem;
import com.dalvitor.snapvideotube.view.twitter.fragment.TweetFragment;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.VideoInfo;

/**
 * Pages the tweet's media: a photo as it is, a video or gif as its highest-bitrate mp4 with the
 * photo as cover. A failed lookup means the link names no tweet.
 */
public class TweetCallback extends Callback<Tweet> {
    public TweetRequestHolder requestHolder;

    public TweetCallback(TweetRequestHolder requestHolder) {
        this.requestHolder = requestHolder;
    }

    @Override
    public void success(Result<Tweet> result) {
        TweetFragment fragment = (TweetFragment) requestHolder.presenter.view;
        fragment.progressDialog.dismiss();
        fragment.items.clear();
        for (MediaEntity media : result.data.extendedEntities.media) {
            // best is reset for each media entity, so every video picks its own variant.
            VideoInfo.Variant best = null;
            if (media.videoInfo != null) {
                for (VideoInfo.Variant variant : media.videoInfo.variants) {
                    // Only mp4 variants count, and on equal bitrates the first one seen is kept.
                    // Of mp4 variants at 832 000 and 2 176 000, the 2 176 000 one wins.
                    if ("video/mp4".equals(variant.contentType) && (best == null || variant.bitrate > best.bitrate)) {
                        best = variant;
                    }
                }
            }
            // An entity that is neither a photo nor has an mp4 variant adds no item, so items can
            // end up shorter than the media list, or empty.
            if ("photo".equals(media.type)) {
                fragment.items.add(new CommonItem(false, media.mediaUrlHttps, media.mediaUrlHttps));
            } else if (best != null) {
                fragment.items.add(new CommonItem(true, best.url, media.mediaUrlHttps));
            }
        }
        // The adapter now shares the fragment's own list. Its getItemPosition returns
        // POSITION_NONE, so notifyDataSetChanged rebuilds every page.
        fragment.pagerAdapter.items = fragment.items;
        fragment.pagerAdapter.notifyDataSetChanged();
        fragment.mViewPager.setCurrentItem(0);
        // mediaUrl is what a single save downloads. It is null when no media produced an item.
        fragment.mediaUrl = fragment.items.isEmpty() ? null : fragment.items.get(0).url;
        fragment.mViewHowTo.setVisibility(View.GONE);
        fragment.mViewDisplay.setVisibility(View.VISIBLE);
        // With two or more items, the counter and multi-save row replace the single save button; 3
        // items show "1/3". The counter text is set even when it is hidden.
        boolean multi = fragment.items.size() > 1;
        fragment.txtCount.setText("1/" + fragment.items.size());
        fragment.txtCount.setVisibility(multi ? View.VISIBLE : View.GONE);
        fragment.llMulti.setVisibility(multi ? View.VISIBLE : View.GONE);
        fragment.btnSave.setVisibility(multi ? View.GONE : View.VISIBLE);
    }

    @Override
    public void failure(TwitterException exception) {
        // Every failure, network errors included, shows the invalid-link message.
        TweetFragment fragment = (TweetFragment) requestHolder.presenter.view;
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.activity, fragment.activity.getString(R.string.link_invalid), Toast.LENGTH_SHORT).show();
    }
}
