/*
 * Plays one video from the URL in the "key_preview" intent extra. onCreate binds the PlayerView
 * and then builds an ExoPlayer attached to it, fed by a progressive HTTP source and set to start
 * once ready. The player lives in a field so onDestroy can stop and release it. Any exception
 * during setup is logged, and the screen stays without playback.
 */
package com.dalvitor.snapvideotube.view.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalvitor.snapvideotube.R;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class VideoPreviewActivity extends AppCompatActivity {

    /**
     * Null until initializePlayer builds it and again after onDestroy releases it.
     */
    public SimpleExoPlayer player;
    public PlayerView mPlayerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        initializePlayer();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // Playback is paused before release, which frees the player's resources; the field is
            // then nulled so a released player is not reused.
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    public void initializePlayer() {
        Intent intent = getIntent();
        // With no intent nothing is built; a missing URL makes Uri.parse throw, which the catch
        // below logs.
        if (intent != null) {
            String previewUrl = intent.getStringExtra("key_preview");
            try {
                player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
                mPlayerView.requestFocus();
                mPlayerView.setPlayer(player);
                // HTTP source that sends "exoplayer-codelab" as its user agent, with no transfer
                // listener.
                DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(
                        "exoplayer-codelab", null);
                Uri uri = Uri.parse(previewUrl);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                // The continue-loading check runs every 1024 * 1024 = 1,048,576 bytes loaded.
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(
                        dataSourceFactory, extractorsFactory).setContinueLoadingCheckIntervalBytes(
                        1024 * 1024).createMediaSource(MediaItem.fromUri(uri));
                player.prepare(mediaSource);
                // Starts playback as soon as enough media is buffered.
                player.setPlayWhenReady(true);
            } catch (Exception e) {
                Log.d("VideoPlayer", e.toString());
            }
        }
    }
}
