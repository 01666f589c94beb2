/*
 * Tests the Instagram screen with a local WebServer whose port is given to HttpsRouting.install.
 * serve writes a file whose bytes are its own name into the served folder, fetch types a link and
 * presses the check button, and await polls the main looper for up to 10 s. The tests cover paging
 * through a two-item post and saving the shown item, refusing a save before any fetch and a link
 * to another site, ignoring a pasted non-text clip, and the rating dialog after three completed
 * downloads.
 */
package com.dalvitor.snapvideotube.view.insta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.content.Context.CLIPBOARD_SERVICE;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.service.DownloadService;
import com.dalvitor.snapvideotube.utils.DialogRate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.HttpsRouting;
import standin.WebServer;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class InstaActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    WebServer server;
    InstaActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new WebServer(tmp.getRoot());
        HttpsRouting.install(server.port());
        // Created, started and resumed fresh for every test, after routing is installed.
        activity = Robolectric.setupActivity(InstaActivity.class);
    }

    @After
    public void tearDown() {
        server.server.stop(0);
    }

    byte[] serve(String name) throws Exception {
        // Each file's content is its own name's bytes, which makes the files distinct without
        // extra data.
        byte[] data = name.getBytes();
        Files.write(new File(tmp.getRoot(), name).toPath(), data);
        return data;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Draining after each click runs whatever the click posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    void fetch(String link) {
        ((TextView) activity.findViewById(R.id.edtUrl)).setText(link);
        click(R.id.btnInstaCheck);
    }

    void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    // Runs the downloads the clicks started (Robolectric starts no service by itself)
    void runDownloads() {
        // Loops until getNextStartedService returns null, so several starts from one Save All each
        // run, every one in a new service instance.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        }
    }

    @Test
    public void twoItemPostIsPagedAndTheShownItemSaved() throws Exception {
        // Both items of post Cx1 are served; the second, a video, is the one saved below.
        serve("Cx1_a.jpg");
        byte[] video = serve("Cx1_b.mp4");
        // The query string after the post path is part of a link the screen must accept.
        fetch("https://www.instagram.com/p/Cx1/?igshid=abc");
        TextView count = activity.findViewById(R.id.txtCount);
        // The counter becoming visible marks the end of the fetch.
        await(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1/2", count.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMulti).getVisibility());
        ((ViewPager) activity.findViewById(R.id.instaViewPager)).setCurrentItem(1);
        assertEquals("2/2", count.getText().toString());
        click(R.id.btnInstaSaveOne);
        runDownloads();
        File saved = new File(StorageUtils.getDownloadFolder(activity, 2), "Cx1_b.mp4");
        await(saved::exists);
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
        // Only the shown item is saved, so folder type 2 holds one file.
        assertEquals(1, new File(saved.getParent()).list().length);
    }

    @Test
    public void saveBeforeFetchAndOtherSitesAreRefused() {
        // A save before any fetch shows one toast and the Twitter link the second, whose text is
        // invalid_url.
        click(R.id.btnInstaSave);
        fetch("https://twitter.com/a/status/1");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.invalid_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pasteOfAnImageClipLeavesTheFieldEmpty() {
        ((ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("photo", Uri.parse("content://media/external/images/media/1")));
        click(R.id.btnInstaPaste);
        // The field stays empty instead of receiving the URI.
        assertEquals("", ((TextView) activity.findViewById(R.id.edtUrl)).getText().toString());
    }

    @Test
    public void thirdDownloadCompletedOnScreenOffersRating() throws Exception {
        // Both storage permissions are granted up front, before any save runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        for (String name : new String[]{"Cx3_1.jpg", "Cx3_2.jpg", "Cx3_3.mp4"}) {
            serve(name);
        }
        // Three items of post Cx3 are served: two images and a video.
        fetch("https://www.instagram.com/p/Cx3/");
        await(() -> activity.findViewById(R.id.llMulti).getVisibility() == View.VISIBLE);
        click(R.id.btnInstaSaveAll);
        runDownloads();
        File folder = new File(StorageUtils.getDownloadFolder(activity, 2));
        // The rating dialog appears once the third download completes while the screen is shown.
        await(() -> ShadowDialog.getLatestDialog() instanceof DialogRate);
        // By then all three files are in folder type 2.
        assertEquals(3, folder.list().length);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
