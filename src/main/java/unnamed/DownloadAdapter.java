/*
 * Keeps the row list and wires each bound row's click to itemClickListener, passing the item and
 * its current adapter position; subclasses create and fill the holders.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the download-history list: holds the rows and hands row clicks to itemClickListener.
 */
public abstract class DownloadAdapter<VH extends RecyclerView.ViewHolder, M> extends RecyclerView.Adapter<VH> {
    public List<M> items = new ArrayList<>();
    public ItemClickListener<M> itemClickListener;
    public boolean showEmpty;
    /**
     * False until setEnabled(true), and while false every row click is dropped.
     */
    public boolean enabled;

    public interface ItemClickListener<M> {
        void onItemClick(View v, M item, int position);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void clearItems() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        M item = items.get(position);
        // The listener and enabled flag are read when the click happens, and so is the position,
        // so it follows rows that moved since binding.
        holder.itemView.setOnClickListener(v -> {
            if (enabled && itemClickListener != null) itemClickListener.onItemClick(v, item, holder.getAdapterPosition());
        });
    }
}
