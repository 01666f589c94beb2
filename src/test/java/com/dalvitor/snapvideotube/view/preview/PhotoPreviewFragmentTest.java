/*
 * Checks that deleting in PhotoPreviewFragment removes the shown photo from disk and from the
 * pager. Two files in the app's files folder are shown, starting at the first. Each deletion goes
 * through the delete icon and the confirm dialog, and the fragment leaves its container once no
 * photo is left.
 */
package com.dalvitor.snapvideotube.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewFragmentTest {

    static void delete(PhotoPreviewFragment fragment) {
        fragment.getView().findViewById(R.id.iv_delete).performClick();
        // Lets the confirm dialog show before its positive button is looked up.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteRemovesShownPhotoFromDiskAndPager() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<WhatsAppItem> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(activity.getFilesDir(), name);
            Files.write(file.toPath(), new byte[]{1});
            photos.add(new WhatsAppItem(file.getPath(), -1));
        }
        String a = photos.get(0).path, b = photos.get(1).path;
        PhotoPreviewFragment fragment = PhotoPreviewFragment.newInstance(photos, a, 4, true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        ShadowLooper.idleMainLooper();
        delete(fragment);
        assertFalse(new File(a).exists());
        assertTrue(new File(b).exists());
        assertEquals(1, fragment.mPagerPreview.getAdapter().getCount());
        // After a.jpg goes, one page remains and the next photo, b.jpg, becomes current.
        assertEquals(b, fragment.currentPath);
        // The first broadcast the app sent carries the deleted file's path as its data.
        assertEquals(a, Shadows.shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getData().getPath());
        delete(fragment);
        assertFalse(new File(b).exists());
        // Deleting the last photo removes the fragment itself.
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
