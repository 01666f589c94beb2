/*
 * Plays one local video file full screen with ExoPlayer and offers delete, save or share for it.
 * onCreate reads the path and the saved flag from the launching intent and shows delete for saved
 * media, download otherwise. initializePlayer builds the player; every onResume rebuilds it at the
 * position remembered in onPause, and onDestroy releases it. As the player's event listener the
 * activity rewinds and pauses when playback ends, and onVideoEvent, wired to the buttons, acts on
 * filePath.
 */
package com.dalvitor.snapvideotube.view.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalvitor.snapvideotube.R;

import java.io.File;

import unnamed.AnalyticsEvent;
import org.greenrobot.eventbus.EventBus;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import androidx.appcompat.app.AlertDialog;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import unnamed.StorageUtils;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Util;

public class VideoPreviewActivity extends AppCompatActivity implements Player.EventListener {
    public PlayerView mPlayerView;
    public ImageView ivDelete;
    public ImageView ivDownload;
    public SimpleExoPlayer player;
    public String filePath;
    /**
     * Position in milliseconds, saved by onPause and restored by onResume; it starts at 0, so the
     * first resume plays from the beginning.
     */
    public long playbackPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("key_preview");
            boolean isSaved = intent.getBooleanExtra("is_saved", false);
            ivDelete.setVisibility(isSaved? View.VISIBLE: View.GONE);
            ivDownload.setVisibility(isSaved? View.GONE: View.VISIBLE);
            // A missing or empty path skips building a player here; exceptions are only logged and
            // not shown to the user.
            if (!TextUtils.isEmpty(filePath)) {
                try {
                    initializePlayer();
                } catch (Exception e) {
                    Log.d("VideoPlayer", e.toString());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player is null if none was ever built; release stops playback and frees its
        // resources.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing before reading the position makes the saved value match the frame where the
        // video stopped.
        player.setPlayWhenReady(false);
        playbackPosition = player.getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the player built there is released and
        // replaced here; only one player holds the view at a time. seekTo then restores the saved
        // position, so 12000 ms saved at pause resumes at 12 s.
        if (player != null) {
            player.release();
        }
        initializePlayer();
        player.seekTo(playbackPosition);
    }

    public void onVideoEvent(View view) {
        // With no path there is nothing to act on, so every button does nothing.
        if (filePath != null) {
            switch (view.getId()) {
                case R.id.iv_delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.delete_photo);
                    builder.setMessage(R.string.are_you_sure_delete);
                    // Confirming deletes the file, asks the media scanner to rescan the path so
                    // galleries drop it, posts the analytics event and closes the activity, since
                    // its video is gone.
                    builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                        new File(filePath).delete();
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filePath))));
                        EventBus.getDefault().post(new AnalyticsEvent("video_preview_event"));
                        finish();
                    });
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                    return;
                case R.id.iv_download:
                    StorageUtils.saveMedia(this, filePath);
                    EventBus.getDefault().post(new AnalyticsEvent("video_preview_event"));
                    return;
                case R.id.iv_share:
                    StorageUtils.shareMedia(this, filePath);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Playback ended: rewind and pause.
        if (playbackState == Player.STATE_ENDED) {
            player.seekTo(0L);
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    /**
     * Compares position and duration for exact equality, so it rewinds and pauses only when the
     * position sits exactly at the reported end.
     */
    public void onPlaybackEnded() {
        if (player.getCurrentPosition() == player.getDuration()) {
            player.seekTo(0L);
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    /**
     * Builds a new player, attaches it to the view and registers this activity for its events
     * before preparing, so no state change is missed; any exception is logged and leaves the
     * player as built so far.
     */
    public final void initializePlayer() {
        try {
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
            mPlayerView.requestFocus();
            mPlayerView.setPlayer(player);
            player.addListener(this);
            Uri uri;
            // On API 24 (N) and above the path becomes a content URI from the FileProvider with
            // this authority, which must match the provider declared for the app; below that a
            // plain file URI is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.dalvitor.snapvideotube.fileprovider", new File(filePath));
            } else {
                uri = Uri.fromFile(new File(filePath));
            }
            // ProgressiveMediaSource reads a single container file, and the default extractors
            // detect its format; the user agent is built from the app name.
            player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), new DefaultBandwidthMeter()), new DefaultExtractorsFactory()).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri)));
            // Playback starts on its own as soon as enough data is buffered.
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            Log.d("VideoPlayer", e.toString());
        }
    }
}
