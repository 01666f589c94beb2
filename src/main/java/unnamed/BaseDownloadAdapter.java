/*
 * Fixes the item type of the generic DownloadAdapter to DownloadItem for its subclasses.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDownloadAdapter<VH extends RecyclerView.ViewHolder> extends DownloadAdapter<VH, DownloadItem> {
}
