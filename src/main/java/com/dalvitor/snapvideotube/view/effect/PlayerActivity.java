/*
 * Plays a local video through a GPU-filtered player, lets the user pick a shader filter from a
 * horizontal list, and re-encodes the video with that filter into a new mp4. onCreate binds the
 * views, ads and listeners and reads the path and download type. onResume builds the ExoPlayer,
 * applies the current filter and sizes the player view from the video's dimensions, and onPause
 * tears the player down again, so player is set only between resume and pause. applyFilter changes
 * the preview, and startCodec passes the same filter to GPUMp4Composer on its own executor, with
 * timers driving timed filters.
 */
package com.dalvitor.snapvideotube.view.effect;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.google.android.gms.ads.AdView;
import com.dalvitor.snapvideotube.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AdsManager;
import unnamed.BackClickListener;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import unnamed.ComposeRunnable;
import unnamed.FilterFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import unnamed.OnItemClickListener;
import unnamed.PlaybackProgressCallback;
import unnamed.PlayerClickListener;
import unnamed.PlayerDownloadCallback;
import unnamed.PreviewFilterTimer;
import unnamed.ProgressHandler;
import unnamed.SaveClickListener;
import unnamed.SaveFilterTimer;
import unnamed.SaveStartedRunnable;
import com.daasuu.gpuv.composer.FillMode;
import unnamed.SeekBarChangeListener;
import unnamed.ShaderFilter;
import unnamed.StorageUtils;
import unnamed.TimedShaderFilter;
import com.google.android.exoplayer2.util.Util;
import com.daasuu.gpuv.composer.GPUMp4Composer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import unnamed.VideoFilterType;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class PlayerActivity extends AppCompatActivity implements OnItemClickListener {
    public RecyclerView rvFilterList;
    public ImageView btn_save;
    public Button btn_pause;
    public ConstraintLayout progress_barNew;
    public TextView tv_progress;
    public TextView tvTimeStart;
    public TextView tvTimeEnd;
    public ImageView btn_back;
    public GPUPlayerView gpuPlayerView;
    public FrameLayout nativeAds;

    public AdView adView;
    public FilterAdapterNew filterAdapter;
    public String videoPath = "";
    public String outputPath = "";
    /**
     * Shared by preview and save: applyFilter sets it, and startCodec and buildOutputPath read it.
     */
    public VideoFilterType selectedFilter = VideoFilterType.DEFAULT;
    public ShaderFilter glFilter;
    public int videoWidth, videoHeight;
    public GPUMp4Composer saveTask;
    /**
     * startCodec clears this; when it is true, onResume hides the progress overlay.
     */
    public boolean isSaving = false;
    /**
     * Each timer runs only while a timed filter is in use, and each is cancelled before it is
     * replaced.
     */
    public CountDownTimer previewTimer = null;
    public CountDownTimer saveTimer = null;
    public SeekBar seekBar;
    /**
     * Chooses the download folder used for output names, for the delete on cancel and for the
     * app-storage check in onResume.
     */
    public int videoType;
    public ProgressHandler progressHandler;

    /**
     * Pauses playback, showing the pause button if it was hidden, then builds a fresh output path.
     * The encoder gets a new instance of the selected filter rather than the preview's glFilter.
     */
    public static void startCodec(PlayerActivity playerActivity) {
        if (!playerActivity.btn_pause.isShown()) {
            playerActivity.player.setPlayWhenReady(false);
            playerActivity.btn_pause.setVisibility(View.VISIBLE);
        }

        playerActivity.isSaving = false;

        playerActivity.outputPath = playerActivity.buildOutputPath();
        Log.d("PlayerActivity123", "startCodec: " + playerActivity.outputPath);
        playerActivity.saveTask = null;
        ShaderFilter filter = FilterFactory.INSTANCE.createFilter(playerActivity.selectedFilter);
        // An earlier save timer is cancelled first, so it does not keep running alongside this
        // save.
        CountDownTimer countDownTimer = playerActivity.saveTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (filter instanceof TimedShaderFilter) {
            playerActivity.saveTimer = new SaveFilterTimer(playerActivity, 400000, 3, filter).start();
        } else {
            if (playerActivity.saveTimer != null) {
                playerActivity.saveTimer.cancel();
            }
        }

        // Crops to keep the aspect ratio, keeps the audio and applies no flip;
        // PlayerDownloadCallback receives the encoder's events.
        GPUMp4Composer composer = new GPUMp4Composer(playerActivity.videoPath, playerActivity.outputPath);
        composer.fillMode = FillMode.PRESERVE_ASPECT_CROP;
        composer.filter = filter;
        composer.mute = false;
        composer.flipHorizontal = false;
        composer.flipVertical = false;
        composer.listener = new PlayerDownloadCallback(playerActivity);
        // Encoding runs on the composer's executor, off the main thread, and saveTask is kept so
        // that onBackPressed can shut that executor down.
        composer.getExecutor().execute(new ComposeRunnable(composer));
        playerActivity.saveTask = composer;
        // The UI change for the start of the save is posted to the main thread.
        playerActivity.runOnUiThread(new SaveStartedRunnable(playerActivity));
    }

    @Override
    public void onItemClick(View view, Object obj) {
        applyFilter((VideoFilterType) obj);
    }

    public String buildOutputPath() {
        // Keeps everything from the last "/" (included) up to the last "." (excluded), so
        // "/sdcard/Movies/clip.mp4" gives "/clip". The path needs a "." after its last "/", or
        // substring throws.
        String path = videoPath.substring(videoPath.lastIndexOf("/"), videoPath.lastIndexOf("."));
        String filterName = selectedFilter.name();
        // The result is the folder, then "/clip", then "_", the filter name, "_", a timestamp in
        // yyyyMM_dd-HHmmss form and ".mp4". Two saves with the same filter collide only within the
        // same second.
        return StorageUtils.getDownloadFolder(this, videoType) + path + "_" + filterName + "_" + new SimpleDateFormat("yyyyMM_dd-HHmmss").format(new Date()) + ".mp4";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_new);
        ButterKnife.bind(this);
        AdsManager.getInstance().showNativeAd(this, nativeAds);
        AdsManager.getInstance().showBannerAd(this, adView);
        btn_back.setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this));
        findViewById(2131296542).setOnClickListener(new PlayerClickListener(this));
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        filterAdapter = new FilterAdapterNew(this);
        filterAdapter.itemClickListener = this;
        // Horizontal strip of filters; fixed size tells RecyclerView that item changes do not
        // resize the list itself.
        rvFilterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFilterList.setHasFixedSize(true);
        rvFilterList.setNestedScrollingEnabled(false);
        rvFilterList.setAdapter(filterAdapter);
        // "PATH_VIDEO" must be present: getStringExtra returns null otherwise, and contains below
        // would throw.
        videoPath = getIntent().getStringExtra("PATH_VIDEO");
        videoType = getIntent().getIntExtra("type_download", 0);
        // Folder markers in the path override the type_download extra; a path under "Social
        // Downloader/INSTA" sets 2 whatever the extra said. Paths with none of the four markers
        // keep the extra, which defaults to 0.
        if (videoPath.contains("Social Downloader/TWEET")) {
            videoType = 3;
        } else if (videoPath.contains("Social Downloader/FB")) {
            videoType = 1;
        } else if (videoPath.contains("Social Downloader/INSTA")) {
            videoType = 2;
        } else if (videoPath.contains("Social Downloader/WhatsApp")) {
            videoType = 4;

        }


    }


    @Override
    public void onBackPressed() {
        // While the save overlay is showing, back cancels the save instead of leaving the screen.
        if (progress_barNew.isShown()) {
            Toast.makeText(this, getString(R.string.vp__cancel_confirm_reencoding), Toast.LENGTH_SHORT).show();
            GPUMp4Composer composer = this.saveTask;
            if (composer != null) {
                // shutdownNow interrupts the running encode before its partial output is deleted
                // below.
                composer.getExecutor().shutdownNow();
            }
            progress_barNew.setVisibility(View.GONE);
            String newFolder = StorageUtils.getDownloadFolder(this, videoType);
            File myNewFolder = new File(newFolder);
            // The file name is taken from outputPath and looked up again in the download folder
            // for the current videoType.
            String fileName = URLUtil.guessFileName(this.outputPath, null, null);
            File newFile = new File(myNewFolder, fileName);
            newFile.delete();
        } else {
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        gpuPlayerView.onPause();
        // The player is released and dropped here and rebuilt in onResume, so code that uses
        // player must run between the two.
        player.stop();
        player.release();
        player = null;
        ProgressHandler handler = this.progressHandler;
        if (handler != null) {
            // Clearing running and pending message 0 stops the progress ticks while paused.
            handler.running = false;
            handler.removeMessages(0);
        }
    }

    public SimpleExoPlayer player;

    @Override
    public void onResume() {
        super.onResume();
        Uri uri;
        // With no path, no player is built and gpuPlayerView is given whatever player currently
        // holds.
        if (this.videoPath != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // files inside the app's own storage are opened directly
                if (StorageUtils.getDownloadFolder(this, videoType).contains(getPackageName())) {
                    uri = Uri.fromFile(new File(String.valueOf(new File(this.videoPath))));
                } else {
                    uri = FileProvider.getUriForFile(this, "com.dalvitor.snapvideotube.fileprovider", new File(this.videoPath));
                }
            } else {
                uri = Uri.fromFile(new File(this.videoPath));
            }
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
            DefaultBandwidthMeter adaptiveTrackSelectionFactory = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), adaptiveTrackSelectionFactory);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The local file is read through a progressive source with default extractors and the
            // default loading check interval.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri));

            this.player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            this.player.prepare(mediaSource);
            this.player.setPlayWhenReady(true);
            // The end label is set once, from whatever duration the player reports right after
            // prepare.
            this.tvTimeEnd.setText(StorageUtils.formatDuration(this.player.getDuration()));
        }
        this.gpuPlayerView.setSimpleExoPlayer(this.player);
        this.gpuPlayerView.onResume();
        // A new filter for the current selection is applied on each resume, so the chosen filter
        // lasts across pause and resume.
        this.glFilter = FilterFactory.INSTANCE.createFilter(this.selectedFilter);
        this.gpuPlayerView.setGlFilter(this.glFilter);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this.videoPath);
        // rotated by 90 or 270 degrees: width and height are swapped
        String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (rotation.equals("90") || rotation.equals("270")) {
            // For example, a 1920x1080 stream tagged with rotation 90 becomes videoWidth 1080 and
            // videoHeight 1920.
            this.videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            this.videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        } else {
            this.videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            this.videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        }
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Portrait videos take the screen width as their height, while landscape and square ones
        // take it as their width. The other side scales by the video's ratio, multiplying before
        // dividing: a 1080 screen and a 1920x1080 video give 1080 by 1080*1080/1920 = 607.
        if (this.videoHeight > this.videoWidth) {

            gpuPlayerView.getLayoutParams().height = StorageUtils.getScreenWidth(this);
            gpuPlayerView.getLayoutParams().width = StorageUtils.getScreenWidth(this) * videoWidth / videoHeight;
        } else {
            gpuPlayerView.getLayoutParams().width = StorageUtils.getScreenWidth(this);
            gpuPlayerView.getLayoutParams().height = StorageUtils.getScreenWidth(this) * videoHeight / videoWidth;
        }
        // A new handler is made on each resume and stopped in onPause; PlaybackProgressCallback
        // receives its ticks.
        this.progressHandler = new ProgressHandler();
        this.progressHandler.callback = new PlaybackProgressCallback(this);
        ProgressHandler handler = this.progressHandler;
        handler.start();
        // Playback restarts with playWhenReady set, so the pause button starts hidden.
        this.btn_pause.setVisibility(View.GONE);
        if (this.isSaving) {
            this.progress_barNew.setVisibility(View.GONE);
        }


    }


    @Override
    public void onDestroy() {
        // The timed filter's preview timer ends with the screen
        if (this.previewTimer != null) {
            this.previewTimer.cancel();
        }
        super.onDestroy();
    }

    public void applyFilter(VideoFilterType filterType) {
        this.selectedFilter = filterType;
        CountDownTimer countDownTimer = this.previewTimer;
        if (countDownTimer != null) {
            // The old preview timer is cancelled before the new filter is built, so two timers
            // never drive the preview.
            countDownTimer.cancel();
        }
        this.glFilter = FilterFactory.INSTANCE.createFilter(this.selectedFilter);
        if (this.glFilter instanceof TimedShaderFilter) {
            // Only timed filters get a PreviewFilterTimer; any other filter leaves no preview
            // timer running.
            CountDownTimer timer = new PreviewFilterTimer(this, 400000, 16);
            this.previewTimer = timer.start();
        } else if (this.previewTimer != null) {
            this.previewTimer.cancel();
        }
        this.gpuPlayerView.setGlFilter(this.glFilter);
    }


}
