/*
 * Listener for a GPUMp4Composer job that reports progress and results back into a PlayerActivity,
 * handing all view work to the activity's UI thread. On completion it hides the progress bar,
 * shows the output path, makes the video known to the media store and closes the activity. On
 * failure it hides the bar, shows an error and deletes the output file.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.effect.PlayerActivity;
import com.daasuu.gpuv.composer.GPUMp4Composer;

import java.io.File;

    public class PlayerDownloadCallback  implements GPUMp4Composer.Listener {

        public final PlayerActivity activity;

        public PlayerDownloadCallback(PlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgress(double d) {
            Log.d("PlayerActivity123","onProgress = "+d);
            // d is a fraction of the job, so Math.round(d * 100) turns 0.456 into 46%.
            activity.runOnUiThread(() -> activity.tv_progress.setText(activity.getString(R.string.compressing) + "...  " + Math.round(d * 100) + "%"));
        }

        @Override
        public void onCompleted() {
            Log.d("PlayerActivity123","onCompleted()");
            activity.runOnUiThread(() -> {
                activity.isSaving = true;
                if (activity.progress_barNew.isShown()) {
                    activity.progress_barNew.setVisibility(View.GONE);
                }
                Toast.makeText(activity, activity.outputPath, Toast.LENGTH_LONG).show();

                Context context = activity.getApplicationContext();
                String outputPath = activity.outputPath;
                // Below Android 10, registers the output path in MediaStore as video/mp4 (later
                // ones refuse _data), then requests a media scan of the same file.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    ContentValues contentValues = new ContentValues(2);
                    contentValues.put("mime_type", "video/mp4");
                    contentValues.put("_data", outputPath);
                    context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outputPath)));
                // finish() only schedules the close, so the timer cancel below still runs.
                activity.finish();

                if (activity.saveTimer != null) {
                    activity.saveTimer.cancel();
                }
            });
        }

        @Override
        public void onFailed(Exception e) {
            Log.e("PlayerActivity123", "onFailed()" + e);
            activity.runOnUiThread(() -> {
                if (activity.progress_barNew.isShown()) {
                    activity.progress_barNew.setVisibility(View.GONE);
                }
                Toast.makeText(activity, activity.getString(R.string.saving_video_failed), Toast.LENGTH_LONG).show();

                // The deleted file is rebuilt from the download folder for videoType and the name
                // URLUtil guesses from outputPath, rather than taken from outputPath directly; the
                // result of delete is ignored.
                File folder = new File(StorageUtils.getDownloadFolder(activity, activity.videoType));
                String filename = URLUtil.guessFileName(activity.outputPath, null, null);
                File file = new File(folder, filename);
                file.delete();
            });
        }
    }
