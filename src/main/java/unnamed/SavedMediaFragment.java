/*
 * Shows the saved media for one download type in two lists and lets the user act on them. History
 * entries come from itemLoader through an Rx chain on an io thread, are filtered by URL for types
 * 1 to 3 and are shown through adapter in mRvDownload. Saved files come from LoadSavedItemsTask
 * through onDataLoaded into savedAdapter in rvHistory, and loadTask keeps at most one such load
 * running. A long-click opens an action mode for moving or deleting several items, and each row's
 * popup menu offers details, delete, rename, play, move and share. Moves ask SafAccess for folder
 * access, then run MoveFilesTask and merge the moved paths into the map kept by ResponseParser,
 * asking the user to create a password first when none exists.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quangtv.safaccess.SafAccess;
import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;
import com.dalvitor.snapvideotube.view.base.BaseActivity;
import com.dalvitor.snapvideotube.view.base.BaseDownloadFragment;
import com.dalvitor.snapvideotube.view.common.adapter.CommonSavedAdapter;
import com.dalvitor.snapvideotube.view.common.adapter.DownloadAdapter;
import com.dalvitor.snapvideotube.view.effect.PlayerActivity;
import com.dalvitor.snapvideotube.view.preview.PhotoPreviewFragment;
import com.dalvitor.snapvideotube.view.preview.VideoPreviewActivity;
import com.dalvitor.snapvideotube.view.protect.PasswordCreatorActivity;
import com.dalvitor.snapvideotube.view.protect.PrivateActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SavedMediaFragment extends BaseDownloadFragment implements OnItemCheckedListener, OnItemClickListener, OnItemLongClickListener, OnItemMenuClickListener<WhatsAppItem>, OnDataLoadedListener<List<WhatsAppItem>>, ActionMode.Callback {
    /**
     * The running LoadSavedItemsTask, or null when none is running; reloadList, cancelLoadTask and
     * onDataLoaded keep it in step.
     */
    public AsyncTask loadTask;

    /**
     * Non-null only while the selection action mode is open: enterSelection sets it and
     * onDestroyActionMode clears it. onItemTap uses it to choose between opening an item and
     * toggling it.
     */
    public ActionMode actionMode;

    /**
     * Set in onAttach from the context, so the host must be a BaseActivity.
     */
    public BaseActivity hostActivity;
    /**
     * Read from the "type_download" argument in onCreate; it stays 0 when there are no arguments.
     */
    public int downloadType;

    /**
     * Created lazily by showProgress and reused for every move.
     */
    public ProgressDialog progressDialog;
    /**
     * Size of the last history list from loadData; updateEmptyState filters allEntries only while
     * this is above zero.
     */
    public int itemCount;
    /**
     * Obtained and initialised in onCreateView; loadData reads its entries.
     */
    public AppAnalytics itemLoader;


    /**
     * Created on the thread that builds the fragment and passed to each MoveFilesTask.
     */
    public Handler uiHandler = new Handler();
    /**
     * The saved-file list last passed to onDataLoaded; the empty-view rules check whether it is
     * empty.
     */
    public List<WhatsAppItem> shownItems = new ArrayList<>();

    public CommonSavedAdapter savedAdapter;

    /**
     * The unfiltered history list from the last load, kept so updateEmptyState can filter it again
     * without reloading.
     */
    public List<DownloadItem> allEntries = new ArrayList<>();

    public static SavedMediaFragment newInstance(int type) {
        SavedMediaFragment fragment = new SavedMediaFragment();
        Bundle args = new Bundle();
        // The same "type_download" key is read in onCreate and passed on to the private and
        // player screens.
        args.putInt("type_download", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemChecked(CompoundButton checkableView, boolean isChecked, Object data) {
        // The label shows how many items are selected, so any checkbox change refreshes it.
        refreshCount();
    }

    @Override
    public void onItemClick(View view, Object data) {
        WhatsAppItem item = (WhatsAppItem) data;
        onItemTap(item);
    }

    @Override
    public void loadData() {
        // defer postpones building the source until subscription. The body runs on an io thread
        // and the callbacks below run on the main thread. The subscription goes into subscriptions
        // with the fragment's other Rx work.
        subscriptions.add(Observable.defer(() -> Observable.create(subscriber -> {
            try {
                // If getAll or the wrapping throws, onError only prints the stack trace and the
                // views keep their previous state.
                List<HistoryEntry> displayedItems = itemLoader.getAll();

                List<DownloadItem> list = new ArrayList<>();
                for (HistoryEntry item : displayedItems) {
                    list.add(new DownloadItem(item));
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after onNext, so every history load is followed by a
                        // fresh saved-file load into rvHistory.
                        reloadList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        List<DownloadItem> lst = (List<DownloadItem>) o;
                        // Kept for updateEmptyState, which filters this same list again.
                        SavedMediaFragment.this.allEntries = lst;
                        SavedMediaFragment.this.itemCount = lst.size();
                        mRvDownload.setVisibility(lst.size() == 0 ? View.GONE : View.VISIBLE);
                        // Type 4 always hides the download group and load area. The other types
                        // show them only when the list has entries.
                        if (downloadType != 4) {
                            llGroupDownload.setVisibility(lst.size() == 0 ? View.GONE : View.VISIBLE);
                            flLoad.setVisibility(lst.size() == 0 ? View.GONE : View.VISIBLE);
                        } else {
                            llGroupDownload.setVisibility(View.GONE);
                            flLoad.setVisibility(View.GONE);
                        }
                        // With history entries the empty view is hidden. With none it is shown
                        // only if the saved-file list is also empty, and otherwise it is left as
                        // it was.
                        if (itemCount > 0) {
                            mEmptyView.setVisibility(View.GONE);
                        } else if (shownItems.size() == 0) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                        List<DownloadItem> facebookItems = new ArrayList<>();
                        // Types 1, 2 and 3 each keep only the entries whose url passes that type's
                        // substring test. For example, with three entries of which one passes,
                        // adapter.items ends up as that single entry. When none pass, the adapter
                        // stays cleared and the group and load views are hidden. Any other type
                        // leaves adapter untouched.
                        if (downloadType == 1) {
                            facebookItems.clear();
                            SavedMediaFragment.this.adapter.clearItems();
                            for (DownloadItem item : lst) {
                                if (item.url.contains("fbcdn.net") && item.url.startsWith("https://video")) {
                                    facebookItems.add(item);
                                    // The same list object is assigned and the adapter is notified
                                    // on every match, so the final state is the full filtered
                                    // list.
                                    adapter.items = facebookItems;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (facebookItems.size() == 0) {
                                llGroupDownload.setVisibility(View.GONE);
                                flLoad.setVisibility(View.GONE);
                            }

                        } else if (downloadType == 2) {
                            List<DownloadItem> instagramItems = new ArrayList<>();
                            instagramItems.clear();
                            SavedMediaFragment.this.adapter.clearItems();
                            for (DownloadItem item : lst) {
                                if (item.url.contains("https://instagram")) {
                                    instagramItems.add(item);
                                    adapter.items = instagramItems;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (instagramItems.size() == 0) {
                                llGroupDownload.setVisibility(View.GONE);
                                flLoad.setVisibility(View.GONE);
                            }
                        } else if (downloadType == 3) {
                            // Same filtering as the two branches above, with this type's URL test.
                            List twitterItems = new ArrayList<>();
                            twitterItems.clear();
                            SavedMediaFragment.this.adapter.clearItems();
                            for (DownloadItem item : lst) {
                                if (item.url.contains("://video.twimg")) {
                                    twitterItems.add(item);
                                    adapter.items = twitterItems;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (twitterItems.size() == 0) {
                                llGroupDownload.setVisibility(View.GONE);
                                flLoad.setVisibility(View.GONE);
                            }

                        }
                    }
                }));
    }

    @Override
    public BaseDownloadAdapter createAdapter() {
        // The adapter is given downloadType so the history rows can depend on the screen's type.
        BaseDownloadAdapter adapter = new DownloadAdapter(this, getActivity(), this.downloadType);
        return adapter;
    }

    public final void cancelLoadTask() {
        // cancel(true) may interrupt the task's background work if it is running. The field is
        // cleared either way, so a late onDataLoaded from the old task cannot be told apart by
        // this field alone.
        if (this.loadTask != null) {
            if (!this.loadTask.isCancelled()) {
                this.loadTask.cancel(true);
            }
            this.loadTask = null;
        }
    }

    public void refreshCount() {
        // Called from onItemChecked whenever a row's checkbox changes.
        updateCountLabel();
    }

    /**
     * Shows the progress bar and hides the list and empty view until onDataLoaded runs.
     */
    public void reloadList() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        this.rvHistory.setVisibility(View.GONE);
        this.mEmptyView.setVisibility(View.GONE);
        // Any running load is cancelled first, so only one LoadSavedItemsTask feeds onDataLoaded
        // at a time.
        cancelLoadTask();
        // The task reports back through onDataLoaded, which hides the progress bar and fills
        // savedAdapter.
        this.loadTask = new LoadSavedItemsTask(this.hostActivity, this.downloadType, this).execute();
    }

    public final void updateCountLabel() {
        // This reads actionMode, so it is meant for calls while the action mode from
        // enterSelection is open. The title is the current number of selected items.
        this.actionMode.setTitle(String.valueOf(this.savedAdapter.selectedItems.size()));
    }

    /**
     * Sets the visibility of rvHistory and the empty view after a load or a change to the list.
     * rvHistory is visible exactly when savedAdapter has items. For types 1 to 3 with history
     * entries, allEntries is filtered into adapter again using the same URL tests as loadData. The
     * empty view then appears only when both the filtered list and shownItems are empty.
     */
    public final void updateEmptyState() {
        this.rvHistory.setVisibility(!this.savedAdapter.isEmpty() ? View.VISIBLE : View.GONE);
        List<DownloadItem> facebookItems = new ArrayList<>();
        // For types other than 1 to 3 with history entries, the empty view is not changed here.
        if (this.itemCount > 0) {
            if (this.downloadType == 1) {
                if (this.allEntries != null) {
                    facebookItems.clear();
                    adapter.clearItems();
                    for (DownloadItem item : allEntries) {
                        if (item.url.contains("fbcdn.net") && item.url.startsWith("https://video")) {
                            facebookItems.add(item);
                            adapter.items = facebookItems;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // No matching history, but saved files exist: the empty view stays hidden.
                    if (facebookItems.size() == 0) {
                        if (this.shownItems.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);

                        }
                    } else {
                        mEmptyView.setVisibility(View.GONE);

                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else if (this.downloadType == 2) {
                if (this.allEntries != null) {
                    facebookItems.clear();
                    adapter.clearItems();
                    for (DownloadItem item : allEntries) {
                        if (item.url.contains("https://instagram")) {
                            facebookItems.add(item);
                            adapter.items = facebookItems;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (facebookItems.size() == 0) {
                        if (this.shownItems.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);

                        }
                    } else {
                        mEmptyView.setVisibility(View.GONE);

                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else if (this.downloadType == 3) {
                if (this.allEntries != null) {
                    facebookItems.clear();
                    adapter.clearItems();
                    for (DownloadItem item : allEntries) {
                        if (item.url.contains("://video.twimg")) {
                            facebookItems.add(item);
                            adapter.items = facebookItems;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (facebookItems.size() == 0) {
                        if (this.shownItems.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);

                        }
                    } else {
                        mEmptyView.setVisibility(View.GONE);

                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        } else {
            // With no history entries, the empty view depends only on savedAdapter.getItemCount()
            // returning exactly 1.
            this.mEmptyView.setVisibility(this.savedAdapter.getItemCount() == 1 ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 958 comes back from password creation started by menu_save,
        // and 1058 from the one started by action_copy.
        if (resultCode == Activity.RESULT_OK && requestCode == 958) {
            // pendingItem was stored by menu_save before the password screen opened. Without it
            // only the reload below happens.
            if (pendingItem != null) {
                saveSingleToSafFolder(ResponseParser.getPrivateFolder(true), pendingItem);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 1058) {
            // Moves every item still selected and adds the moved paths to the stored map. As with
            // action_copy, at least one item must still be selected.
            saveAllToSafFolder(ResponseParser.getPrivateFolder(true), new ResultCallback<HashMap<String, String>>() {
                @Override
                public void onResult(HashMap<String, String> completeFiles) {
                    LinkedHashMap<String, String> privateFiles = ResponseParser.getMovedFiles();
                    privateFiles.putAll(completeFiles);
                    ResponseParser.saveMovedFiles(privateFiles);
                }
            });
        }
        // Runs for every result, including cancelled ones and unrelated request codes.
        reloadList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not a BaseActivity. Several methods depend on this
        // reference for dialogs, action mode and intents.
        this.hostActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing key gives type 0, which loadData and updateEmptyState do not filter.
            this.downloadType = bundle.getInt("type_download", 0);
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_buy, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // itemLoader must be ready before any loadData call, so it is set up before the base view
        // is built.
        itemLoader = AppAnalytics.getInstance();
        itemLoader.init(getContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late onDataLoaded from touching views that are being destroyed.
        cancelLoadTask();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the private screen for the same download type.
        if (item.getItemId() == R.id.menu_private) {
            Intent intent = new Intent(this.hostActivity, PrivateActivity.class);
            intent.putExtra("type_download", this.downloadType);
            startActivity(intent);
            if (ResponseParser.hasPassword()) {
                ActionScheduler.getInstance().schedule(() -> {
                });
            }
        } else if (item.getItemId() == R.id.menu_sort) {
            // The sort dialog calls reloadList back once the user picks an order.
            ResponseParser.showSortDialog(getActivity(), this::reloadList);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // The saved-file list reloads every time the fragment becomes visible. Registering then
        // delivers the last sticky Integer event, which runs onUpdateView and a full reload as
        // well.
        reloadList();
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Unregistering in onStop means events posted while the fragment is stopped are not
        // delivered here, except a sticky one on the next registration.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Any Integer event triggers a full reload of both lists, on the main thread. Being sticky,
     * the latest one is also re-delivered at each onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateView(Integer event) {
        // loadData ends with reloadList too, so saved files are loaded more than once here;
        // reloadList cancels the earlier task each time.
        loadData();
        reloadList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // savedAdapter must exist before onDataLoaded runs. onStart, which starts the first load,
        // comes after this method in the fragment lifecycle.
        this.savedAdapter = new CommonSavedAdapter(this.hostActivity);
        this.savedAdapter.onItemCheckedListener = this;
        this.savedAdapter.onItemClickListener = this;
        this.savedAdapter.onItemLongClickListener = this;
        this.savedAdapter.onItemMenuClickListener = this;
        // Row clicks, long-clicks, checkbox changes and menu buttons all come back to this
        // fragment through the listener fields set above.
        this.rvHistory.setAdapter(this.savedAdapter);
        this.rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rvHistory.setHasFixedSize(true);
    }

    /**
     * No thread mode is given, so greenrobot's default applies and this runs on the thread that
     * posted the event.
     */
    @Subscribe
    public void reloadData(@SuppressWarnings("unused") DownloadItem event) {
        loadData();
        reloadList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible reloads; hiding the page does nothing more than the base
        // class does.
        if (isVisibleToUser) {
            loadData();
            reloadList();
        }

    }

    @Subscribe
    public void updateData(AnalyticsEvent event) {
        // The rename flow below posts this event; other names, such as the "download_item" event
        // from bulk delete, are ignored.
        if (event.name.equals("photo_preview_event")) {
            reloadList();
        }
    }

    @Override
    public boolean onItemLongClick(View view, Object data) {
        WhatsAppItem item = (WhatsAppItem) data;
        // Returns true, so the long-click is consumed.
        return enterSelection(item);
    }

    @Override
    public void onItemClicked(View checkableView, Object data, int position) {

    }

    /**
     * Starts the action mode only once and then toggles the item. Returning true consumes the
     * long-click, so the row's click does not toggle the item back.
     */
    public boolean enterSelection(WhatsAppItem item) {
        if (this.actionMode == null) {
            // startSupportActionMode calls onCreateActionMode at once, which switches savedAdapter
            // into selection mode.
            this.actionMode = this.hostActivity.startSupportActionMode(this);
        }
        toggleSelection(item);
        return true;
    }

    public final void toggleSelection(WhatsAppItem item) {
        // Flips the item's selection state and then refreshes the count in the action mode title.
        if (!savedAdapter.isSelected(item)) {
            savedAdapter.setSelected(item, true);
        } else {
            savedAdapter.setSelected(item, false);
        }
        updateCountLabel();
    }

    /**
     * Callback for LoadSavedItemsTask, running after the task finishes.
     */
    public void onDataLoaded(List<WhatsAppItem> items) {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        // shownItems and savedAdapter are updated before updateEmptyState, which reads both.
        this.shownItems = items;
        this.savedAdapter.setItems(items);
        updateEmptyState();
        // Clearing the field shows reloadList and cancelLoadTask that no load is running.
        this.loadTask = null;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Registers the mode with the host activity, which onDestroyActionMode undoes with
        // clearActiveTask.
        this.hostActivity.setActiveTask(mode);
        this.savedAdapter.setSelectionMode(true);
        mode.getMenuInflater().inflate(R.menu.menu_list_saved, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false means the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // Moves the selected items into the private folder when a password exists. Otherwise
            // the user is sent to create one, and onActivityResult with 1058 finishes the move.
            // Nothing happens with an empty selection.
            case R.id.action_copy:
                if (!this.savedAdapter.selectedItems.isEmpty()) {
                    if (ResponseParser.hasPassword()) {
                        saveAllToSafFolder(ResponseParser.getPrivateFolder(true), new ResultCallback<HashMap<String, String>>() {
                            @Override
                            public void onResult(HashMap<String, String> completeFiles) {
                                LinkedHashMap<String, String> privateFiles = ResponseParser.getMovedFiles();
                                privateFiles.putAll(completeFiles);
                                ResponseParser.saveMovedFiles(privateFiles);
                            }
                        });
                    } else {
                        Intent intent = new Intent(getActivity(), PasswordCreatorActivity.class);
                        startActivityForResult(intent, 1058);
                    }
                }
                return true;
            // Deletes the selected files only after the user confirms.
            case R.id.action_delete:
                if (!this.savedAdapter.selectedItems.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.hostActivity);
                    builder.setTitle(R.string.confirm_delete_title);
                    builder.setMessage(R.string.delete_file);
                    DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.getDefault().post(new AnalyticsEvent("download_item"));
                            for (WhatsAppItem file : savedAdapter.selectedItems) {
                                // For each selected item the file is deleted, a media scan is
                                // requested for its path, and the MediaStore row is also removed
                                // when mediaId is not -1.
                                new File(file.path).delete();
                                SavedMediaFragment.this.hostActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(file.path))));
                                if (file.mediaId != -1) {
                                    SavedMediaFragment.this.hostActivity.getContentResolver().delete(Uri.parse(file.getContentUri()), null, null);
                                }
                            }
                            // The adapter drops the selected items before reloading. finish then
                            // ends the mode, which runs onDestroyActionMode.
                            SavedMediaFragment.this.savedAdapter.removeSelectedItems();
                            SavedMediaFragment.this.reloadList();
                            SavedMediaFragment.this.updateEmptyState();
                            actionMode.finish();
                        }

                    };
                    builder.setPositiveButton(R.string.ok, deleteListener);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                }
                return true;
            case R.id.action_select_all:
                // Selecting everything changes the count, so the title is refreshed.
                this.savedAdapter.selectAll();
                updateCountLabel();
                return true;
            default:
                // Returning false for other ids leaves them to other handlers.
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the field lets the next long-click start a new mode and makes taps open items
        // again.
        this.actionMode = null;
        this.hostActivity.clearActiveTask();
        this.savedAdapter.setSelectionMode(false);
        // Every selection is dropped, so a later mode starts with none.
        this.savedAdapter.setAllSelected(false);
    }

    /**
     * Outside selection mode a tap opens the item, and inside it a tap toggles the item.
     */
    public void onItemTap(WhatsAppItem item) {
        if (this.actionMode == null) {
            // Videos open in VideoPreviewActivity, and is_saved marks them as coming from this
            // list.
            if (StorageUtils.isVideo(item.path)) {
                Intent intent = new Intent(this.hostActivity, VideoPreviewActivity.class);
                intent.putExtra("key_preview", item.path);
                intent.putExtra("is_saved", true);
                this.hostActivity.startActivity(intent);
            } else {
                // The photo pager gets every non-video item whose mediaId is not
                // Integer.MIN_VALUE, in adapter order, with the tapped path as the start.
                List<WhatsAppItem> arrayList = new ArrayList<>();
                for (WhatsAppItem file : this.savedAdapter.items) {
                    if (file.mediaId != Integer.MIN_VALUE && !ResponseParser.isVideoFile(file.path)) {
                        arrayList.add(file);
                    }
                }
                FragmentTransaction transaction;
                transaction = SavedMediaFragment.this.hostActivity.getSupportFragmentManager().beginTransaction();
                // The preview fragment is added over the whole activity content without replacing
                // this fragment.
                transaction.add(android.R.id.content, PhotoPreviewFragment.newInstance(arrayList, item.path, SavedMediaFragment.this.downloadType, true), "");
                transaction.commit();
            }
        } else {
            toggleSelection(item);
        }
    }

    public void onItemMenuClick(View view, final WhatsAppItem item) {
        PopupMenu popupMenu = new PopupMenu(this.hostActivity, view);
        popupMenu.inflate(R.menu.menu_list_video);
        // Play is offered only for paths ending in ".mp4".
        if (!item.path.endsWith(".mp4")) {
            popupMenu.getMenu().removeItem(R.id.menu_play);
        }
        int menuColor = ContextCompat.getColor(this.hostActivity, R.color.colorPrimaryDark);
        // Each remaining icon is tinted with colorPrimaryDark.
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            popupMenu.getMenu().getItem(i).getIcon().setColorFilter(menuColor, PorterDuff.Mode.SRC_ATOP);
        }

        // Force the popup to show the item icons.
        try {
            // Reflection reaches the private popup helper and calls its setForceShowIcon(true). If
            // that fails, the trace is printed and the menu shows without icons.
            for (Field field : popupMenu.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object popupHelper = field.get(popupMenu);
                    Class.forName(popupHelper.getClass().getName()).getMethod("setForceShowIcon", new Class[]{Boolean.TYPE}).invoke(popupHelper, new Object[]{Boolean.valueOf(true)});
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.menu_details) {
                    String content;
                    // Videos also show width x height. The size comes from the file on disk,
                    // formatted by Formatter.formatFileSize.
                    if (ResponseParser.isVideoFile(item.path)) {
                        content = SavedMediaFragment.this.getString(R.string.dialog_filename) + ": " + item.getFileName() + "\n" +
                                getString(R.string.resolution) + ": " + item.width + "x" + item.height + "\n" +
                                getString(R.string.filesize) + ": " + Formatter.formatFileSize(SavedMediaFragment.this.getContext(), new File(item.path).length()) + "\n" +
                                SavedMediaFragment.this.getString(R.string.dialog_location) + ": " + item.path + "\n";
                    } else {
                        content = SavedMediaFragment.this.getString(R.string.dialog_filename) + ": " + item.getFileName() + "\n" +

                                SavedMediaFragment.this.getString(R.string.filesize) + ": " + Formatter.formatFileSize(SavedMediaFragment.this.getContext(), new File(item.path).length()) + "\n" +

                                SavedMediaFragment.this.getString(R.string.dialog_location) + ": " + item.path + "\n";
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(SavedMediaFragment.this.hostActivity);

                    builder.setTitle(R.string.details);
                    builder.setMessage(content);
                    builder.setPositiveButton(R.string.ok, null);

                    builder.show();
                    return true;
                } else if (id == R.id.action_delete) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(SavedMediaFragment.this.hostActivity);
                    builder.setTitle(R.string.confirm_delete_title);
                    builder.setMessage(R.string.delete_warning);
                    // Deletes the file, requests a media scan and removes the MediaStore row when
                    // mediaId is not -1. The item is then dropped from both items and allItems
                    // before the reload.
                    DialogInterface.OnClickListener deleteFile = (DialogInterface dialog, int which) -> {
                        new File(item.path).delete();
                        SavedMediaFragment.this.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(item.path))));
                        if (item.mediaId != -1) {
                            SavedMediaFragment.this.getContext().getContentResolver().delete(Uri.parse(item.getContentUri()), null, null);
                        }
                        SavedMediaFragment.this.savedAdapter.items.remove(item);
                        SavedMediaFragment.this.savedAdapter.allItems.remove(item);
                        SavedMediaFragment.this.reloadList();
                        SavedMediaFragment.this.updateEmptyState();
                    };
                    builder.setPositiveButton(R.string.ok, deleteFile);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                    return true;
                } else if (id == R.id.menu_rename) {
                    // The extension given to the dialog matches the current file. Any other ending
                    // passes null.
                    String ext = null;
                    if (item.path.endsWith(".mp4")) {
                        ext = ".mp4";
                    } else if (item.path.endsWith(".jpg")) {
                        ext = ".jpg";
                    } else if (item.path.endsWith(".png")) {
                        ext = ".png";
                    }
                    RenameDialog renameFileDialog = new RenameDialog(SavedMediaFragment.this.getActivity(), StorageUtils.getDownloadFolder(getContext(), SavedMediaFragment.this.downloadType), ext);
                    renameFileDialog.fileName = item.getFileName();
                    renameFileDialog.onRenameListener = path -> {
                        // The rename goes ahead only when hasSpecialChars returns true for the
                        // returned path; otherwise the empty-name toast is shown.
                        if (SavedMediaFragment.this.hasSpecialChars(path)) {
                            File src = new File(item.path);
                            // A failed renameTo leaves everything as it was and shows the
                            // cant_name toast.
                            if (!src.renameTo(new File(path))) {
                                Toast.makeText(SavedMediaFragment.this.getActivity(), SavedMediaFragment.this.getString(R.string.cant_name), Toast.LENGTH_SHORT).show();
                            } else {
                                // The old MediaStore row is removed, since the scan below indexes
                                // the new path.
                                if (item.mediaId != -1) {
                                    SavedMediaFragment.this.hostActivity.getContentResolver().delete(Uri.parse(item.getContentUri()), null, null);
                                }
                                SavedMediaFragment.this.progressBar.setVisibility(View.VISIBLE);
                                rvHistory.setVisibility(View.GONE);
                                SavedMediaFragment.this.mEmptyView.setVisibility(View.GONE);
                                cancelLoadTask();
                                // The list is put into its loading state, and the posted event
                                // makes updateData call reloadList while the scan runs.
                                EventBus.getDefault().post(new AnalyticsEvent("photo_preview_event"));
                                MediaScannerConnection.scanFile(SavedMediaFragment.this.getContext(), new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String scannedPath, Uri uri) {
                                        // When the scan returns no uri, a row is inserted by hand.
                                        // For example, "/dir/clip.mp4" gives title "clip" and goes
                                        // to the video table, while other files go to the image
                                        // table.
                                        if (uri == null) {
                                            ContentValues values = new ContentValues(3);
                                            values.put("title", scannedPath.substring(scannedPath.lastIndexOf("/") + 1, scannedPath.lastIndexOf(".")));

                                            values.put("mime_type", StorageUtils.isVideo(scannedPath) ? "video/*" : "image/*");
                                            values.put("_data", scannedPath);
                                            SavedMediaFragment.this.hostActivity.getContentResolver().insert(StorageUtils.isVideo(scannedPath) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                        }
                                        // Starts the reload on the main thread, in place of any
                                        // load still running. Its result comes back through
                                        // onDataLoaded.
                                        SavedMediaFragment.this.hostActivity.runOnUiThread(() -> {
                                            cancelLoadTask();
                                            SavedMediaFragment.this.loadTask = new LoadSavedItemsTask(SavedMediaFragment.this.hostActivity, SavedMediaFragment.this.downloadType, SavedMediaFragment.this).execute();
                                        });
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(SavedMediaFragment.this.getActivity(), getString(R.string.errorRenameEmpty), Toast.LENGTH_SHORT).show();
                        }
                    };
                    renameFileDialog.show();
                    return true;
                } else if (id == R.id.menu_play) {
                    // Whole megabytes by integer division: a 5,000,000-byte file counts as 4.
                    long fileSizeInMB = new File(item.path).length() / 1024 / 1024;
                    long usableSpace = StorageUtils.getAvailableSpaceMb();
                    // Above 100 MB free the video plays at once. At or below it, playback needs
                    // free space greater than the file size: 80 MB free and a 30 MB file plays, 20
                    // MB free and a 30 MB file shows warn_no_space.
                    if (usableSpace <= 100) {
                        if (StorageUtils.getAvailableSpaceMb() - fileSizeInMB > 0) {
                            Intent playVideo = new Intent(SavedMediaFragment.this.hostActivity, PlayerActivity.class);
                            playVideo.putExtra("PATH_VIDEO", item.path);
                            playVideo.putExtra("type_download", SavedMediaFragment.this.downloadType);
                            startActivity(playVideo);
                        } else {
                            Toast.makeText(SavedMediaFragment.this.hostActivity, SavedMediaFragment.this.hostActivity.getString(R.string.warn_no_space), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent playVideo = new Intent(SavedMediaFragment.this.hostActivity, PlayerActivity.class);
                        playVideo.putExtra("PATH_VIDEO", item.path);
                        playVideo.putExtra("type_download", SavedMediaFragment.this.downloadType);
                        startActivity(playVideo);
                    }
                    return true;
                } else if (id == R.id.menu_save) {
                    // Stored before the password check so onActivityResult with 958 can move the
                    // item once a password has been created.
                    pendingItem = item;
                    if (ResponseParser.hasPassword()) {
                        saveSingleToSafFolder(ResponseParser.getPrivateFolder(true), item);
                    } else {
                        Intent intent = new Intent(SavedMediaFragment.this.getActivity(), PasswordCreatorActivity.class);
                        startActivityForResult(intent, 958);
                    }
                    return true;
                } else if (id != R.id.menu_share) {
                    return false;
                } else {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    // Items without a MediaStore row are shared through StorageUtils.getUri on
                    // their path; the others use their content uri.
                    shareIntent.putExtra("android.intent.extra.STREAM", item.mediaId == -1 ? StorageUtils.getUri(SavedMediaFragment.this.hostActivity, item.path) : Uri.parse(item.getContentUri()));
                    shareIntent.setType(StorageUtils.isVideo(item.path) ? "video/*" : "image/*");
                    SavedMediaFragment.this.startActivity(Intent.createChooser(shareIntent, SavedMediaFragment.this.getString(R.string.builder)));
                    return true;
                }

            }
        });
        popupMenu.show();
    }

    /**
     * Creates one non-cancelable dialog per fragment on first use and reuses it. show is skipped
     * when the dialog is already on screen.
     */
    public static void showProgress(SavedMediaFragment fragment) {
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.setMessage(fragment.getString(R.string.message_copying));
        }
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
            fragment.progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.grey_border_bg);
        }

    }

    /**
     * Moves every selected item into the given folder once access is granted. selectedItems must
     * be non-empty, because the first selected path is passed to SafAccess.
     */
    public final void saveAllToSafFolder(final File file, final ResultCallback<HashMap<String, String>> callback) {
        SafAccess.checkPathsAccess(getActivity(), new AccessCallback() {
            @Override
            public void onDenied() {
            }

            @Override
            public void onGranted() {
                SavedMediaFragment.showProgress(SavedMediaFragment.this);
                // The callback ends the action mode whatever the result. A null or empty map means
                // nothing was moved and only the failure toast is shown. The caller's callback
                // runs only after a successful move.
                AsyncTask copyTask = new MoveFilesTask(file, new ResultCallback<HashMap<String, String>>() {
                    @Override
                    public void onResult(HashMap<String, String> completeFiles) {
                        if (SavedMediaFragment.this.progressDialog != null && SavedMediaFragment.this.progressDialog.isShowing()) {
                            SavedMediaFragment.this.progressDialog.cancel();
                        }
                        if (SavedMediaFragment.this.actionMode != null) {
                            SavedMediaFragment.this.actionMode.finish();
                        }
                        if (completeFiles == null || completeFiles.isEmpty()) {
                            Toast.makeText(SavedMediaFragment.this.getActivity(), SavedMediaFragment.this.getString(R.string.copy_failed), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SavedMediaFragment.this.getActivity(), SavedMediaFragment.this.getString(R.string.copy_complete), Toast.LENGTH_SHORT).show();
                            SavedMediaFragment.this.reloadList();
                            SavedMediaFragment.this.updateEmptyState();
                            if (callback != null) {
                                callback.onResult(completeFiles);
                            }
                        }
                    }
                }, uiHandler);
                // toArray copies the selected references into a fixed array before the task
                // starts, so clearing the selection when the mode finishes does not change the
                // task's input.
                List<WhatsAppItem> arrayList = savedAdapter.selectedItems;
                WhatsAppItem[] whatsAppItemArray = new WhatsAppItem[arrayList.size()];
                copyTask.execute(arrayList.toArray(whatsAppItemArray));
            }
        }, file, new File(savedAdapter.selectedItems.get(0).path));
    }

    public WhatsAppItem pendingItem;

    /**
     * Moves one item into the given folder. On success it records the move in the private-file
     * map and drops the item from both adapter lists before reloading.
     */
    public final void saveSingleToSafFolder(final File file, final WhatsAppItem item) {
        // Only the granted case is handled here, so a denied request leaves the item where it was.
        SafAccess.checkPathsAccess(getActivity(), new GrantedCallback() {
            @Override
            public void onGranted() {
                SavedMediaFragment.showProgress(SavedMediaFragment.this);
                // Runs the same move task as saveAllToSafFolder, but with a single item.
                new MoveFilesTask(file, new ResultCallback<HashMap<String, String>>() {
                    @Override
                    public void onResult(HashMap<String, String> completeFiles) {
                        if (SavedMediaFragment.this.progressDialog != null && SavedMediaFragment.this.progressDialog.isShowing()) {
                            SavedMediaFragment.this.progressDialog.cancel();
                        }
                        // A null or empty result shows the failure toast and leaves the stored map
                        // and lists unchanged.
                        if (completeFiles == null || completeFiles.isEmpty()) {
                            Toast.makeText(SavedMediaFragment.this.getActivity(), SavedMediaFragment.this.getString(R.string.copy_failed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // New entries are merged into the stored map rather than replacing it, and
                        // existing keys take the newer values.
                        LinkedHashMap<String, String> privateFiles = ResponseParser.getMovedFiles();
                        privateFiles.putAll(completeFiles);
                        ResponseParser.saveMovedFiles(privateFiles);

                        // The item is removed from both lists so that filtering over allItems
                        // does not bring it back.
                        savedAdapter.items.remove(item);
                        savedAdapter.allItems.remove(item);
                        reloadList();
                        updateEmptyState();
                        Toast.makeText(SavedMediaFragment.this.getActivity(), SavedMediaFragment.this.getString(R.string.copy_complete), Toast.LENGTH_SHORT).show();
                    }
                }, uiHandler).execute(item);
            }
        }, file, new File(item.path));
    }

    /**
     * Returns true when the value contains any character outside A-Z, a-z and 0-9, and false for
     * null or blank input. For example, "clip1" gives false and "my clip" gives true because of
     * the space.
     */
    public Boolean hasSpecialChars(String value) {
        if (value == null || value.trim().isEmpty()) {
            return false;
        }
        Pattern p = Pattern.compile("[^A-Za-z0-9]");
        Matcher m = p.matcher(value);
        return m.find();
    }
}
