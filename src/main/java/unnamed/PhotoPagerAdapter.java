/*
 * Builds each page as an ImageView that Glide fills from the photo's path, and uses that view as
 * the page key. The list is read live, so changes show after notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.util.List;

/**
 * One full-screen page per photo of the list it shares with the preview.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    public FragmentActivity activity;
    public List<WhatsAppItem> photos;

    public PhotoPagerAdapter(FragmentActivity activity, List<WhatsAppItem> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so the match is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // fitCenter scales the whole photo into the page without cropping.
        Glide.with(activity).load(photos.get(position).path).fitCenter().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView made in instantiateItem.
        container.removeView((View) object);
    }

    // Rebuilds every page on notifyDataSetChanged, so a deleted photo's page goes.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
