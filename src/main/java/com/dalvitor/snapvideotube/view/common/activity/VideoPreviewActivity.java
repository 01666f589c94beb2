package com.dalvitor.snapvideotube.view.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalvitor.snapvideotube.R;

import unnamed.ExtractorsFactory;
import unnamed.Futures;
import unnamed.HttpDataSourceFactory;
import unnamed.Player;
import unnamed.ProgressiveSource;
import unnamed.RenderersFactory;

/**
 * Plays the URL from the "key_preview" extra. The player lives from onCreate until onDestroy
 * releases it.
 */
public class VideoPreviewActivity extends AppCompatActivity {

    public Player player;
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
        // Stops playback before release. Clearing the field means a second destroy never releases
        // it twice.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    public void initializePlayer() {
        Intent intent = getIntent();
        // Without an intent no player is built. onDestroy handles the resulting null player.
        if (intent != null) {
            String previewUrl = intent.getStringExtra("key_preview");
            try {
                player = Futures.newPlayer(this, new RenderersFactory());
                mPlayerView.requestFocus();
                mPlayerView.setPlayer(player);
                HttpDataSourceFactory dataSourceFactory = new HttpDataSourceFactory(
                        "exoplayer-codelab", null);
                Uri uri = Uri.parse(previewUrl);
                ExtractorsFactory extractorsFactory = new ExtractorsFactory();
                ProgressiveSource mediaSource = new ProgressiveSource(uri,
                        dataSourceFactory, extractorsFactory, -1, null, null,
                        null, 1024 * 1024, null);
                player.prepare(mediaSource);
                player.setPlayWhenReady(true);
            } catch (Exception e) {
                Log.d("VideoPlayer", e.toString());
            }
        }
    }
}
