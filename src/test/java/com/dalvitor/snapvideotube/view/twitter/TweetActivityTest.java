/*
 * Runs TweetFragment inside TweetActivity against a local WebServer whose files live in a
 * temporary folder. HttpsRouting.install gets the server's port, and fetched data are checked
 * against what was written there. Lookups finish off the main thread, so tests poll with await().
 * Saving goes through the DownloadService intent the fragment starts, which save() runs by hand.
 */
package com.dalvitor.snapvideotube.view.twitter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.content.Context.CLIPBOARD_SERVICE;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.service.DownloadService;
import com.dalvitor.snapvideotube.view.twitter.fragment.TweetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import standin.HttpsRouting;
import standin.WebServer;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class TweetActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    WebServer server;
    TweetActivity activity;
    TweetFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = new WebServer(tmp.getRoot());
        HttpsRouting.install(server.port());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Set before the activity is built, so it starts with storage mounted and both storage
        // permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(TweetActivity.class).setup().get();
        fragment = (TweetFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test leaves the next setUp to start its own.
        server.server.stop(0);
    }

    void click(int id) {
        fragment.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    void lookUp(String link) {
        fragment.mEdtUrl.setText(link);
        click(R.id.txtDownload);
    }

    Intent save() {
        click(R.id.btnSaveToGallery);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records a started service without running it, so here the service is built
        // with that intent and its start command is run. A null result means the click started no
        // download.
        if (intent != null) Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 5 ms for up to 10 s, idling the main looper each round so posted results
        // land, and fails the test once time runs out.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void videoTweetIsLookedUpAndItsMp4SavedOnce() throws Exception {
        byte[] data = new byte[50_000];
        // 50,000 bytes from a seeded Random, the same on every run, are served under the tweet id
        // 42.
        new Random(1).nextBytes(data);
        Files.write(new File(tmp.getRoot(), "42_clip.mp4").toPath(), data);
        lookUp("https://twitter.com/someone/status/42?s=20");
        await(() -> fragment.mediaUrl != null);
        // The media URL is built from tweet id 42 and the served file name; the ?s=20 query on the
        // link does not stop the lookup.
        assertEquals("https://video.twimg.com/ext_tw_video/42/pu/vid/1280x720/42_clip.mp4", fragment.mediaUrl);
        assertEquals(View.VISIBLE, fragment.mViewDisplay.getVisibility());
        assertFalse(fragment.progressDialog.isShowing());
        save();
        File file = new File(StorageUtils.getDownloadFolder(activity, 3), "42_clip.mp4");
        await(file::exists);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // A second save of the same file starts no service and shows the file_duplicate toast.
        assertNull(save());
        assertEquals(activity.getString(R.string.file_duplicate), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksWithoutATweetAreRefusedBeforeAnyLookup() {
        lookUp("https://www.instagram.com/p/abc/");
        assertEquals(activity.getString(R.string.link_invalid), ShadowToast.getTextOfLatestToast());
        lookUp("https://twitter.com/someone");
        // Both links are refused with a toast each; the second has no tweet id in its path. No
        // progress dialog opens, so no lookup began.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(fragment.progressDialog.isShowing());
    }

    @Test
    public void pasteOfAnImageClipLeavesTheFieldEmpty() {
        ((ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("photo", Uri.parse("content://media/external/images/media/1")));
        click(R.id.txtPaste);
        // A clip holding only a content Uri, with no text, is not pasted into the field.
        assertEquals("", fragment.mEdtUrl.getText().toString());
    }
}
