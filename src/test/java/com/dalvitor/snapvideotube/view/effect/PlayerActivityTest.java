/*
 * Tests the filter screen PlayerActivity on a 4 MiB clip.mp4 in download folder type 1, whose
 * rotation, width and height come from ShadowMediaMetadataRetriever. open writes the file,
 * registers the metadata and starts the activity with its path in PATH_VIDEO. The tests then pick
 * a filter from the strip, check the player view's shape for a rotated video, and run or abandon a
 * save carried out on saveTask's executor.
 */
package com.dalvitor.snapvideotube.view.effect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import unnamed.ShaderFilter;
import unnamed.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    File src;

    PlayerActivity open() throws Exception {
        return open("0");
    }

    PlayerActivity open(String rotation) throws Exception {
        src = new File(StorageUtils.getDownloadFolder(RuntimeEnvironment.getApplication(), 1), "clip.mp4");
        // 1 << 22 is 4,194,304 zero bytes; the save test compares the output with them byte for
        // byte.
        Files.write(src.toPath(), new byte[1 << 22]);
        // Pairs of MediaMetadataRetriever key codes and values: 24 is rotation, 18 width and 19
        // height, so the clip reads as 640 by 360.
        String[] meta = {"24", rotation, "18", "640", "19", "360"};
        for (int i = 0; i < meta.length; i += 2) {
            ShadowMediaMetadataRetriever.addMetadata(src.getPath(), Integer.parseInt(meta[i]), meta[i + 1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("PATH_VIDEO", src.getPath());
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void chosenFilterIsMarkedAndSetOnThePlayerView() throws Exception {
        PlayerActivity activity = open();
        RecyclerView list = activity.rvFilterList;
        // Child 2 must select the filter named Sepia; after the click only that holder is
        // bordered.
        list.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((FilterAdapterNew.FilterViewHolder) list.findViewHolderForAdapterPosition(2)).ivFilter.border);
        assertFalse(((FilterAdapterNew.FilterViewHolder) list.findViewHolderForAdapterPosition(0)).ivFilter.border);
        // The activity's glFilter and the view's filter must be the same object.
        assertSame(activity.glFilter, activity.gpuPlayerView.filter);
        assertEquals("Sepia", ((ShaderFilter) activity.gpuPlayerView.filter).name);
    }

    @Test
    public void videoTurnedBy270IsSizedUpright() throws Exception {
        PlayerActivity activity = open("270");
        // Turned by 270, the 640 by 360 video must be laid out taller than wide.
        assertTrue(activity.gpuPlayerView.getLayoutParams().height > activity.gpuPlayerView.getLayoutParams().width);
    }

    @Test
    public void saveWritesNewFileInSourceFolderAndFinishes() throws Exception {
        PlayerActivity activity = open();
        activity.btn_save.performClick();
        // An empty task submitted after the save and then awaited blocks the test until the
        // executor reaches it.
        activity.saveTask.getExecutor().submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
        File out = new File(activity.outputPath);
        assertEquals(src.getParent(), out.getParent());
        // Base name, DEFAULT tag, then a six-digit group, an underscore, two digits, a hyphen and
        // six digits, for example clip_DEFAULT_123456_07-654321.mp4.
        assertTrue(out.getName(), out.getName().matches("clip_DEFAULT_\\d{6}_\\d\\d-\\d{6}\\.mp4"));
        // With the DEFAULT filter the output content equals the source.
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(out.toPath()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDuringSaveRemovesPartialOutput() throws Exception {
        PlayerActivity activity = open();
        activity.btn_save.performClick();
        // Back is pressed right after Save, while the save may still be running.
        activity.btn_back.performClick();
        // Returns once the executor is shut down and idle, or after 5 s; the isShutdown assert
        // below requires that shutdown happened.
        activity.saveTask.getExecutor().awaitTermination(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.progress_barNew.getVisibility());
        assertTrue(activity.saveTask.getExecutor().isShutdown());
        // The half-written output must have been deleted.
        assertFalse(new File(activity.outputPath).exists());
    }
}
