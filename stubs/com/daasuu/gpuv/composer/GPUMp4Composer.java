// Stands in for GPUVideo's GPUMp4Composer: without a GL encoder, compose() copies src to dest.
package com.daasuu.gpuv.composer;

import com.daasuu.gpuv.egl.filter.GlFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GPUMp4Composer {
    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onFailed(Exception e);
    }

    public final String srcPath, destPath;
    public FillMode fillMode;
    public GlFilter filter;
    public boolean mute, flipHorizontal, flipVertical;
    public Listener listener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public GPUMp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Reports the share copied after each chunk; shutdownNow() on the executor stops it.
     */
    public void compose() throws IOException {
        // Runs on the caller's thread, never calls onCompleted or onFailed, and needs a listener
        // set, whereas GPUVideo composes on its own thread and reports completion.
        long size = new File(srcPath).length(), done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (Thread.interrupted()) {
                    throw new InterruptedIOException();
                }
                out.write(buffer, 0, n);
                listener.onProgress((double) (done += n) / size);
            }
        }
    }
}
