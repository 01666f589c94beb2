/*
 * Tests the download path from a DownloadView row to DownloadService, with a local WebServer whose
 * port is given to HttpsRouting.install. serve writes 100,000 seeded random bytes into the served
 * folder and points the row at them. click presses the row's button and, because Robolectric does
 * not run started services, builds and starts DownloadService from the recorded intent. The class
 * also subscribes to the default EventBus: onProgress watches progress events on the worker thread
 * and can park one of them on a latch, which lets a test act mid-download, and onEvent records
 * analytics event names.
 */
package com.dalvitor.snapvideotube.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.custom.DownloadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import standin.HttpsRouting;
import standin.WebServer;
import unnamed.AnalyticsEvent;
import unnamed.DownloadEvent;
import unnamed.DownloadItem;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    WebServer server;
    DownloadView row;
    File folder;
    /**
     * Written on the download thread and read on the test thread, hence volatile; it turns true
     * once any mid-progress event finds the temporary file.
     */
    volatile boolean tempSeen;
    /**
     * When non-null, the next mid-download progress event takes it, clears the field, signals
     * reached and blocks until the test counts it down, so it fires once.
     */
    volatile CountDownLatch gate;
    CountDownLatch reached = new CountDownLatch(1);
    List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new WebServer(tmp.getRoot());
        HttpsRouting.install(server.port());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.item_download);
        row = activity.findViewById(R.id.mDownload);
        // Type 3 is the folder whose files the assertions below read.
        folder = new File(StorageUtils.getDownloadFolder(activity, 3));
        // EventBus refuses a subscriber with no @Subscribe methods, which onProgress and onEvent
        // supply; tearDown unregisters so later tests keep no stale subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.server.stop(0);
    }

    @Subscribe
    public void onProgress(DownloadEvent event) throws InterruptedException {
        // Read once into a local so the null check and the await use the same latch even after the
        // field is cleared.
        CountDownLatch held = gate;
        // Only strictly partial progress on a background thread counts; 0, 100 and events
        // delivered on the main looper are skipped.
        if (event.item.progress > 0 && event.item.progress < 100 && Looper.myLooper() != Looper.getMainLooper()) {
            // The name is the URL's last path segment plus the literal suffix downloading, for
            // example clip.mp4downloading.
            tempSeen |= new File(folder, new File(event.item.url).getName() + "downloading").exists();
            if (held != null) {
                gate = null;
                // Counts down before blocking, so the test thread waiting on reached can act while
                // this worker is parked.
                reached.countDown();
                held.await();
            }
        }
    }

    @Subscribe
    public void onEvent(AnalyticsEvent event) {
        events.add(event.name);
    }

    byte[] serve(String name) throws Exception {
        byte[] data = new byte[100_000];
        // Seeding with the name's hash makes the content repeatable for a name and different
        // between names.
        new Random(name.hashCode()).nextBytes(data);
        Files.write(new File(tmp.getRoot(), name).toPath(), data);
        // The final URL segment names both the served file and the saved file.
        row.setDownloadItem(new DownloadItem("https://video.twimg.com/ext_tw_video/7/pu/vid/" + name));
        return data;
    }

    void click() {
        row.mDownloadButton.performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedService pops the intent; a click that starts no service yields null and
        // nothing is run.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent != null) Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 5 ms for up to 10 s, draining the main looper each round so results posted
        // from the worker reach the row; the assert fails the test on timeout.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    byte[] downloaded(String name) throws Exception {
        File file = new File(folder, name);
        // Waits until the row's status is 6, then reads the file under its final name.
        await(() -> row.downloadItem.status == 6);
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void downloadEndsAsFinalFileWithServedBytes() throws Exception {
        byte[] data = serve("clip.mp4");
        click();
        assertArrayEquals(data, downloaded("clip.mp4"));
        assertTrue(tempSeen);
        // After completion the temporary name is gone and the bytes exist only under the final
        // name.
        assertFalse(new File(folder, "clip.mp4downloading").exists());
        assertTrue(row.mTvDownloadPerSize.getText().toString().startsWith("100%, "));
    }

    @Test
    public void pauseThenResumeCompletesTheSameFile() throws Exception {
        byte[] data = serve("part.mp4");
        // Set before the click so the very first partial progress event parks the worker.
        gate = new CountDownLatch(1);
        CountDownLatch held = gate;
        click();
        // Returns once the worker is parked mid-download; the second click lands while bytes are
        // still pending, and counting down held lets the worker carry on and see it.
        reached.await();
        ShadowLooper.idleMainLooper();
        click();
        held.countDown();
        // Waits for status 4, then the temporary file must hold some but not all of the 100,000
        // bytes.
        await(() -> row.downloadItem.status == 4);
        long partial = new File(folder, "part.mp4downloading").length();
        assertTrue(partial > 0 && partial < data.length);
        // The third click continues into the same file and must yield the full served content.
        click();
        assertArrayEquals(data, downloaded("part.mp4"));
    }

    @Test
    public void thirdCompletionPostsDownloadComplete() throws Exception {
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            // Checked at the start of each round, so neither the first nor the second completion
            // may post any analytics event.
            assertEquals(0, events.size());
            serve(name);
            click();
            downloaded(name);
        }
        // Three downloads produce exactly one event, download_complete.
        assertEquals(java.util.Collections.singletonList("download_complete"), events);
    }
}
