/*
 * Shows WhatsApp media files in a RecyclerView as cells with a thumbnail, download, share and
 * delete controls and a selection checkbox. It keeps three lists. items holds the rows that are
 * shown and counted, allItems holds the full loaded set that selectAll copies from, and
 * selectedItems holds the current selection. The owning fragment fills items and allItems and sets
 * the listener fields before the list is bound. Click, long-click, check and download events go
 * out through those listeners. Share and delete are handled inside the adapter. The saved and
 * selectionMode flags decide which controls a bound cell shows.
 */
package com.dalvitor.snapvideotube.view.whatsapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CheckedChangeListener;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import unnamed.LongClickListener;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import unnamed.StorageUtils;

public class WhatsAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The full loaded set. Per-cell delete removes entries from it, and selectAll(true) copies the
     * whole of it into selectedItems.
     */
    public ArrayList<WhatsAppItem> allItems = new ArrayList<>();
    public Context context;
    public CheckedChangeListener<WhatsAppItem> checkedChangeListener;
    public LongClickListener<WhatsAppItem> longClickListener;
    public OnDownloadListener downloadListener;
    /**
     * The shown rows. getItemCount, every bound position and indexOf all refer to this list.
     */
    public List<WhatsAppItem> items = new ArrayList<>();
    /**
     * Set once in the constructor. When true, every bound cell hides its llMore strip.
     */
    public boolean saved;
    /**
     * Membership is tested with contains and remove, so WhatsAppItem's equals decides what counts
     * as selected.
     */
    public ArrayList<WhatsAppItem> selectedItems = new ArrayList<>();

    public OnItemClickListener itemClickListener;

    /**
     * When true, each bound cell shows its checkbox and tracks checks. Rows must be rebound after
     * a change for this to take effect.
     */
    public boolean selectionMode;

    public WhatsAppAdapter(Context context, boolean saved) {

        this.context = context;

        this.saved = saved;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored and the same layout is inflated every time, so onBindViewHolder
        // only ever receives a SaverHolder.
        return new SaverHolder(LayoutInflater.from(context).inflate(2131492944, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SaverHolder) {
            final SaverHolder holder = (SaverHolder) viewHolder;

            // The click and download lambdas below capture this position, so they act on
            // the index as it was at bind time.
            final WhatsAppItem item = items.get(position);

            // Both disk and memory caching are turned off, so the thumbnail is decoded again from
            // item.path on every bind, then center-cropped.
            Glide.with(context).asBitmap().apply(new RequestOptions().centerCrop().diskCacheStrategy(
                    DiskCacheStrategy.NONE).skipMemoryCache(true)).load(item.path).into(new ImageViewTarget<Bitmap>(holder.ivThumb) {
                // The loaded bitmap is wrapped in a drawable with rounded corners instead of being
                // set directly. The 2dp radius is converted to pixels for the current screen.
                public void setResource(Bitmap bitmap) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    drawable.setCornerRadius(StorageUtils.dpToPx(context, 2));
                    holder.ivThumb.setImageDrawable(drawable);
                }
            });

            // Bound cells are recycled, so visibility must be set explicitly in both directions on
            // each bind.
            holder.llMore.setVisibility(saved ? View.GONE : View.VISIBLE);
            // The play marker is shown only for paths that StorageUtils.isVideo accepts.
            holder.ivPlayThumb.setVisibility(StorageUtils.isVideo(item.path) ? View.VISIBLE : View.GONE);

            // The whole items list and the saved flag go to the listener, which picks the row by
            // position.
            viewHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position, items, saved);
            });

            //check if download exist
            final String fileName = item.path.substring(item.path.lastIndexOf("/") + 1);

            // fileName is the text after the last '/', for example "/a/b/c.jpg" gives "c.jpg". A
            // path with no '/' gives lastIndexOf -1, so the whole path is used. A file with that
            // name in the download folder counts as already downloaded.
            if (new File(StorageUtils.getDownloadFolder(context, 4), fileName).exists()) {
                // A disabled view does not deliver clicks, which also blocks any listener left on
                // this recycled view by an earlier bind.
                holder.ivDown.setImageResource(2131230891);

                holder.ivDown.setEnabled(false);
            } else {
                holder.ivDown.setEnabled(true);

                holder.ivDown.setImageResource(2131230892);

                // downloadListener is called without a null check, so it must be set before any
                // click. The icon is chosen again after saveMedia by checking whether the file now
                // exists.
                holder.ivDown.setOnClickListener(v -> {
                    downloadListener.onDownloadClick();

                    StorageUtils.saveMedia(context, item.path);

                    holder.ivDown.setImageResource(new File(StorageUtils.getDownloadFolder(context, 4), fileName).exists() ? 2131230891 : 2131230892);
                });
            }

            // When no listener is set this returns false, so the long press is not consumed.
            holder.itemView.setOnLongClickListener(view -> longClickListener != null && longClickListener.onLongClick(view, item));

            //----------- share ----------
            holder.ivShare.setOnClickListener(v -> StorageUtils.shareMedia(context, item.path));

            //-------------delete--------------
            holder.ivDelete.setOnClickListener(view -> {
                // The file is deleted and the media scanner told before the entry leaves items.
                // items, allItems and selectedItems all lose the entry here.
                new File(item.path).delete();

                // Tell the media scanner about the deleted file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(item.path))));

                // The position is read before the entry is removed and before notifying, so it
                // still points at the deleted row.
                int pos = holder.getAdapterPosition();
                items.remove(item);
                allItems.remove(item);
                selectedItems.remove(item);

                notifyItemRemoved(pos);

                int count = items.size();
                // Rows from pos onward are rebound, so their click and download lambdas capture
                // the shifted positions. For example, with 5 rows, deleting row 1 leaves 4 rows
                // and rebinds from position 1.
                notifyItemRangeChanged(pos, count);
            });

            if (selectionMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked, so restoring a recycled
                // checkbox's state does not fire a check event for another item.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(selectedItems.contains(item));
                holder.checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                    // The row is looked up again by path, because the position captured at bind
                    // time may be stale after deletions.
                    int currentPosition = indexOf(item);
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        setSelected(currentPosition, checked);
                    }

                    if (checkedChangeListener != null)
                        checkedChangeListener.onCheckedChanged(compoundButton, checked, item);
                });
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scans items linearly and compares paths with TextUtils.equals, which treats two nulls as
     * equal. It returns the first match, or RecyclerView.NO_POSITION (-1) when no row has that
     * path.
     */
    public int indexOf(WhatsAppItem item) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(item.path, items.get(i).path)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * position indexes items. add does not check for duplicates, which is why toggleItem tests
     * contains first. remove drops only one occurrence.
     */
    public final void setSelected(int position, boolean selected) {
        if (selected) {
            selectedItems.add(items.get(position));
        } else {
            selectedItems.remove(items.get(position));
        }
    }

    /**
     * Copies allItems rather than items, so after selecting all, the selection can include entries
     * that are not shown. Every row is then rebound so checkboxes reflect the change.
     */
    public void selectAll(boolean selected) {
        selectedItems.clear();

        if (selected)
            selectedItems.addAll(allItems);

        notifyItemChanged(0);

        int count = items.size();

        notifyItemRangeChanged(0, count);
    }

    /**
     * Constructing the holder binds its fields immediately through ButterKnife, so they are ready
     * before onBindViewHolder runs.
     */
    public class SaverHolder extends RecyclerView.ViewHolder {
        public ImageView ivThumb;
        public ImageView ivDown;
        public ImageView ivPlayThumb;
        public LinearLayout llMore;
        public ImageView ivShare;
        public ImageView ivDelete;
        public CheckBox checkBox;

        public SaverHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, List<WhatsAppItem> items, boolean saved);//"boolean saved" is for saved screen
    }

    /**
     * Called before a single cell's file is saved.
     */
    public interface OnDownloadListener {
        void onDownloadClick();
    }
}
