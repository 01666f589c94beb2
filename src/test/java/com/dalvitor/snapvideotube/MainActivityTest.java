/*
 * Robolectric tests for the hub MainActivity: its buttons launch each screen, its recent strip
 * lists saved files newest first and opens the preview, the strip picks up a file added while the
 * hub was stopped, and creating SplashActivity throws. hub() builds and fully sets up the activity
 * with the ads_intro extra, and start() returns just the activity. setUp makes paused AsyncTasks
 * run inline on the caller, so background loads have finished before the assertions.
 */
package com.dalvitor.snapvideotube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.snapvideotube.view.fb.FacebookActivity;
import com.dalvitor.snapvideotube.view.insta.InstaActivity;
import com.dalvitor.snapvideotube.view.more.MoreActivity;
import com.dalvitor.snapvideotube.view.preview.VideoPreviewActivity;
import com.dalvitor.snapvideotube.view.splash.SplashActivity;
import com.dalvitor.snapvideotube.view.twitter.TweetActivity;
import com.dalvitor.snapvideotube.view.whatsapp.WhatsAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs each AsyncTask body on the calling thread, so the strip's load is done by the time
        // idleMainLooper delivers its results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static ActivityController<MainActivity> hub() {
        // setup() drives create, start, resume and visible in one call; every test that starts the
        // hub passes the same extra.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("ads_intro", true)).setup();
    }

    static MainActivity start() {
        return hub().get();
    }

    @Test
    public void hubOpensEachScreen() {
        MainActivity activity = start();
        // The two arrays are paired by index: clicking buttons[i] must start screens[i], and
        // getNextStartedActivity pops the intent so each check sees only its own click.
        int[] buttons = {R.id.btn_facebook, R.id.btn_instagram, R.id.btn_twitter, R.id.btn_whatsapp, R.id.btn_more};
        Class<?>[] screens = {FacebookActivity.class, InstaActivity.class, TweetActivity.class, WhatsAppActivity.class, MoreActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void stripShowsNewestSavedItemsAndOpensOne() throws Exception {
        long now = System.currentTimeMillis();
        // Five files spread over folder types 1 to 4 (i % 4 gives 0, 1, 2, 3, 0), each a minute
        // older than the last, so v0 is newest and v4 oldest.
        for (int i = 0; i < 5; i++) {
            File file = new File(StorageUtils.getDownloadFolder(org.robolectric.RuntimeEnvironment.getApplication(), 1 + i % 4), "v" + i + ".mp4");
            file.createNewFile();
            file.setLastModified(now - i * 60000);
        }
        MainActivity activity = start();
        ShadowLooper.idleMainLooper();
        RecyclerView strip = activity.findViewById(R.id.rv_recent);
        // Five files exist but the strip holds four, with v0 on top because it has the latest
        // modification time.
        assertEquals(4, strip.getAdapter().getItemCount());
        assertEquals("v0.mp4", new File(activity.adapter.items.get(0).path).getName());
        // Measuring and laying out by hand gives the RecyclerView child views to click; without a
        // layout pass getChildAt(0) has none.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 400);
        strip.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(activity.adapter.items.get(0).path, preview.getStringExtra("key_preview"));
    }

    @Test
    public void stripShowsFileSavedWhileAnotherScreenWasInFront() throws Exception {
        ActivityController<MainActivity> hub = hub();
        ShadowLooper.idleMainLooper();
        // Stopping and then restarting checks that the strip reloads on return, not only on
        // creation.
        hub.pause().stop();
        File file = new File(StorageUtils.getDownloadFolder(hub.get(), 2), "new.jpg");
        file.createNewFile();
        hub.restart().start().resume();
        ShadowLooper.idleMainLooper();
        // Its fresh modification time puts the new file first.
        assertEquals(file.getPath(), hub.get().adapter.items.get(0).path);
    }

    /**
     * The test passes only if creating SplashActivity throws NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void splashStopsAtItsPackageCheck() {
        Robolectric.buildActivity(SplashActivity.class).create();
    }
}
