/*
 * Plays a bundled one-second mp4 through VideoPreviewActivity's player. It checks the reported
 * duration, and that pausing saves the position which resuming seeks back to.
 */
package com.dalvitor.snapvideotube.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    @Test
    public void preparesLocalMp4ReportsDurationAndResumesWherePaused() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        try (InputStream in = getClass().getResourceAsStream("/tiny.mp4")) {
            // The activity takes a file path in the key_preview extra, so the resource is copied
            // to a real file first.
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ActivityController<VideoPreviewActivity> controller = Robolectric.buildActivity(VideoPreviewActivity.class,
                new Intent().putExtra("key_preview", video.getPath())).setup();
        VideoPreviewActivity activity = controller.get();
        // the 1-second 16x16 clip, made with ffmpeg
        for (int i = 0; i < 500 && activity.player.getCurrentPosition() < 300; i++) {
            // The player decodes on its own threads, so each round waits 20 ms of real time and
            // runs 20 ms of looper time. After 500 rounds, about 10 s, the loop gives up and the
            // asserts below fail.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(1000, activity.player.getDuration());
        controller.pause();
        assertTrue(activity.playbackPosition >= 300);
        controller.resume();
        // Resuming puts the player back exactly at the saved position.
        assertEquals(activity.playbackPosition, activity.player.getCurrentPosition());
    }
}
