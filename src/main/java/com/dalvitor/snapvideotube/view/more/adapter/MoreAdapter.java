/*
 * Feeds a RecyclerView with at most four WhatsAppItem entries, each shown as a cover thumbnail
 * with a play icon for videos. Callers fill the public items list and set listener directly.
 * onCreateViewHolder inflates a row whose views ButterKnife binds into the holder.
 * onBindViewHolder loads the item's path through Glide into a ThumbnailTarget and routes the row
 * click to the listener.
 */
package com.dalvitor.snapvideotube.view.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.util.ArrayList;

import unnamed.OnItemClickListener;
import unnamed.StorageUtils;
import unnamed.ThumbnailTarget;

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<WhatsAppItem> items = new ArrayList<>();
    public Context context;
    public OnItemClickListener<WhatsAppItem> listener;

    public MoreAdapter(Context context) {
        this.context = context;
    }

    public static Context getContext(MoreAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        // At most four items are shown.
        if (this.items.size() > 4) {
            return 4;
        }
        return this.items.size();
    }

    /**
     * Uses the capped count, so a list of seven items is not empty and only a list of zero is.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoStudioViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_video_story_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoStudioViewHolder vHolder = (VideoStudioViewHolder) holder;
        WhatsAppItem photo = this.items.get(position);
        // Loads the path as a center-cropped bitmap with both the disk and the memory cache
        // skipped, so each bind decodes the file anew; ThumbnailTarget receives the adapter and
        // the holder along with the cover view.
        Glide.with(this.context)
                .asBitmap()
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .load(photo.path)
                .into(new ThumbnailTarget(this, vHolder.videoCover, vHolder));
        // Only files that StorageUtils classifies as video get the play overlay; setting GONE for
        // the rest matters because a recycled holder keeps the visibility set for its previous
        // item.
        if (StorageUtils.isVideo(new File(photo.path).getAbsolutePath())) {
            vHolder.ivPlayVideo.setVisibility(View.VISIBLE);
        } else {
            vHolder.ivPlayVideo.setVisibility(View.GONE);
        }
        // The listener field is read when the click happens, so a listener set after binding still
        // gets clicks; while it is null, clicks are ignored.
        vHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, photo);
            }
        });
    }

    public class VideoStudioViewHolder extends RecyclerView.ViewHolder {
        public ImageView videoCover;
        public ImageView ivPlayVideo;

        public VideoStudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
