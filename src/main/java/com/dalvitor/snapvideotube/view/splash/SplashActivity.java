/*
 * Shows the splash layout, requests storage read and write permission, and opens MainActivity two
 * seconds after a resume once the grant is recorded. The permission callback stores the result in
 * permissionGranted, and a denial closes the screen. paused is set in onPause and cleared in
 * onResume, so a delayed post that fires while the screen is away does nothing. onDestroy removes
 * any post still pending.
 */
package com.dalvitor.snapvideotube.view.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvitor.snapvideotube.MainActivity;
import com.dalvitor.snapvideotube.R;

import java.util.List;

import unnamed.PermissionCallback;
import unnamed.PermissionHelper;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created along with the activity, so it posts to the main thread's looper; onResume posts
     * navigateRunnable on it and onDestroy removes it.
     */
    public Handler handler = new Handler();
    public boolean paused;
    public boolean permissionGranted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        PermissionHelper.PermissionRequestBuilder builder = PermissionHelper.with(this);
        builder.callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                permissionGranted = true;
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                permissionGranted = false;
                finish();
            }
        };
        builder.rationale = getString(R.string.permission_message);
        builder.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        builder.start();

        String tab1 = "com.tub";
        String tab3 = "apvideotube";
        String tab2 = "edownloader.sn";
        // Crashes on purpose when the app runs under another package name
        if (getPackageName().compareTo(tab1 + tab2 + tab3) != 0) {
            String[] my_strings = null;
            my_strings[0].getBytes();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != handler) {
            handler.removeCallbacks(navigateRunnable);
        }
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Navigation is scheduled only here, not from onGranted, so a grant that arrives after
        // this check takes effect at the next resume; 2 * 1000 ms is a two-second delay.
        if (permissionGranted) {
            handler.postDelayed(navigateRunnable, 2 * 1000);
        }

        paused = false;
    }

    public Runnable navigateRunnable = () -> {
        // A post that fires while paused just returns and is not re-posted until the next
        // onResume.
        if (paused) {
            return;
        }

        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("ads_intro", true);
        startActivity(i);
        finish();
        // Passing 0 for both animations switches screens without a transition.
        overridePendingTransition(0, 0);
        finish();
    };
}
