/*
 * Tests the Facebook screen: a tapped video opens a sheet whose title fills in and whose download
 * button starts DownloadService into folder type 1; a slow size request must not block the caller
 * and ends in the empty state; and Back walks the WebView history before finishing. Network calls
 * reach a local WebServer or a silent socket through HttpsRouting.install, and await polls the
 * main looper until a condition holds or 10 s pass.
 */
package com.dalvitor.snapvideotube.view.fb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.service.DownloadService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.HttpsRouting;
import standin.WebServer;
import unnamed.FacebookVideoFragment;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class FacebookActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Every test sees external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void tappedVideoShowsSheetAndDownloadsIntoFb() throws Exception {
        // 2048 zero bytes are served as beach_day.mp4.
        byte[] data = new byte[2048];
        Files.write(new File(tmp.getRoot(), "beach_day.mp4").toPath(), data);
        WebServer server = new WebServer(tmp.getRoot());
        HttpsRouting.install(server.port());
        // The write permission is granted before the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FacebookActivity activity = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        FacebookVideoFragment fragment = (FacebookVideoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The URL's last segment, beach_day.mp4, names both the served file and the saved one; the
        // second argument is the title the sheet must show.
        fragment.processVideo("https://video-hkg4-1.xx.fbcdn.net/v/t39/beach_day.mp4", "beach_day");
        // The sheet is showing as soon as processVideo returns, before any network reply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> fragment.titleView.getText().toString().equals("beach_day"));
        ShadowDialog.getLatestDialog().findViewById(R.id.downloadlayout).performClick();
        // The service start is recorded only after background work, so the test polls with peek
        // before popping it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records started services without running them, so the test builds and starts
        // DownloadService itself.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        File file = new File(StorageUtils.getDownloadFolder(activity, 1), "beach_day.mp4");
        await(file::exists);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        server.server.stop(0);
    }

    @Test
    public void tappedVideoAsksItsSizeOffTheMainThread() throws Exception {
        // Port 0 picks a free port; the socket never accepts, so a connection to it waits without
        // any reply until it is closed.
        ServerSocket silent = new ServerSocket(0);
        HttpsRouting.install(silent.getLocalPort());
        FacebookActivity activity = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        FacebookVideoFragment fragment = (FacebookVideoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // After 1.5 s the socket is closed; the test then expects the sheet's empty text to show.
        new Thread(() -> {
            try {
                Thread.sleep(1500);
                silent.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        long start = System.currentTimeMillis();
        fragment.processVideo("https://video-hkg4-1.xx.fbcdn.net/v/t39/slow.mp4", "slow");
        // processVideo must return in under 1 s although the server stays silent for 1.5 s, which
        // holds only if the request does not run on the calling thread.
        assertTrue(System.currentTimeMillis() - start < 1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The failed request leaves emptyTextView visible.
        await(() -> fragment.emptyTextView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backGoesBackInThePageFirst() {
        FacebookActivity activity = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.webView));
        // Two history entries let the page go back, so the first Back calls goBack instead of
        // finishing.
        page.pushEntryToHistory("https://www.facebook.com/");
        page.pushEntryToHistory("https://www.facebook.com/watch/");
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The second Back finishes the activity, so a single goBack empties the page's back stack
        // here.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
