/*
 * Builds the tweet media pages from a CommonItem list that callers may replace through items. Each
 * page is inflated from item_media_page, gets its cover from Glide, and shows the play badge for
 * videos. The page view itself serves as the pager's key for that page. A tap opens
 * VideoPreviewActivity with the URL under "key_preview", or SlideViewActivity with the item list
 * under "images".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.CommonItem;
import com.dalvitor.snapvideotube.view.common.activity.SlideViewActivity;
import com.dalvitor.snapvideotube.view.common.activity.VideoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per media item: its cover, with a play badge on videos. A click plays a video's URL
 * or opens the photos in SlideViewActivity; inside SlideViewActivity a click does nothing.
 */
public class TweetFragmentPagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * TweetCallback replaces this with the fragment's own list, so notifyDataSetChanged must
     * follow any change to that list.
     */
    public List<CommonItem> items = new ArrayList<>();

    public TweetFragmentPagerAdapter(Context context) {
        this.context = context;
    }

    public TweetFragmentPagerAdapter(Context context, List<CommonItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so comparing identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CommonItem item = items.get(position);
        // Inflated without attaching and then added once below, so destroyItem can remove the same
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_media_page, container, false);
        Glide.with(context).load(item.cover).into((ImageView) view.findViewById(R.id.iv_cover));
        view.findViewById(R.id.iv_play).setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> {
            // Otherwise a tap inside SlideViewActivity would start another SlideViewActivity on
            // top of itself.
            if (context instanceof SlideViewActivity) {
                return;
            }
            // The photo case passes every item, videos included, as a new ArrayList, which
            // putParcelableArrayListExtra needs, so CommonItem must be Parcelable.
            context.startActivity(item.isVideo ? new Intent(context, VideoPreviewActivity.class).putExtra("key_preview", item.url)
                    : new Intent(context, SlideViewActivity.class).putParcelableArrayListExtra("images", new ArrayList<>(items)));
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // The fragments clear and refill the same list, so every page is rebuilt.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
