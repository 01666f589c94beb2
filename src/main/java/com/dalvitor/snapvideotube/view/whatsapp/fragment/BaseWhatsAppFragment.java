/*
 * Base screen that lists WhatsApp media in a two-column grid with pull-to-refresh, a contextual
 * action mode for multi-select, and batch download, share and delete. Subclasses supply the
 * layout, view setup, data loading and the action menu. onViewCreated runs initViews, then
 * setupRecyclerView, then loadData, so adapter must be assigned by initViews or earlier. Loaded
 * lists come back through onDataLoaded, which fills both adapter lists. actionMode is non-null
 * only while selection is active, and clicks and deletes branch on it. The fragment is registered
 * with EventBus from onStart to onStop and posts AnalyticsEvent objects.
 */
package com.dalvitor.snapvideotube.view.whatsapp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;
import com.dalvitor.snapvideotube.view.base.BaseActivity;
import com.dalvitor.snapvideotube.view.preview.PhotoPreviewFragment;
import com.dalvitor.snapvideotube.view.preview.VideoPreviewActivity;
import com.dalvitor.snapvideotube.view.whatsapp.adapter.WhatsAppAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.CheckedChangeListener;
import androidx.appcompat.app.AlertDialog;
import unnamed.OnDataLoadedListener;
import unnamed.LongClickListener;
import androidx.appcompat.view.ActionMode;
import unnamed.ResponseParser;
import unnamed.StorageUtils;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseWhatsAppFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        LongClickListener,
        OnDataLoadedListener<List<WhatsAppItem>>,
        CheckedChangeListener,
        WhatsAppAdapter.OnItemClickListener,
        WhatsAppAdapter.OnDownloadListener, ActionMode.Callback {

    /**
     * Set in onAttach with a cast, so a host that is not a BaseActivity fails with
     * ClassCastException.
     */
    public BaseActivity activity;

    /**
     * Non-null only between startSelection and onDestroyActionMode. While it is set, clicks toggle
     * selection instead of opening previews.
     */
    public ActionMode actionMode;

    public WhatsAppAdapter adapter;

    public AsyncTask downloadTask;

    public RecyclerView rvCommon;

    public TextView txtEmpty;

    public ProgressBar progressBar;

    public SwipeRefreshLayout mSwipe;

    public List<WhatsAppItem> items = new ArrayList<>();

    /**
     * The elapsedRealtime value in milliseconds of the last accepted item click, used to debounce
     * onItemClick.
     */
    public long lastClickTime = 0;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void loadData();

    /**
     * Cancels with interruption unless the task is already cancelled, then drops the reference.
     * Does nothing when no task is held.
     */
    public void cancelTask() {
        if (downloadTask != null) {
            if (!downloadTask.isCancelled()) {
                downloadTask.cancel(true);
            }
            downloadTask = null;
        }
    }

    /**
     * Wires this fragment as all four adapter listeners before attaching the adapter, so no cell
     * is bound with a missing downloadListener.
     */
    public void setupRecyclerView() {
        mSwipe.setOnRefreshListener(this);

        adapter.longClickListener = this;
        adapter.checkedChangeListener = this;
        adapter.itemClickListener = this;
        adapter.downloadListener = this;

        rvCommon.setAdapter(adapter);

        rvCommon.setHasFixedSize(true);

        //set gridlayout column
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);

        // Entries whose mediaId is Integer.MIN_VALUE span both columns, and all others take one
        // cell. For example, mediaId 7 gives span 1 and Integer.MIN_VALUE gives span 2. The lookup
        // reads adapter.items, so positions must match the adapter's current list.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                boolean singleSpan = (adapter.items.get(position).mediaId != Integer.MIN_VALUE);

                return singleSpan ? 1 : 2;
            }
        });

        rvCommon.setLayoutManager(manager);
    }

    public abstract void setupActionMenu(ActionMode mode, Menu menu);

    public void onSelectionChanged() {
        updateSelectedCount();
    }

    /**
     * Sets the action mode title to the selection count. actionMode must be non-null, which holds
     * on the shown paths because they run only after startSelection or while checkboxes are
     * visible.
     */
    public final void updateSelectedCount() {
        actionMode.setTitle(String.valueOf(adapter.selectedItems.size()));
    }

    /**
     * Shows either the list or the empty text depending on whether the adapter has rows.
     * progressBar is null-checked; the other views are used unchecked.
     */
    public void updateEmptyView() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        rvCommon.setVisibility((adapter.getItemCount() == 0) ? View.GONE : View.VISIBLE);

        txtEmpty.setVisibility((adapter.getItemCount() != 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        // Fills rvCommon, txtEmpty, progressBar and mSwipe. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration in onStart is paired with unregistration in onStop, so events are received
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This order is required: views and the adapter must exist before the list is wired, and
        // the list must be wired before data arrives.
        initViews();

        setupRecyclerView();

        loadData();
    }

    /**
     * By the time this runs, the adapter's checkbox listener has already updated selectedItems, so
     * only the title needs refreshing.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked, Object o) {
        WhatsAppItem item = (WhatsAppItem) o;

        onSelectionChanged();
    }

    /**
     * Both lists are replaced with the same response, so any difference between items and allItems
     * is reset. The whole list is then redrawn.
     */
    public void onDataLoaded(List<WhatsAppItem> response) {
        adapter.items.clear();
        adapter.allItems.clear();

        adapter.allItems.addAll(response);
        adapter.items.addAll(response);
        adapter.notifyDataSetChanged();

        updateEmptyView();

        downloadTask = null;
    }

    @Override
    public boolean onLongClick(View view, Object o) {
        return startSelection((WhatsAppItem) o);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is hidden as soon as loadData returns, whenever onDataLoaded later
        // runs.
        loadData();
        mSwipe.setRefreshing(false);
    }

    /**
     * The action mode is started only once. Later long presses just toggle another item. Returning
     * true consumes the long press.
     */
    public boolean startSelection(WhatsAppItem item) {
        if (actionMode == null) {
            actionMode = activity.startSupportActionMode(this);
        }

        toggleItem(item);

        return true;
    }

    @Override
    public void onItemClick(int position, List<WhatsAppItem> shownItems, boolean saved) {
        if (actionMode == null) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // A video opens VideoPreviewActivity with its path and the saved flag.
            if (ResponseParser.isVideoFile(shownItems.get(position).path)) {
                Intent intent = new Intent(activity, VideoPreviewActivity.class);
                intent.putExtra("key_preview", shownItems.get(position).path);
                intent.putExtra("is_saved", saved);
                startActivity(intent);
            } else {
                // The photo pager gets only entries that are neither full-width (mediaId
                // Integer.MIN_VALUE) nor video, together with the clicked path as the starting
                // page.
                List<WhatsAppItem> items = new ArrayList<>();
                for (WhatsAppItem item : shownItems) {
                    if (item.mediaId != Integer.MIN_VALUE) {
                        if (!ResponseParser.isVideoFile(item.path)) {
                            items.add(item);
                        }
                    }
                }

                //noinspection ConstantConditions
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

                Fragment fragment = PhotoPreviewFragment.newInstance(
                        items, shownItems.get(position).path, 4, saved);

                // The preview fragment is added over android.R.id.content, on top of the current
                // screen, without replacing it.
                transaction.add(android.R.id.content, fragment, "");
                transaction.commit();
            }
        } else {
            toggleItem(shownItems.get(position));
        }
    }

    @Override
    public void onDownloadClick() {
        if (actionMode != null)
            actionMode.finish();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        activity.setActiveTask(mode);

        adapter.selectionMode = true;

        //refresh all items
        adapter.notifyItemChanged(0);

        int count = adapter.items.size();

        adapter.notifyItemRangeChanged(0, count);

        mode.getMenuInflater().inflate(2131558406, menu);

        setupActionMenu(mode, menu);

        return true;
    }

    public final void toggleItem(WhatsAppItem item) {
        // An item counts as selected only if a row with its path exists and that row's entry is in
        // selectedItems. Because the lookup is by path, the instance held in items is the one
        // added or removed. If no row matches, only the title is refreshed.
        boolean selected = !(adapter.indexOf(item) == RecyclerView.NO_POSITION) &&
                adapter.selectedItems.contains(adapter.items.get(adapter.indexOf(item)));

        if (!selected) {
            //select item
            int position = adapter.indexOf(item);

            if (position != RecyclerView.NO_POSITION) {
                adapter.setSelected(position, true);
                adapter.notifyItemChanged(position);
            }
        } else {
            //deselect item
            int position = adapter.indexOf(item);

            if (position != RecyclerView.NO_POSITION) {
                adapter.setSelected(position, false);
                adapter.notifyItemChanged(position);
            }
        }

        updateSelectedCount();
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.download:
                new DownloadTask().execute();
                return true;
            case R.id.share:
                StorageUtils.shareFiles(activity, adapter.selectedItems);
                return true;
            case R.id.selectAll:
                // Selects every item unless all are selected already, then clears.
                adapter.selectAll(adapter.selectedItems.size() < (adapter.items.size()));

                // selectAll only notifies the adapter, so the count in the title must be refreshed
                // separately.
                updateSelectedCount();

                return true;
            case R.id.delete:
                // When nothing is selected, no dialog appears, but the click is still consumed.
                if (!adapter.selectedItems.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(2131755036);
                    builder.setMessage(2131755038);
                    // Files are deleted first, each with a media-scanner broadcast, and a
                    // content-resolver delete when mediaId is not -1. The entries are removed from
                    // items and allItems in a second loop. Both loops only read selectedItems, and
                    // it is cleared afterwards.
                    builder.setPositiveButton(2131755067, (dialog, which) -> {
                        for (WhatsAppItem selectedItem : adapter.selectedItems) {
                            new File(selectedItem.path).delete();

                            // Tell the media scanner about the deleted file.
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(selectedItem.path))));

                            if (selectedItem.mediaId != -1) {
                                activity.getContentResolver().delete(Uri.parse(selectedItem.getContentUri()), null, null);
                            }
                        }

                        for (WhatsAppItem selectedItem : adapter.selectedItems) {
                            adapter.items.remove(selectedItem);
                            adapter.allItems.remove(selectedItem);
                        }
                        adapter.notifyDataSetChanged();
                        adapter.selectedItems.clear();

                        // The data is reloaded from its source, and onDataLoaded then replaces
                        // both lists again.
                        loadData();

                        updateEmptyView();

                        // Finishing the mode runs onDestroyActionMode, which clears selectionMode
                        // and the selection.
                        if (actionMode != null)
                            actionMode.finish();

                        EventBus.getDefault().post(new AnalyticsEvent("delete_item"));
                    });
                    builder.setNegativeButton(2131755050, null);
                    builder.show();
                }
                return true;
        }

        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        activity.clearActiveTask();

        adapter.selectionMode = false;
        adapter.notifyItemChanged(0);

        int count = adapter.items.size();

        adapter.notifyItemRangeChanged(0, count);

        adapter.selectAll(false);
    }

    /**
     * Copies every selected file into the download folder on a background thread behind a
     * non-cancelable progress dialog. doInBackground returns 100, 200 or 400, and onPostExecute
     * picks a toast from that code and alreadyExists.
     */
    public class DownloadTask extends AsyncTask<Void, Void, Object> {

        public ProgressDialog progressDialog;

        public boolean alreadyExists;

        @Override
        protected Object doInBackground(Void[] objects) {
            for (int i = 0, size = adapter.selectedItems.size(); i < size; i++) {
                WhatsAppItem item = adapter.selectedItems.get(i);

                // The size is in whole megabytes because of integer division. For example,
                // 5,500,000 bytes gives 5371 KB, then 5 MB.
                long fileSize = new File(item.path).length() / 1024 / 1024;

                // The space left is only checked when storage is running low
                if (StorageUtils.getAvailableSpaceMb() <= 100
                        && StorageUtils.getAvailableSpaceMb() - fileSize <= 0) {
                    // For example, with 80 MB free and a 90 MB file, 80 - 90 is at most 0, so the
                    // loop stops here. Files copied earlier in the batch stay copied.
                    return 100;
                }

                //Get file name
                String fileName = item.path.substring(item.path.lastIndexOf("/") + 1);

                File sourceFile = new File(item.path);

                File destFile = new File(StorageUtils.getDownloadFolder(activity, 4), fileName);
                // A file with the same name already in the destination is skipped. alreadyExists
                // is overwritten on each item, so only the last processed item decides its final
                // value.
                if (!destFile.exists()) {
                    try {
                        ResponseParser.copyFile(sourceFile, destFile);

                        // The media scanner is told about the new copy.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(destFile)));
                        alreadyExists = false;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IOException stops the batch, and later items are not copied.
                        return 200;
                    }
                } else {
                    alreadyExists = true;
                }
            }
            return 400;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(2131755106));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object integer) {
            super.onPostExecute(integer);
            progressDialog.dismiss();

            // Ending the mode also clears the selection through onDestroyActionMode.
            if (actionMode != null) {
                actionMode.finish();
            }

            // key_rate is increased after every finished task, whatever the result.
            // "download_complete" is posted when the new count is exactly 3 and rate_cancel is 0.
            // It is also posted when the count is above 3, rate_cancel is non-zero, and at least
            // 1,800,000 ms have passed since rate_cancel. For example, a count of 4 with
            // rate_cancel 0 enters the first branch and posts nothing.
            int rate = StorageUtils.getInt(activity, "key_rate");

            StorageUtils.putInt(activity, "key_rate", ++rate);

            if (rate >= 3 && StorageUtils.getLong(activity, "rate_cancel") == 0) {
                if (rate == 3) {
                    EventBus.getDefault().post(new AnalyticsEvent("download_complete"));
                }
            } else if (rate > 3) {
                long time = StorageUtils.getLong(activity, "rate_cancel");
                if (System.currentTimeMillis() - time >= 30 * 60 * 1000) {
                    EventBus.getDefault().post(new AnalyticsEvent("download_complete"));
                }
            }

            EventBus.getDefault().post(new AnalyticsEvent("delete_item"));

            // The result is unboxed to int. The alreadyExists toast can only appear when the loop
            // finished and returned 400.
            if ((int) integer == 100) {
                Toast.makeText(activity, activity.getString(2131755229), Toast.LENGTH_SHORT).show();
            } else if ((int) integer == 200) {
                Toast.makeText(activity, activity.getString(2131755100), Toast.LENGTH_SHORT).show();
            } else if (alreadyExists) {
                Toast.makeText(activity, activity.getString(2131755125), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(2131755102), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
