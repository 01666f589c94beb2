/*
 * Tests the status grid of WhatsAppActivity's first tab. setUp writes status files into two
 * folders under external storage, the WhatsApp/Media one and the one under Android/media, each
 * file holding its own name as bytes. It then starts the activity and finds the fragment by its
 * pager tag. Rows are reached by file name through row(): a long click starts selection and
 * further clicks add rows. The selection's action mode, kept in activeTask, drives download,
 * delete and select-all.
 */
package com.dalvitor.snapvideotube.view.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;
import com.dalvitor.snapvideotube.view.whatsapp.adapter.WhatsAppAdapter;
import com.dalvitor.snapvideotube.view.whatsapp.fragment.WhatsAppStatusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.TreeSet;

import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppActivityTest {
    WhatsAppActivity activity;
    WhatsAppStatusFragment fragment;
    File saved;
    File statuses;

    @Before
    public void setUp() throws Exception {
        // AsyncTask work runs inline, so the statuses are loaded when the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        File android11 = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        android11.mkdirs();
        // .nomedia is written too, and gridListsTheStatuses shows it is left out of the grid.
        for (String name : new String[]{"a.jpg", "b.mp4", ".nomedia"}) {
            Files.write(new File(statuses, name).toPath(), name.getBytes());
        }
        Files.write(new File(android11, "c.png").toPath(), "c.png".getBytes());
        activity = Robolectric.setupActivity(WhatsAppActivity.class);
        ShadowLooper.idleMainLooper();
        fragment = (WhatsAppStatusFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        saved = new File(StorageUtils.getDownloadFolder(activity, 4));
    }

    /**
     * Returns the laid-out holder for the file with this name, or null when no item has that name.
     */
    WhatsAppAdapter.SaverHolder row(String name) {
        for (WhatsAppItem item : fragment.adapter.items) {
            if (item.getFileName().equals(name)) {
                return (WhatsAppAdapter.SaverHolder) fragment.rvCommon.findViewHolderForAdapterPosition(fragment.adapter.items.indexOf(item));
            }
        }
        return null;
    }

    @Test
    public void gridListsTheStatuses() {
        TreeSet<String> names = new TreeSet<>();
        for (WhatsAppItem item : fragment.adapter.items) names.add(item.getFileName());
        // Sorted names make the check independent of list order; c.png comes from the second
        // folder.
        assertEquals("[a.jpg, b.mp4, c.png]", names.toString());
        // All three rows are laid out and the empty text is hidden.
        assertEquals(3, fragment.rvCommon.getChildCount());
        assertEquals(View.GONE, fragment.txtEmpty.getVisibility());
    }

    @Test
    public void rowSaveCopiesAndMarksSaved() throws Exception {
        row("a.jpg").ivDown.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("a.jpg", new String(Files.readAllBytes(new File(saved, "a.jpg").toPath())));
        // The row is looked up again after the save, and its button now shows ic_check.
        assertEquals(R.drawable.ic_check, Shadows.shadowOf(row("a.jpg").ivDown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void selectionDownloadCopiesTheSelected() {
        row("a.jpg").itemView.performLongClick();
        row("c.png").itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The action mode's title counts the selected rows: a.jpg by the long click, c.png by the
        // click.
        assertEquals("2", activity.activeTask.getTitle());
        activity.activeTask.getMenu().performIdentifierAction(R.id.download, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(new File(saved, "a.jpg").exists() && new File(saved, "c.png").exists());
        assertFalse(new File(saved, "b.mp4").exists());
        assertEquals(activity.getString(R.string.msg_save_success), ShadowToast.getTextOfLatestToast());
        // Downloading ends the action mode, and activeTask is cleared.
        assertEquals(null, activity.activeTask);
    }

    @Test
    public void selectionDeleteLeavesTheGridConsistent() {
        row("a.jpg").itemView.performLongClick();
        row("c.png").itemView.performClick();
        activity.activeTask.getMenu().performIdentifierAction(R.id.delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Laying the grid out again makes its child count show the rows left after the delete.
        fragment.rvCommon.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        fragment.rvCommon.layout(0, 0, 480, 2000);
        ShadowLooper.idleMainLooper();
        assertEquals(1, fragment.rvCommon.getChildCount());
        assertEquals("b.mp4", fragment.adapter.items.get(0).getFileName());
        assertFalse(new File(statuses, "a.jpg").exists());
    }

    @Test
    public void selectAllWithAllButOneSelectedSelectsEvery() {
        row("a.jpg").itemView.performLongClick();
        row("b.mp4").itemView.performClick();
        activity.activeTask.getMenu().performIdentifierAction(R.id.selectAll, 0);
        // With two of three selected, selectAll selects every row rather than clearing the
        // selection.
        assertEquals("3", activity.activeTask.getTitle());
    }

    @Test
    public void deletedRowStaysOutOfSelectAll() {
        row("a.jpg").itemView.performLongClick();
        row("b.mp4").itemView.performClick();
        row("a.jpg").ivDelete.performClick();
        ShadowLooper.idleMainLooper();
        activity.activeTask.getMenu().performIdentifierAction(R.id.selectAll, 0);
        // The row deleted while selected is gone from the grid and from disk, so select-all counts
        // only the two left.
        assertEquals("2", activity.activeTask.getTitle());
        assertFalse(new File(statuses, "a.jpg").exists());
    }
}
