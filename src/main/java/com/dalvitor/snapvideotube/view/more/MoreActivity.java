/*
 * Shows saved media items in a list that a background LoadSavedItemsTask fills, and reloads it on
 * start, after sorting, on a "photo_preview_event" event and after each file change. Tapping a row
 * opens a video preview activity or a photo preview fragment, and a long press starts an action
 * mode for selecting several items to delete or move. Each row's popup menu offers slow playback,
 * share, rename, info, delete and a move into the private folder. Moves first check storage access
 * through SafAccess, then run a MoveFilesTask and merge the map it returns into the moved-files
 * record kept by ResponseParser. When no password exists, PasswordCreatorActivity is started
 * first, and onActivityResult resumes the move under request code 958 for one item or 1058 for the
 * selection.
 */
package com.dalvitor.snapvideotube.view.more;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quangtv.safaccess.SafAccess;
import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;
import com.dalvitor.snapvideotube.view.common.adapter.CommonSavedAdapter;
import com.dalvitor.snapvideotube.view.effect.PlayerActivity;
import com.dalvitor.snapvideotube.view.preview.PhotoPreviewFragment;
import com.dalvitor.snapvideotube.view.preview.VideoPreviewActivity;
import com.dalvitor.snapvideotube.view.protect.PasswordCreatorActivity;
import com.dalvitor.snapvideotube.view.protect.PrivateActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.view.ActionMode;
import unnamed.ResultCallback;
import androidx.appcompat.app.AlertDialog;
import unnamed.StorageUtils;
import unnamed.MoveFilesTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import unnamed.GrantedCallback;
import unnamed.AccessCallback;
import unnamed.RenameDialog;
import unnamed.OnDataLoadedListener;
import unnamed.ActionScheduler;
import unnamed.OnItemLongClickListener;
import unnamed.OnItemMenuClickListener;
import unnamed.OnItemCheckedListener;
import unnamed.OnItemClickListener;
import unnamed.AnalyticsEvent;
import unnamed.LoadSavedItemsTask;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileNames;
import unnamed.ResponseParser;

public class MoreActivity extends AppCompatActivity
        implements OnDataLoadedListener<List<WhatsAppItem>>, OnItemCheckedListener, OnItemClickListener,
        OnItemLongClickListener, OnItemMenuClickListener<WhatsAppItem>, ActionMode.Callback {

    /**
     * These four views are filled in by MoreActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are set back to null on unbind.
     */
    public Toolbar mToolbar;
    public TextView mEmptyView;
    public RecyclerView rvHistory;
    public ProgressBar progressBar;

    /**
     * Non-null only while multi-select is active; openItem reads it to choose between opening an
     * item and toggling its selection.
     */
    public ActionMode actionMode;
    public CommonSavedAdapter adapter;
    /**
     * The single load task in flight; cancelTask and onDataLoaded reset it to null, so at most one
     * load result is awaited.
     */
    public AsyncTask task;
    /**
     * Created with the activity and handed to every MoveFilesTask along with its result callback.
     */
    public Handler handler = new Handler();
    /**
     * Created once by showProgressDialog and reused for each later move.
     */
    public ProgressDialog progressDialog;
    /**
     * Remembers the row whose move waits on password creation, so request 958 can move that same
     * item afterwards.
     */
    public WhatsAppItem selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Must run before the toolbar and list are used below, because until then those fields are
        // still null.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Safe to dereference here because setSupportActionBar has just installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The adapter sends clicks, long clicks, menu clicks and check changes back to this
        // activity through the four listener fields.
        adapter = new CommonSavedAdapter(this);
        adapter.onItemClickListener = this;
        adapter.onItemLongClickListener = this;
        adapter.onItemMenuClickListener = this;
        adapter.onItemCheckedListener = this;
        rvHistory.setAdapter(adapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHistory.setHasFixedSize(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending load so its result is not delivered to an activity that is being
        // destroyed.
        cancelTask();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_info_file) {
            // The sort dialog's callback reloads the list so that the new order is applied.
            ResponseParser.showSortDialog(this, () -> {
                loadData();
            });
        } else if (item.getItemId() == R.id.menu_preview_file) {
            startActivity(new Intent(MoreActivity.this, PrivateActivity.class));
            if (ResponseParser.hasPassword()) {
                ActionScheduler.getInstance().schedule(() -> {
                });
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // Registered before loading and unregistered in onStop, so events only refresh the list
        // while the activity is started.
        EventBus.getDefault().register(this);
        super.onStart();
        loadData();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(AnalyticsEvent event) {
        // Other event names are ignored; only this one triggers a reload.
        if (event.name.equals("photo_preview_event")) {
            loadData();
        }
    }

    /**
     * Cancels with interruption allowed and then drops the reference, so calling it again, or with
     * no task, does nothing.
     */
    public final void cancelTask() {
        if (task != null) {
            if (!task.isCancelled())
                task.cancel(true);

            task = null;
        }
    }

    /**
     * Hides both the list and the empty message while loading; updateViews shows the right one
     * again when the data arrives.
     */
    public final void loadData() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        rvHistory.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Cancelling first means only the newest load can reach onDataLoaded.
        cancelTask();
        // The activity is passed twice, as context and as the listener that receives the list; the
        // same 5 is also passed to PhotoPreviewFragment and PlayerActivity.
        task = new LoadSavedItemsTask(this, 5, this).execute();
    }

    @Override
    public void onDataLoaded(final List<WhatsAppItem> itemList) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        adapter.setItems(itemList);
        updateViews();
        task = null;
    }

    /**
     * The list is shown when the adapter is not empty. The message depends on getItemCount() being
     * exactly 1 rather than on isEmpty(), so the two checks can differ.
     */
    public final void updateViews() {
        rvHistory.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
        //check empty data
        mEmptyView.setVisibility(adapter.getItemCount() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View itemView, Object listItem) {
        // The adapter only holds WhatsAppItem rows, so the cast matches what it delivers.
        WhatsAppItem item = (WhatsAppItem) listItem;
        openItem(item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Turns on selection display in the adapter; onDestroyActionMode turns it off again.
        adapter.setSelectionMode(true);
        mode.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // True only for the three handled ids; any other id returns false and is left to the
        // framework.
        boolean retVal = false;

        switch (item.getItemId()) {
            case R.id.menu_unlock:
                retVal = true;
                // With nothing selected the click is still consumed but does nothing.
                if (!adapter.selectedItems.isEmpty()) {
                    // With a password the selection is moved straight into the private folder.
                    // Without one, a password is created first and request 1058 restarts the move
                    // in onActivityResult.
                    if (ResponseParser.hasPassword()) {
                        exportFiles(ResponseParser.getPrivateFolder(true), map -> {
                            // Moved paths are merged into the stored map, and an entry with the
                            // same key is overwritten by the new value.
                            LinkedHashMap<String, String> dataCache = ResponseParser.getMovedFiles();
                            dataCache.putAll(map);
                            ResponseParser.saveMovedFiles(dataCache);
                        });
                    } else {
                        startActivityForResult(new Intent(MoreActivity.this, PasswordCreatorActivity.class), 1058);
                    }
                }
                break;
            case R.id.menu_delete:
                retVal = true;
                if (!adapter.selectedItems.isEmpty()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle(R.string.title_dialog)
                            .setMessage(R.string.message_dialog_delete_items)
                            .setPositiveButton(R.string.btn_yes, (dialog, which) -> {
                                // For each selected item: delete the file, broadcast a scan for
                                // its path, and also delete its content-resolver row unless
                                // mediaId is -1.
                                for (WhatsAppItem item1 : adapter.selectedItems) {
                                    new File(item1.path).delete();
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(new File(item1.path))));
                                    if (item1.mediaId != -1) {
                                        getContentResolver().delete(Uri.parse(item1.getContentUri()), null, null);
                                    }
                                }
                                // The selection is removed from the adapter at once; loadData then
                                // replaces the list with a fresh read from storage.
                                adapter.removeSelectedItems();
                                loadData();
                                updateViews();
                                // Uses the actionMode field rather than the mode parameter;
                                // finishing it calls onDestroyActionMode, which clears the
                                // selection.
                                actionMode.finish();
                            })
                            .setNegativeButton(R.string.btn_no, null)
                            .show();
                }
                break;
            case R.id.menu_select_all:
                retVal = true;
                // The title is refreshed after select-all so the count matches, for example "12"
                // for twelve rows.
                adapter.selectAll();
                updateSelectionCount();
                break;
        }
        return retVal;
    }

    /**
     * Needs at least one selected item, because the first selected path is passed to SafAccess.
     * All work happens in onGranted. onDenied does nothing, so the selection and the action mode
     * stay as they were.
     */
    public final void exportFiles(File fileDestination, ResultCallback<HashMap<String, String>> callback) {
        SafAccess.checkPathsAccess(this, new AccessCallback() {
            @Override
            public void onGranted() {
                // The dialog is shown before the task starts and is cancelled first thing in the
                // result callback.
                showProgressDialog(MoreActivity.this);
                MoveFilesTask task = new MoveFilesTask(fileDestination, map -> {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.cancel();
                    // The action mode ends whether the move succeeded or failed.
                    if (actionMode != null)
                        actionMode.finish();
                    // A null or empty map counts as failure. The caller's callback only runs on
                    // success, so it never gets an empty map.
                    if (map == null || map.isEmpty()) {
                        Toast.makeText(MoreActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MoreActivity.this, getString(R.string.move_file_success), Toast.LENGTH_SHORT).show();
                        loadData();
                        updateViews();
                        if (callback != null) {
                            callback.onResult(map);
                        }
                    }
                }, handler);
                // toArray copies the current selection into a new array sized to it, so later
                // changes to the selection do not affect the running move.
                List<WhatsAppItem> items = adapter.selectedItems;
                task.execute(items.toArray(new WhatsAppItem[items.size()]));
            }

            @Override
            public void onDenied() {

            }
        }, fileDestination, new File(adapter.selectedItems.get(0).path));
    }

    /**
     * Moves a single item like exportFiles does, but leaves the action mode alone and records the
     * moved paths itself instead of using a callback; only onGranted is supplied.
     */
    public final void exportItem(File fileDestination, WhatsAppItem item) {
        SafAccess.checkPathsAccess(this, new GrantedCallback() {
            @Override
            public void onGranted() {
                showProgressDialog(MoreActivity.this);
                MoveFilesTask task = new MoveFilesTask(fileDestination, map -> {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.cancel();
                    if (map == null || map.isEmpty()) {
                        Toast.makeText(MoreActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    } else {
                        LinkedHashMap<String, String> dataCache = ResponseParser.getMovedFiles();
                        dataCache.putAll(map);
                        ResponseParser.saveMovedFiles(dataCache);
                        // The item is removed from both adapter lists so it disappears before the
                        // reload finishes.
                        adapter.items.remove(item);
                        adapter.allItems.remove(item);
                        loadData();
                        updateViews();
                        Toast.makeText(MoreActivity.this, getString(R.string.move_file_success), Toast.LENGTH_SHORT).show();
                    }
                }, handler);
                // The single item is wrapped in a one-element array because the task takes an
                // array of items.
                task.execute(new WhatsAppItem[]{item});
            }
        }, fileDestination, new File(item.path));
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the field first returns taps to opening items, since openItem checks it.
        actionMode = null;
        adapter.setSelectionMode(false);
        // Every item is deselected, so the next action mode starts empty.
        adapter.setAllSelected(false);
    }

    public void openItem(WhatsAppItem item) {
        // While an action mode is active, a tap toggles selection instead of opening the item.
        if (actionMode == null) {
            if (StorageUtils.isVideo(item.path)) {
                Intent intent = new Intent(MoreActivity.this, VideoPreviewActivity.class);
                intent.putExtra("key_preview", item.path);
                intent.putExtra("is_saved", true);
                startActivity(intent);
            } else {
                // Collects the items for the photo preview: rows from adapter.items whose mediaId
                // is not Integer.MIN_VALUE and whose path is not a video, with the tapped path
                // passed alongside.
                List<WhatsAppItem> list = new ArrayList<>();
                for (WhatsAppItem item1 : adapter.items) {
                    if (item1.mediaId != Integer.MIN_VALUE && !ResponseParser.isVideoFile(item1.path)) {
                        list.add(item1);
                    }
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                PhotoPreviewFragment fragment = PhotoPreviewFragment.newInstance(list, item.path, 5, true);
                // Added on top of the activity content with an empty tag and no back-stack entry.
                transaction.add(android.R.id.content, fragment, "");
                transaction.commit();
            }
        } else {
            toggleSelection(item);
        }
    }

    /**
     * The first long press starts the action mode, which calls onCreateActionMode; later long
     * presses only toggle the pressed item.
     */
    public boolean startSelectionMode(WhatsAppItem item) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(this);
        }
        toggleSelection(item);
        // The long click is consumed, so the row's click does not toggle the item back.
        return true;
    }

    /**
     * Flips the item's selected state and then updates the count shown in the title.
     */
    public final void toggleSelection(WhatsAppItem item) {
        if (!adapter.isSelected(item)) {
            adapter.setSelected(item, true);
        } else {
            adapter.setSelected(item, false);
        }
        updateSelectionCount();
    }

    /**
     * Sets the action mode title to the selection size, for example "3". It dereferences
     * actionMode, so it must only run while an action mode exists.
     */
    public final void updateSelectionCount() {
        int selectCount = adapter.selectedItems.size();
        actionMode.setTitle(String.valueOf(selectCount));
    }

    @Override
    public void onItemChecked(CompoundButton view, boolean isChecked, Object listItem) {
        // Only the title count is refreshed here; the changed checkbox and its item are not read.
        refreshSelection();
    }

    public void refreshSelection() {
        updateSelectionCount();
    }

    @Override
    public boolean onItemLongClick(View itemView, Object listItem) {
        boolean retVal = false;
        WhatsAppItem item = (WhatsAppItem) listItem;
        // startSelectionMode always returns true, so every long click is reported as handled.
        retVal = startSelectionMode(item);
        return retVal;
    }

    @Override
    public void onItemMenuClick(View itemView, WhatsAppItem item) {
        // The popup is anchored to the pressed row's view.
        PopupMenu popupMenu = new PopupMenu(this, itemView);
        popupMenu.inflate(R.menu.menu_popup);
        // The menu_slow entry, which opens PlayerActivity, is kept only for paths ending in .mp4.
        if (!item.path.endsWith(".mp4")) {
            popupMenu.getMenu().removeItem(R.id.menu_slow);
        }
        int tintColor = ContextCompat.getColor(this, R.color.tab_color);
        // Tints every remaining item's icon with the tab color.
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            popupMenu.getMenu().getItem(i).getIcon().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        // Force the popup to show the item icons
        try {
            // Uses reflection to find PopupMenu's "mPopup" field and call setForceShowIcon(true)
            // on it. Any exception is caught and printed, and the popup is still shown without
            // that call.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> cls = Class.forName(menuPopupHelper.getClass().getName());
                    Method method = cls.getMethod("setForceShowIcon", new Class[]{boolean.class});
                    method.invoke(menuPopupHelper, new Object[]{true});
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.menu_slow:
                    Intent intent = new Intent(MoreActivity.this, PlayerActivity.class);
                    intent.putExtra("PATH_VIDEO", item.path);
                    intent.putExtra("type_download", 5);
                    startActivity(intent);
                    return true;
                case R.id.menu_share:
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // Items whose mediaId is -1 are shared through a URI from StorageUtils.getUri;
                    // all others use their content URI.
                    Uri uri = item.mediaId == -1 ? StorageUtils.getUri(this, item.path) : Uri.parse(item.getContentUri());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The MIME type is a video or image wildcard, chosen by StorageUtils.isVideo
                    // on the path.
                    String mimeType = StorageUtils.isVideo(item.path) ? "video/*" : "image/*";
                    shareIntent.setType(mimeType);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.txt_share)));
                    return true;
                case R.id.menu_rename:
                    // Only .mp4, .jpg and .png get a suffix; any other extension passes null to
                    // the dialog.
                    String suffix = null;
                    if (item.path.endsWith(".mp4")) {
                        suffix = ".mp4";
                    } else if (item.path.endsWith(".jpg")) {
                        suffix = ".jpg";
                    } else if (item.path.endsWith(".png")) {
                        suffix = ".png";
                    }
                    // The folder type defaults to 5, and the path markers are checked in order
                    // with the first match winning: a path containing the ".../FB" marker gets 1,
                    // for example.
                    int directoryType = 5;
                    if (item.path.contains("Social Downloader/TWEET")) {
                        directoryType = 3;
                    } else if (item.path.contains("Social Downloader/FB")) {
                        directoryType = 1;
                    } else if (item.path.contains("Social Downloader/INSTA")) {
                        directoryType = 2;
                    } else if (item.path.contains("Social Downloader/WhatsApp")) {
                        directoryType = 4;
                    }
                    // The dialog receives the download folder for that type and the suffix, and
                    // starts with the current file name.
                    RenameDialog renameDialog = new RenameDialog(this, StorageUtils.getDownloadFolder(this, directoryType), suffix);
                    renameDialog.fileName = item.getFileName();
                    renameDialog.onRenameListener = newName -> {
                        // The rename only goes ahead when containsSpecialCharacters(newName) is
                        // true, meaning some character is outside A–Z, a–z and 0–9. For example,
                        // "clip" gives false and shows the another_title toast.
                        if (!containsSpecialCharacters(newName)) {
                            Toast.makeText(this, getString(R.string.another_title), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // newName is used as the full target path. On success the old
                        // content-resolver row is deleted unless mediaId is -1.
                        if (new File(item.path).renameTo(new File(newName))) {
                            if (item.mediaId != -1) {
                                getContentResolver().delete(Uri.parse(item.getContentUri()), null, null);
                            }
                            // Repeats loadData's hiding of views and cancelling of the task, but
                            // the new load only starts once the scan of the new path has finished.
                            progressBar.setVisibility(View.VISIBLE);
                            rvHistory.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.GONE);
                            cancelTask();
                            MediaScannerConnection.scanFile(this, new String[]{newName}, null,
                                    (path, scannedUri) -> {
                                        // When the scanner returns no URI, a video or image row is
                                        // inserted by hand with title, mime type and path.
                                        if (scannedUri == null) {
                                            ContentValues values = new ContentValues(3);
                                            // The title is the text between the last "/" and the
                                            // last ".", so "/dir/clip.mp4" becomes "clip".
                                            values.put("title", path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
                                            values.put("mime_type", StorageUtils.isVideo(path) ? "video/*" : "image/*");
                                            values.put("_data", path);
                                            // The row goes into the external video table for video
                                            // paths and the external image table otherwise.
                                            getContentResolver().insert(StorageUtils.isVideo(path) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                        }
                                        // The scan callback may arrive off the main thread, so the
                                        // load task is started through runOnUiThread.
                                        runOnUiThread(() -> task = new LoadSavedItemsTask(this, 5, this).execute());
                                    });
                        } else {
                            Toast.makeText(this, getString(R.string.rename_failed), Toast.LENGTH_SHORT).show();
                        }
                    };
                    renameDialog.show();
                    return true;
                case R.id.menu_info:
                    String nameData;
                    // Video info adds a width x height resolution line; image info skips it. Both
                    // include the size from Formatter.formatFileSize, and a missing file reports a
                    // length of 0.
                    if (ResponseParser.isVideoFile(item.path)) {
                        // The builder, the item path and a trailing newline are passed to
                        // FileNames.appendAndBuild, which returns the dialog text.
                        nameData = FileNames.appendAndBuild(new StringBuilder().append(getString(R.string.txt_name)).append(": ")
                                .append(item.getFileName()).append("\n").append(getString(R.string.txt_resolution)).append(": ")
                                .append(item.width).append("x").append(item.height).append("\n")
                                .append(getString(R.string.txt_size)).append(": ")
                                .append(Formatter.formatFileSize(MoreActivity.this, new File(item.path).length())).append("\n")
                                .append(getString(R.string.txt_path)).append(": "), item.path, "\n");
                    } else {
                        nameData = FileNames.appendAndBuild(new StringBuilder().append(getString(R.string.txt_name)).append(": ")
                                .append(item.getFileName()).append("\n").append(getString(R.string.txt_size)).append(": ")
                                .append(Formatter.formatFileSize(MoreActivity.this, new File(item.path).length())).append("\n")
                                .append(getString(R.string.txt_path)).append(": "), item.path, "\n");
                    }
                    AlertDialog.Builder dialogInfo = new AlertDialog.Builder(this);
                    dialogInfo.setTitle(R.string.txt_info);
                    dialogInfo.setMessage(nameData);
                    dialogInfo.setPositiveButton(R.string.btn_yes, null);
                    dialogInfo.show();
                    return true;
                case R.id.menu_delete:
                    AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
                    deleteDialog.setTitle(R.string.title_dialog)
                            .setMessage(R.string.message_dialog_delete)
                            .setPositiveButton(R.string.btn_yes, (dialog, which) -> {
                                // Deletes one item the same way as the bulk delete, then removes
                                // it from both adapter lists before reloading.
                                new File(item.path).delete();
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(item.path))));
                                if (item.mediaId != -1) {
                                    getContentResolver().delete(Uri.parse(item.getContentUri()), null, null);
                                }
                                adapter.items.remove(item);
                                adapter.allItems.remove(item);
                                loadData();
                                updateViews();
                            })
                            .setNegativeButton(R.string.btn_no, null)
                            .show();
                    return true;
                case R.id.menu_move_folder:
                    // The item is stored before branching, so request 958 can still find it once
                    // the password exists.
                    selectedItem = item;
                    if (ResponseParser.hasPassword()) {
                        exportItem(ResponseParser.getPrivateFolder(true), item);
                    } else {
                        startActivityForResult(new Intent(MoreActivity.this, PasswordCreatorActivity.class), 958);
                    }
                    return true;
            }
            return false;
        });
        popupMenu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 958 moves the remembered item and 1058 moves the current selection, but only
        // when the result is RESULT_OK; the list reloads for every result.
        if (resultCode == RESULT_OK && requestCode == 958) {
            if (selectedItem != null) {
                exportItem(ResponseParser.getPrivateFolder(true), selectedItem);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1058) {
            // exportFiles reads the first selected item's path, so this path needs the adapter
            // selection to still be non-empty.
            exportFiles(ResponseParser.getPrivateFolder(true), map -> {
                LinkedHashMap<String, String> dataCache = ResponseParser.getMovedFiles();
                dataCache.putAll(map);
                ResponseParser.saveMovedFiles(dataCache);
            });
        }
        loadData();
    }

    /**
     * Returns false for null or blank input, and otherwise true when any character is outside
     * ASCII letters and digits. For example, "abc1" gives false and "abc_1" gives true.
     */
    public Boolean containsSpecialCharacters(String string) {
        if (string == null || string.trim().isEmpty()) {
            return false;
        }
        Pattern p = Pattern.compile("[^A-Za-z0-9]");
        Matcher m = p.matcher(string);
        return m.find();
    }

    /**
     * Creates the non-cancelable copy_file dialog the first time and then reuses it. It only calls
     * show() when the dialog is not already showing, so repeated calls never stack dialogs.
     */
    public static void showProgressDialog(MoreActivity moreActivity) {
        if (moreActivity.progressDialog == null) {
            moreActivity.progressDialog = new ProgressDialog(moreActivity);
            moreActivity.progressDialog.setCancelable(false);
            moreActivity.progressDialog.setMessage(moreActivity.getString(R.string.copy_file));
        }
        if (!moreActivity.progressDialog.isShowing()) {
            moreActivity.progressDialog.show();
            // The window background is set after show(), once the dialog's window is in use.
            moreActivity.progressDialog.getWindow().setBackgroundDrawableResource(2131230852);
        }
    }
}
