/*
 * Robolectric tests for PrivateActivity, with AsyncTask work run inline. setUp stores the passcode
 * 1234 as Base64. A test puts files into the private folder, unlocks with the dial pad and checks
 * the list. It then uses selection and the action mode to move a file back to the path recorded
 * with saveMovedFiles.
 */
package com.dalvitor.snapvideotube.view.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.SocialApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import unnamed.ResponseParser;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class PrivateActivityTest {

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Files.write(ResponseParser.getPasswordFile().toPath(), Base64.encode("1234".getBytes(), Base64.DEFAULT));
    }

    static void type(PrivateActivity activity, String digits) {
        for (char c : digits.toCharArray()) {
            activity.dialpadView.btnNumbers.get(c - '0').performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    static File vaultFile(String name) throws Exception {
        File file = new File(ResponseParser.getPrivateFolder(true), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void onlyTheStoredPasscodeListsThePrivateFiles() throws Exception {
        File file = vaultFile("a.jpg");
        PrivateActivity activity = Robolectric.setupActivity(PrivateActivity.class);
        type(activity, "9999");
        assertEquals(activity.getString(R.string.tip_wrong_passcode), activity.tvLockTip.getText().toString());
        assertTrue(activity.adapter.isEmpty());
        // A wrong code shows its tip, keeps the dial pad up and lists nothing.
        assertEquals(View.VISIBLE, activity.groupDialpad.getVisibility());
        // Lets the delayed step after a wrong code run before the right code is typed.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        type(activity, "1234");
        assertEquals(View.GONE, activity.groupDialpad.getVisibility());
        assertEquals(View.VISIBLE, activity.rvPrivate.getVisibility());
        assertEquals(file.getPath(), activity.adapter.allItems.get(0).path);
        // One file gives an item count of 2, so adapter positions run one ahead of allItems
        // indices; the only file is at position 1 below.
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void saveBackMovesTheFileToWhereItCameFrom() throws Exception {
        File file = vaultFile("b.mp4");
        File original = new File(StorageUtils.getDownloadFolder(SocialApplication.getInstance(), 2), "b.mp4");
        LinkedHashMap<String, String> moved = new LinkedHashMap<>();
        moved.put(file.getPath(), original.getPath());
        // The record maps the private path to the original one, the same direction in which a move
        // to private records it.
        ResponseParser.saveMovedFiles(moved);
        PrivateActivity activity = Robolectric.setupActivity(PrivateActivity.class);
        type(activity, "1234");
        // A long click selects the row and opens the action mode that the next lines use.
        activity.rvPrivate.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.adapter.selectedItems.size());
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_save, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(original.exists());
        assertFalse(file.exists());
        // Saving back removes the file's record and its row as well as moving the file.
        assertTrue(ResponseParser.getMovedFiles().isEmpty());
        assertTrue(activity.adapter.isEmpty());
    }
}
