/*
 * Adapter for saved files with an optional selection mode. setItems rebuilds both lists from the
 * given files, keeping the leading placeholder row, which binds as an empty Space with no
 * listeners. The checkboxes, setSelected, setAllSelected and removeSelectedItems all share
 * selectedItems. Every lookup in it goes through WhatsAppItem.equals, so a file matches by path
 * even after the lists are rebuilt. Clicks, long clicks, menu taps and checks reach callers
 * through optional listeners, each skipped when null.
 */
package com.dalvitor.snapvideotube.view.common.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.OnItemCheckedListener;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.OnItemMenuClickListener;

/**
 * The saved-files list of MoreActivity, SavedMediaFragment and PrivateActivity. items starts with
 * one placeholder row (mediaId Integer.MIN_VALUE), so getItemCount() == 1 means no files; allItems
 * holds the files only.
 */
public class CommonSavedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<WhatsAppItem> items;
    public List<WhatsAppItem> allItems;
    /**
     * setItems does not clear this, so a selection survives a reload of the same paths.
     */
    public List<WhatsAppItem> selectedItems = new ArrayList<>();
    public OnItemClickListener<WhatsAppItem> onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public OnItemCheckedListener onItemCheckedListener;
    public OnItemMenuClickListener<WhatsAppItem> onItemMenuClickListener;
    public boolean selectionMode;

    public CommonSavedAdapter(Context context) {
        this.context = context;
        setItems(new ArrayList<>());
    }

    public void setItems(List<WhatsAppItem> list) {
        // Copied, so later changes to the caller's list do not reach the adapter.
        allItems = new ArrayList<>(list);
        items = new ArrayList<>();
        // Always at position 0, so a file's position is one more than in allItems; e.g. the first
        // file is at 1.
        items.add(new WhatsAppItem("", Integer.MIN_VALUE));
        items.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.size() <= 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).mediaId == Integer.MIN_VALUE ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The placeholder gets a bare Space and nothing is bound to it.
            return new RecyclerView.ViewHolder(new Space(context)) {
            };
        }
        return new SavedHolder(LayoutInflater.from(context).inflate(R.layout.item_saved, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder rows have nothing to bind.
        if (!(viewHolder instanceof SavedHolder)) {
            return;
        }
        SavedHolder holder = (SavedHolder) viewHolder;
        WhatsAppItem item = items.get(position);
        Glide.with(context).load(item.path).centerCrop().into(holder.ivThumb);
        holder.tvName.setText(item.getFileName());
        // Read from disk at each bind; a missing file shows 0 bytes.
        holder.tvSize.setText(Formatter.formatShortFileSize(context, new File(item.path).length()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(v, item);
        });
        // Consumed, so the click that follows a long press does not undo the selection
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null)
                onItemLongClickListener.onItemLongClick(v, item);
            return true;
        });
        // In selection mode the menu button hides and the checkbox shows.
        holder.btnMore.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        holder.btnMore.setOnClickListener(v -> {
            if (onItemMenuClickListener != null)
                onItemMenuClickListener.onItemMenuClick(v, item);
        });
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // Clear the recycled view's old listener first, so that setChecked below does not add or
        // remove the item this view showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedItems.contains(item));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked)
                selectedItems.add(item);
            else
                selectedItems.remove(item);
            if (onItemCheckedListener != null)
                onItemCheckedListener.onItemChecked(button, checked, item);
        });
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Full refresh, since every row's checkbox and menu button change.
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean selected) {
        selectedItems.clear();
        // Selects from allItems, so the placeholder is never selected.
        if (selected)
            selectedItems.addAll(allItems);
        notifyDataSetChanged();
    }

    /**
     * Selects every file, or none when all are selected already.
     */
    public void selectAll() {
        // E.g. with 3 files and 2 selected, 2 < 3 selects all three; with all 3 selected it
        // clears.
        setAllSelected(selectedItems.size() < allItems.size());
    }

    public boolean isSelected(WhatsAppItem item) {
        return selectedItems.contains(item);
    }

    public void setSelected(WhatsAppItem item, boolean selected) {
        if (selected)
            selectedItems.add(item);
        else
            selectedItems.remove(item);
        // The index is taken in items, which counts the placeholder.
        notifyItemChanged(items.indexOf(item));
    }

    public void removeSelectedItems() {
        // removeAll matches by path, so every row with a selected path leaves both lists before
        // the selection is cleared.
        items.removeAll(selectedItems);
        allItems.removeAll(selectedItems);
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * The views of one file row, looked up once per inflated layout.
     */
    public static class SavedHolder extends RecyclerView.ViewHolder {
        public ImageView ivThumb;
        public TextView tvName;
        public TextView tvSize;
        public TextView btnMore;
        public CheckBox checkBox;

        public SavedHolder(View view) {
            super(view);
            ivThumb = view.findViewById(R.id.iv_thumb);
            tvName = view.findViewById(R.id.tv_name);
            tvSize = view.findViewById(R.id.tv_size);
            btnMore = view.findViewById(R.id.btn_more);
            checkBox = view.findViewById(R.id.check_mode);
        }
    }
}
