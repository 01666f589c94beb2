/*
 * Tests the media pages shown for a tweet and the URL video preview. The first test puts a
 * TweetFragmentPagerAdapter holding one video item and one image item in a ViewPager on a bare
 * AppCompatActivity, clicks each page and follows the started intents into VideoPreviewActivity
 * and SlideViewActivity. The second serves a small MP4 from the test resources over a local
 * WebServer and waits until the preview's player reports a duration.
 */
package com.dalvitor.snapvideotube.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.model.CommonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.HttpsRouting;
import standin.WebServer;
import unnamed.TweetFragmentPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class MediaPagesTest {

    /**
     * Clicks a page's view by child index, drains the looper and pops the next started activity,
     * returning null when the click started none.
     */
    static Intent click(ViewPager pager, int page) {
        pager.getChildAt(page).performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mediaPageClickOpensVideoPlayerOrSlides() {
        // The first item, flagged true, is the video; the second, flagged false, is the image.
        ArrayList<CommonItem> items = new ArrayList<>(Arrays.asList(new CommonItem(true, "https://video.twimg.com/v.mp4", null),
                new CommonItem(false, "https://pbs.twimg.com/p.jpg", null)));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setAdapter(new TweetFragmentPagerAdapter(host, items));
        host.setContentView(pager);
        ShadowLooper.idleMainLooper();
        Intent video = click(pager, 0);
        assertEquals(VideoPreviewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://video.twimg.com/v.mp4", video.getStringExtra("key_preview"));
        Intent slides = click(pager, 1);
        assertEquals(SlideViewActivity.class.getName(), slides.getComponent().getClassName());
        // The slide screen is built from the intent the click produced; it opens on 1/2 and holds
        // both items, so images.get(1) is the clicked image.
        SlideViewActivity activity = Robolectric.buildActivity(SlideViewActivity.class, slides).setup().get();
        assertEquals("1/2", activity.txtCount.getText().toString());
        assertEquals("https://pbs.twimg.com/p.jpg", activity.images.get(1).url);
        // Moving without animation updates the counter at once to 2/2.
        activity.mViewPager.setCurrentItem(1, false);
        assertEquals("2/2", activity.txtCount.getText().toString());
        // A click on a slide starts no activity.
        assertNull(click(activity.mViewPager, 1));
    }

    @Test
    public void urlPlayerStreamsTheVideoOverHttp() throws Exception {
        // Serves the folder holding tiny.mp4 on the test classpath, so the resource must be a
        // plain file rather than a jar entry.
        WebServer server = new WebServer(Paths.get(getClass().getResource("/tiny.mp4").toURI()).getParent().toFile());
        HttpsRouting.install(server.port());
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, new Intent()
                .putExtra("key_preview", "https://video.twimg.com/ext_tw_video/1/pu/vid/tiny.mp4")).setup().get();
        // Polls up to 500 times, sleeping 20 ms and advancing the main looper 20 ms, while
        // getDuration is below 0, about 10 s at most.
        for (int i = 0; i < 500 && activity.player.getDuration() < 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        server.server.stop(0);
        // The served clip must report a duration of 1000 ms.
        assertEquals(1000, activity.player.getDuration());
    }
}
