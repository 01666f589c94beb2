/*
 * Robolectric tests for the saved-file lists of MoreActivity and of the second tab of
 * InstaActivity. Before each test, one-byte files a.mp4 and b.jpg are written into download
 * folders 1 and 2. A test then opens a screen and reaches a row through popup(), which lays out
 * the RecyclerView and fires a popup menu item. It then checks the disk, the adapter's allItems,
 * the share intent or ResponseParser's moved-files record. rename() and the private-folder checks
 * build on popup(), so every row action shares its layout and lookup steps.
 */
package com.dalvitor.snapvideotube.view.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;
import com.dalvitor.snapvideotube.view.insta.InstaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ResponseParser;
import unnamed.SavedMediaFragment;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {

    File fb, insta;

    @Before
    public void files() throws Exception {
        // AsyncTask work runs inline on the calling thread, so a list load has finished by the
        // time the main looper is idled and the adapter is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        fb = new File(StorageUtils.getDownloadFolder(RuntimeEnvironment.getApplication(), 1), "a.mp4");
        insta = new File(StorageUtils.getDownloadFolder(RuntimeEnvironment.getApplication(), 2), "b.jpg");
        Files.write(fb.toPath(), new byte[]{1});
        Files.write(insta.toPath(), new byte[]{2});
    }

    static MoreActivity open() {
        MoreActivity activity = Robolectric.setupActivity(MoreActivity.class);
        // Runs the main-thread work the activity posted while starting, so its list is shown
        // before the test looks at it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // the row's "more" button, then the popup item
    static void popup(RecyclerView rv, List<WhatsAppItem> items, File file, int itemId) {
        // Without a measure and layout of 480 by 2000 pixels, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        // The row is found by WhatsAppItem equality with a new item for the same path; an index of
        // -1 makes the next line fail on a null holder.
        int position = items.indexOf(new WhatsAppItem(file.getPath(), 0));
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the item whose id was asked for.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        ShadowLooper.idleMainLooper();
    }

    static void rename(MoreActivity activity, File file, String name) {
        popup(activity.rvHistory, activity.adapter.items, file, R.id.menu_rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsBothSourcesAndRenamesOnDisk() {
        MoreActivity activity = open();
        assertEquals(View.VISIBLE, activity.rvHistory.getVisibility());
        // allItems holds files from both download folders, 1 and 2.
        assertTrue(activity.adapter.allItems.containsAll(Arrays.asList(new WhatsAppItem(fb.getPath(), 0), new WhatsAppItem(insta.getPath(), 0))));
        rename(activity, fb, "clip");
        assertFalse(fb.exists());
        // The extension is kept: a.mp4 renamed to clip becomes clip.mp4 in the same folder.
        assertTrue(new File(fb.getParent(), "clip.mp4").exists());
    }

    @Test
    public void renameOntoAnotherFileKeepsBoth() throws Exception {
        File other = new File(fb.getParent(), "clip.mp4");
        Files.write(other.toPath(), new byte[]{3});
        MoreActivity activity = open();
        rename(activity, fb, "clip");
        // With clip.mp4 already there, a.mp4 stays, and the other file still holds its one byte,
        // 3.
        assertTrue(fb.exists());
        assertArrayEquals(new byte[]{3}, Files.readAllBytes(other.toPath()));
    }

    static Uri sharedStream(Activity activity) {
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser; the send intent sits in its EXTRA_INTENT, and the
        // shared Uri sits in that intent's EXTRA_STREAM.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareHandsOnAContentUri() {
        MoreActivity activity = open();
        popup(activity.rvHistory, activity.adapter.items, fb, R.id.menu_share);
        // The scheme must be content for both the MoreActivity list and the Instagram tab.
        assertEquals("content", sharedStream(activity).getScheme());
        SavedMediaFragment fragment = instagramTab();
        popup(fragment.rvHistory, fragment.savedAdapter.items, insta, R.id.menu_share);
        assertEquals("content", sharedStream(fragment.getActivity()).getScheme());
    }

    static void assertMovedToPrivate(File file) {
        File moved = new File(ResponseParser.getPrivateFolder(false), file.getName());
        assertTrue(moved.exists() && !file.exists());
        // The record maps the new private path back to the old path, the direction
        // PrivateActivity's save-back also reads.
        assertEquals(file.getPath(), ResponseParser.getMovedFiles().get(moved.getPath()));
    }

    @Test
    public void moveToPrivateLeavesListAndIsRecorded() throws Exception {
        // A passcode, stored the way PasswordCreatorActivity stores it (Base64 of the digits),
        // exists before the move.
        Files.write(ResponseParser.getPasswordFile().toPath(), Base64.encode("1234".getBytes(), Base64.DEFAULT));
        MoreActivity activity = open();
        popup(activity.rvHistory, activity.adapter.items, insta, R.id.menu_move_folder);
        assertMovedToPrivate(insta);
        assertFalse(activity.adapter.allItems.contains(new WhatsAppItem(insta.getPath(), 0)));
    }

    static SavedMediaFragment instagramTab() {
        InstaActivity activity = Robolectric.setupActivity(InstaActivity.class);
        activity.mViewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // Index 1 of the fragment manager's list is taken as the saved tab, after the pager was
        // moved to page 1.
        return (SavedMediaFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    @Test
    public void instagramTabListsOnlyItsFolder() {
        assertEquals(Collections.singletonList(new WhatsAppItem(insta.getPath(), 0)), instagramTab().savedAdapter.allItems);
    }

    @Test
    public void instagramTabMovesToPrivateFolder() throws Exception {
        Files.write(ResponseParser.getPasswordFile().toPath(), Base64.encode("1234".getBytes(), Base64.DEFAULT));
        SavedMediaFragment fragment = instagramTab();
        // This tab's move item is menu_save, not menu_move_folder as in MoreActivity.
        popup(fragment.rvHistory, fragment.savedAdapter.items, insta, R.id.menu_save);
        assertMovedToPrivate(insta);
    }
}
