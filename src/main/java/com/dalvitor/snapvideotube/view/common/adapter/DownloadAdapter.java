/*
 * Builds each row by inflating item_download, whose root must be a DownloadView or the cast fails.
 * Binding runs the base class's own step and then hands the row the DownloadItem at that position
 * from the base list.
 */
package com.dalvitor.snapvideotube.view.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.custom.DownloadView;

import unnamed.BaseDownloadAdapter;

/**
 * The downloads of one source (type), one DownloadView row each.
 */
public class DownloadAdapter extends BaseDownloadAdapter<DownloadAdapter.ViewHolder> {
    /**
     * Used only for its LayoutInflater.
     */
    public FragmentActivity activity;

    // the fragment's list already holds only this type's downloads
    public DownloadAdapter(Fragment fragment, FragmentActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((DownloadView) LayoutInflater.from(activity).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Base binding first; then the row shows the item at this position.
        super.onBindViewHolder(holder, position);
        ((DownloadView) holder.itemView).setDownloadItem(items.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(DownloadView view) {
            super(view);
        }
    }
}
