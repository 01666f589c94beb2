/*
 * Shows a list of private saved media behind a four-digit lock. At start,
 * ResponseParser.hasPassword decides whether the dialpad or a set-password prompt is shown; the
 * prompt opens PasswordCreatorActivity. An entered code is compared byte for byte with the Base64
 * content of the password file. A match sets unlocked and starts LoadItemsTask, which fills the
 * adapter through onDataLoaded. The lock comes back on onStop, on onPause unless suppressLock is
 * set, and on screen-on broadcasts. Item taps open previews, and long presses start an action mode
 * for multi-item delete or save, with save going through SafAccess and ExportItemsTask.
 */
package com.dalvitor.snapvideotube.view.protect;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quangtv.safaccess.SafAccess;
import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;
import com.dalvitor.snapvideotube.view.common.adapter.CommonSavedAdapter;
import com.dalvitor.snapvideotube.view.preview.PhotoPreviewFragment;
import com.dalvitor.snapvideotube.view.preview.VideoPreviewActivity;
import com.dalvitor.snapvideotube.view.protect.view.DialpadView;
import com.dalvitor.snapvideotube.view.protect.view.PasscodeView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AccessCallback;
import unnamed.OnItemMenuClickListener;
import androidx.appcompat.app.AlertDialog;
import unnamed.ExportItemsTask;
import androidx.fragment.app.FragmentTransaction;
import unnamed.ItemAccessCallback;
import unnamed.OnItemCheckedListener;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.LoadItemsTask;
import unnamed.OnDataLoadedListener;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import unnamed.ResponseParser;
import unnamed.StorageUtils;

public class PrivateActivity extends AppCompatActivity implements OnDataLoadedListener<List<WhatsAppItem>>,
        OnItemClickListener, OnItemCheckedListener, OnItemLongClickListener, OnItemMenuClickListener<WhatsAppItem>,
        DialpadView.OnButtonClickListener, ActionMode.Callback {

    private static final int RC_SET_PASSWORD = 13;
    private static final int RC_SETTINGS_PASSWORD = 14;

    public Handler handler = new Handler();
    public StringBuilder inputBuffer = new StringBuilder();

    /**
     * Set to true only by the share action, so the pause caused by the share chooser does not
     * relock; every other item action and openItem set it back to false. onStop locks regardless.
     */
    public boolean suppressLock;

    /**
     * A new receiver is registered in every onResume and unregistered in the matching onPause.
     */
    public BroadcastReceiver screenReceiver;

    /**
     * Clears a wrong entry 500 ms after the error tip is shown, so the user can try again.
     */
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            inputBuffer = new StringBuilder();
            passcodeView.setSelectedCount(0);
            dialpadView.setBackspaceVisible(false);
            tvLockTip.setText(2131755108);
        }
    };

    public Toolbar mToolbar;
    public TextView tvEmpty;

    public PasscodeView passcodeView;
    public DialpadView dialpadView;
    public TextView tvLockTip;
    public View groupDialpad;
    public View groupSetPassword;
    public RecyclerView rvPrivate;

    public CommonSavedAdapter adapter;
    public AsyncTask loadTask;
    public ProgressDialog progressDialog;

    public ActionMode actionMode;
    public MenuItem changePasswordItem;
    public MenuItem syncItem;

    /**
     * onDenied sets this to false so the next onStart skips one reload, and onStart then sets it
     * back to true.
     */
    public boolean reloadOnStart = true;
    /**
     * Controls menu item visibility, the reload in onStart and whether the empty text may appear.
     */
    public boolean unlocked;

    /**
     * Read from the "type_download" extra (default 0) and passed on to PhotoPreviewFragment.
     */
    public int downloadType;

    /**
     * Results other than RESULT_OK are ignored. A newly created password unlocks the list directly
     * without asking for the code again, and request code 1991 only triggers a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RC_SET_PASSWORD) {
            unlocked = true;
            groupDialpad.setVisibility(View.GONE);
            groupSetPassword.setVisibility(View.GONE);
            loadItems();
        } else if (requestCode == RC_SETTINGS_PASSWORD) {
            Toast.makeText(this, getString(2131755145), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 1991) {
            loadItems();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        setUpViews();
    }

    /**
     * Puts the adapter into selection mode for as long as the action mode lasts.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        actionMode = mode;
        adapter.setSelectionMode(true);
        mode.getMenuInflater().inflate(2131558400, menu);
        return true;
    }

    /**
     * Keeps references to the two items so unlock and lock can toggle them later; before this runs
     * they are null, which is why callers check for null.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131558408, menu);
        changePasswordItem = menu.findItem(R.id.action_change_pass);
        syncItem = menu.findItem(R.id.action_sync);
        changePasswordItem.setVisible(unlocked);
        syncItem.setVisible(unlocked);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears the selection so the next action mode starts with nothing selected.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        adapter.setSelectionMode(false);
        adapter.setAllSelected(false);
    }

    /**
     * Sync and home fall through to the superclass call after acting; sync does nothing while
     * locked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_change_pass) {
            startActivityForResult(new Intent(this, PasswordCreatorActivity.class),
                    RC_SETTINGS_PASSWORD);
            return true;
        } else if (item.getItemId() == R.id.action_sync) {
            if (unlocked) {
                ResponseParser.showSortDialog(this, this::loadItems);
            }
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends any action mode before locking, so selection UI never stays above the dialpad.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (actionMode != null) {
            actionMode.finish();
        }
        if (!suppressLock) {
            showLockScreen();
        }
        unregisterReceiver(screenReceiver);
    }

    /**
     * Returning false tells the framework the menu was not changed.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        menu.findItem(R.id.action_delete).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiver = new ScreenOnReceiver();
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Reloads only when already unlocked; while locked, the list is loaded after a correct code.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (unlocked) {
            if (reloadOnStart) {
                loadItems();
            } else {
                reloadOnStart = true;
            }
        }
    }

    /**
     * Locks and cancels loading before super.onStop, so a load cannot finish into a hidden, locked
     * screen.
     */
    @Override
    public void onStop() {
        showLockScreen();
        cancelLoadTask();
        super.onStop();
    }

    /**
     * The dialpad's reset button has no action on this screen.
     */
    @Override
    public void onResetClicked() {
    }

    @Override
    public void onItemChecked(CompoundButton compoundButton, boolean isChecked, Object item) {
        refreshSelection();
    }

    @Override
    public void onItemClick(View view, Object item) {
        openItem((WhatsAppItem) item);
    }

    @Override
    public boolean onItemLongClick(View view, Object item) {
        return startActionMode((WhatsAppItem) item);
    }

    /**
     * Each digit is appended until there are four. The file is then read whole and compared with
     * the Base64.DEFAULT encoding of the entry, so "1234" matches only if the file holds exactly
     * "MTIzNA==\n". Backspace visibility is updated only when a digit was accepted.
     */
    @Override
    public void onNumberClicked(int i) {
        boolean z = false;
        if (inputBuffer.length() < 4) {
            StringBuilder sb = inputBuffer;
            sb.append(i);
            passcodeView.setSelectedCount(inputBuffer.length());
            if (inputBuffer.length() == 4) {
                boolean match;
                String passcode = inputBuffer.toString();
                // An empty or unreadable password file is never treated as a match
                try {
                    RandomAccessFile in = new RandomAccessFile(ResponseParser.getPasswordFile(), "r");
                    // The buffer is sized to the whole file, so any extra byte in the file makes
                    // Arrays.equals fail.
                    byte[] pass = new byte[((int) in.length())];
                    int read = in.read(pass, 0, pass.length);
                    in.close();
                    if (read > 0 && Arrays.equals(pass, Base64.encode(passcode.getBytes(), Base64.DEFAULT))) {
                        match = true;
                    } else {
                        match = false;
                    }
                } catch (IOException e) {
                    match = false;
                }
                // A match reveals the menu items, if the menu already exists, hides the dialpad
                // and starts a load.
                if (match) {
                    unlocked = true;
                    if (changePasswordItem != null) {
                        changePasswordItem.setVisible(true);
                    }
                    if (syncItem != null) {
                        syncItem.setVisible(true);
                    }
                    groupDialpad.setVisibility(View.GONE);
                    loadItems();
                } else {
                    // The buffer stays full until resetRunnable runs, so taps are ignored for
                    // those 500 ms.
                    tvLockTip.setText(2131755197);
                    handler.postDelayed(resetRunnable, 500);
                }
            }
            if (inputBuffer.length() > 0) {
                z = true;
            }
            dialpadView.setBackspaceVisible(z);
        }
    }

    @Override
    public void onBackspaceClicked() {
        if (inputBuffer.length() > 0) {
            inputBuffer.deleteCharAt(inputBuffer.length() - 1);
            passcodeView.setSelectedCount(inputBuffer.length());
        }
        dialpadView.setBackspaceVisible(inputBuffer.length() > 0);
    }

    /**
     * onCreate inflates whatever layout this returns; the ViewBinding needs every bound id to be
     * present in it.
     */
    public int getLayoutResId() {
        return 2131492899;
    }

    /**
     * tvEmpty is hidden until a load completes. hasPassword decides whether the dialpad or the
     * set-password group is visible first.
     */
    public void setUpViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new CommonSavedAdapter(this);
        adapter.onItemClickListener = this;
        adapter.onItemCheckedListener = this;
        adapter.onItemLongClickListener = this;
        adapter.onItemMenuClickListener = this;
        rvPrivate.setAdapter(adapter);
        rvPrivate.setHasFixedSize(true);
        tvEmpty.setVisibility(View.GONE);
        dialpadView.setOnButtonClickListener(this);
        if (ResponseParser.hasPassword()) {
            groupDialpad.setVisibility(View.VISIBLE);
            groupSetPassword.setVisibility(View.GONE);
        } else {
            groupDialpad.setVisibility(View.GONE);
            groupSetPassword.setVisibility(View.VISIBLE);
        }
        downloadType = getIntent().getIntExtra("type_download", 0);
    }

    /**
     * Cancels any running load first so only one task is active. Both the list and the empty text
     * are hidden until onDataLoaded decides which to show.
     */
    public final void loadItems() {
        cancelLoadTask();
        tvEmpty.setVisibility(View.GONE);
        rvPrivate.setVisibility(View.GONE);
        loadTask = new LoadItemsTask(true, this).execute();
    }

    /**
     * With a password, this clears unlocked, the menu items, the partial input and the dots, and
     * shows only the dialpad. Without one, it only swaps in the set-password group and leaves
     * unlocked and the list as they are.
     */
    public final void showLockScreen() {
        if (ResponseParser.hasPassword()) {
            unlocked = false;

            if (changePasswordItem != null) {
                changePasswordItem.setVisible(false);
            }
            if (syncItem != null) {
                syncItem.setVisible(false);
            }

            inputBuffer = new StringBuilder();
            groupDialpad.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            groupSetPassword.setVisibility(View.GONE);

            passcodeView.setSelectedCount(0);
            rvPrivate.setVisibility(View.GONE);
        } else {
            groupDialpad.setVisibility(View.GONE);
            groupSetPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the reference whether or not the task was already cancelled, so the next check sees
     * no task.
     */
    public final void cancelLoadTask() {
        if (loadTask != null) {
            if (!loadTask.isCancelled()) {
                loadTask.cancel(true);
            }
            loadTask = null;
        }
    }

    public void onBtnSetPasswordClicked() {
        startActivityForResult(new Intent(this, PasswordCreatorActivity.class), RC_SET_PASSWORD);
    }

    /**
     * Flips the item's selection and refreshes the count in the action-mode title.
     */
    public final void toggleItemSelection(WhatsAppItem item) {
        if (!adapter.isSelected(item)) {
            adapter.setSelected(item, true);
        } else {
            adapter.setSelected(item, false);
        }
        updateActionModeTitle();
    }

    /**
     * Starts the action mode only once, then toggles the pressed item; returning true consumes the
     * long click.
     */
    public boolean startActionMode(WhatsAppItem item) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(this);
        }
        toggleItemSelection(item);
        return true;
    }

    /**
     * Clears loadTask first, so a later cancelLoadTask does not cancel a finished task.
     */
    public void onDataLoaded(List<WhatsAppItem> result) {
        loadTask = null;
        adapter.setItems(result);
        updateEmptyState();
    }

    public void refreshSelection() {
        updateActionModeTitle();
    }

    /**
     * In action mode a tap toggles selection. Otherwise a video opens VideoPreviewActivity, and an
     * image opens PhotoPreviewFragment over the content view with the adapter's non-video items as
     * its pages.
     */
    public void openItem(WhatsAppItem item) {
        suppressLock = false;
        if (actionMode == null) {
            if (StorageUtils.isVideo(item.path)) {
                Intent intent = new Intent(this, VideoPreviewActivity.class);
                intent.putExtra("key_preview", item.path);
                intent.putExtra("is_saved", true);
                startActivity(intent);
            } else {
                ArrayList<WhatsAppItem> items = new ArrayList<>();
                for (WhatsAppItem curItem : adapter.items) {
                    // Items whose mediaId is Integer.MIN_VALUE, and video files, are left out of
                    // the image pages.
                    if (curItem.mediaId != Integer.MIN_VALUE && !ResponseParser.isVideoFile(curItem.path)) {
                        items.add(curItem);
                    }
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(android.R.id.content,
                        PhotoPreviewFragment.newInstance(items, item.path, downloadType, true),
                        "");
                ft.commit();
            }
            return;
        }
        toggleItemSelection(item);
    }

    /**
     * The empty text is shown only while unlocked, so it never appears on top of the dialpad.
     */
    public final void updateEmptyState() {
        rvPrivate.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
        if (unlocked) {
            tvEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The title is the plain selected count; with three items selected it reads "3".
     */
    public final void updateActionModeTitle() {
        if (actionMode != null && adapter.selectedItems != null) {
            actionMode.setTitle(String.valueOf(adapter.selectedItems.size()));
        }
    }

    /**
     * Builds a per-item popup menu with tinted icons. It then uses reflection to find the private
     * mPopup field and call setForceShowIcon(true) on it; if that fails, the exception is printed
     * and the popup is still shown.
     */
    public void onItemMenuClick(final View view, final WhatsAppItem item) {
        int i = 0;
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(2131558411);
        int iconColor = ContextCompat.getColor(this, 2131099709);
        while (i < popupMenu.getMenu().size()) {
            popupMenu.getMenu().getItem(i).getIcon().setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            i++;
        }
        // Force the popup to show item icons
        try {
            for (Field field : popupMenu.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class.forName(menuPopupHelper.getClass().getName())
                            .getMethod("setForceShowIcon", new Class[]{Boolean.TYPE})
                            .invoke(menuPopupHelper, new Object[]{Boolean.valueOf(true)});
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener((menuItem) -> {
            Intent intent;
            switch (menuItem.getItemId()) {
                // On confirm, this deletes the file and, when mediaId is not -1, its
                // content-provider row; it then removes the item from both adapter lists and
                // reloads.
                case R.id.action_delete:
                    suppressLock = false;
                    new AlertDialog.Builder(PrivateActivity.this).setTitle(2131755036).setMessage(2131755188).setPositiveButton(2131755067, (dialogInterface, which) -> {
                        new File(item.path).delete();
                        if (item.mediaId != -1) {
                            PrivateActivity.this.getContentResolver().delete(Uri.parse(item.getContentUri()), null, null);
                        }
                        adapter.items.remove(item);
                        adapter.allItems.remove(item);
                        loadItems();
                        updateEmptyState();
                    }).setNegativeButton(2131755050, null).show();
                    return true;
                // suppressLock keeps onPause from relocking while the chooser is shown. From API
                // 23 on, a FileProvider URI is used, and its authority must match the provider
                // declared for the app.
                case R.id.action_share:
                    suppressLock = true;
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(PrivateActivity.this,
                                "com.dalvitor.snapvideotube.fileprovider", new File(item.path));
                    } else {
                        uri = Uri.fromFile(new File(item.path));
                    }
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType(StorageUtils.isVideo(item.path) ? "video/*" : "image/*");
                    startActivity(Intent.createChooser(intent, PrivateActivity.this.getString(2131755225)));
                    return true;
                // The value stored under item.path in ResponseParser.getMovedFiles() is the path
                // whose access SafAccess checks before ItemAccessCallback runs.
                case R.id.action_save:
                    suppressLock = false;
                    LinkedHashMap map = ResponseParser.getMovedFiles();
                    ItemAccessCallback itemAccessCallback = new ItemAccessCallback(PrivateActivity.this,
                            item);
                    SafAccess.checkPathsAccess(PrivateActivity.this, itemAccessCallback,
                            (String) map.get(item.path));
                    return true;
                default:
                    suppressLock = false;
                    return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Delete and save act on adapter.selectedItems and do nothing when the selection is empty;
     * select-all only refreshes the title count.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                if (!adapter.selectedItems.isEmpty()) {
                    // A different message string is used when more than one item is selected.
                    String str = adapter.selectedItems.size() > 1 ?
                            getString(2131755187) : getString(2131755188);
                    AlertDialog.Builder builder = new AlertDialog.Builder(PrivateActivity.this);
                    builder.setTitle(2131755036);
                    builder.setMessage(str);
                    // Files and content-provider rows are deleted before removeSelectedItems
                    // clears the selection, because the loop reads from that selection.
                    builder.setPositiveButton(2131755067, (dialogInterface, i) -> {
                        for (WhatsAppItem selected : adapter.selectedItems) {
                            new File(selected.path).delete();
                            if (selected.mediaId != -1) {
                                PrivateActivity.this.getContentResolver().delete(Uri.parse(selected.getContentUri()),
                                        null, null);
                            }
                        }
                        adapter.removeSelectedItems();
                        loadItems();
                        updateEmptyState();
                        actionMode.finish();
                    });
                    builder.setNegativeButton(2131755050, null);
                    builder.show();
                }
                return true;
            case R.id.action_select_all:
                adapter.selectAll();
                updateActionModeTitle();
                return true;
            case R.id.action_save:
                if (!adapter.selectedItems.isEmpty()) {
                    // Collects one ResponseParser.getMovedFiles() value per selected item, in
                    // selection order, for SafAccess to check.
                    LinkedHashMap map = ResponseParser.getMovedFiles();
                    ArrayList<String> keys = new ArrayList<>();
                    for (WhatsAppItem selected : adapter.selectedItems) {
                        keys.add((String) map.get(selected.path));
                    }
                    SafAccess.checkPathsAccess(this, new AccessCallback() {

                        @Override
                        public void onGranted() {
                            // The export callback hides the progress dialog. An empty result only
                            // shows a toast and keeps the action mode open; otherwise the mode
                            // ends and the list reloads.
                            showProgressDialog(PrivateActivity.this);
                            new ExportItemsTask(result -> {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                if (result.isEmpty()) {
                                    Toast.makeText(PrivateActivity.this,
                                            PrivateActivity.this.getString(2131755124),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    mode.finish();
                                    Toast.makeText(PrivateActivity.this,
                                            getString(2131755095),
                                            Toast.LENGTH_SHORT).show();
                                    loadItems();
                                }
                            }, handler).execute(adapter.selectedItems.toArray(new WhatsAppItem[adapter.selectedItems.size()]));
                        }

                        @Override
                        public void onDenied() {
                            // Keeps the onStart that follows the access request from reloading
                            // once.
                            reloadOnStart = false;
                        }
                    }, keys.toArray(new String[keys.size()]));
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The dialog is created once, cannot be cancelled by the user, and is shown only if not
     * already showing; the window background is set after show.
     */
    public static void showProgressDialog(PrivateActivity activity) {
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.setMessage(activity.getString(2131755146));
        }
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
            activity.progressDialog.getWindow().setBackgroundDrawableResource(2131230852);
        }
    }

    public static void relock(PrivateActivity activity) {
        activity.showLockScreen();
    }

    /**
     * Screen-on broadcasts can only be received by a receiver registered at runtime, which is why
     * onResume registers this one.
     */
    public final class ScreenOnReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // On screen-on the list is locked again even if the activity stayed in the foreground.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                PrivateActivity.relock(PrivateActivity.this);
            }
        }
    }
}
