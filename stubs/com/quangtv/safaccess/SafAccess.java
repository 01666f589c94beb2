// Stands in for the SafAccess library: checks that the target folders can be written before a move.
package com.quangtv.safaccess;

import android.app.Activity;

import java.io.File;

public class SafAccess {

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static void checkPathsAccess(Activity activity, Callback callback, String... paths) {
        File[] files = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            files[i] = paths[i] == null ? null : new File(paths[i]);
        }
        checkPathsAccess(activity, callback, files);
    }

    /**
     * Each path is a folder, or a file whose folder is meant; the folder is made if missing.
     */
    public static void checkPathsAccess(Activity activity, Callback callback, File... files) {
        for (File file : files) {
            File dir = file == null || file.isDirectory() ? file : file.getParentFile();
            if (dir == null || !(dir.mkdirs() || dir.isDirectory()) || !dir.canWrite()) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }
}
