/*
 * A Glide target that wraps the loaded bitmap in a RoundedBitmapDrawable with an 8 dp corner
 * radius and puts it on the holder's videoCover. The context comes through MoreAdapter.getContext,
 * so adapter must be set before the image arrives.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dalvitor.snapvideotube.view.more.adapter.MoreAdapter;

/**
 * Shows a strip thumbnail with rounded corners, as the WhatsApp grid does.
 */
public class ThumbnailTarget extends BitmapImageViewTarget {
    public MoreAdapter adapter;
    public MoreAdapter.VideoStudioViewHolder holder;

    public ThumbnailTarget(MoreAdapter adapter, ImageView view, MoreAdapter.VideoStudioViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void setResource(Bitmap resource) {
        // setResource is overridden, so the view passed to the constructor only shows the image if
        // it is holder.videoCover.
        Context context = MoreAdapter.getContext(adapter);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        // The radius is converted to pixels by screen density, so 8 dp at density 3 is 24 px.
        drawable.setCornerRadius(StorageUtils.dpToPx(context, 8));
        holder.videoCover.setImageDrawable(drawable);
    }
}
