/*
 * Calls compose() synchronously on the thread running it. onCompleted fires only when compose
 * returns normally; any Exception, including one thrown by onCompleted, goes to onFailed.
 */
package unnamed;

import com.daasuu.gpuv.composer.GPUMp4Composer;

/**
 * The composer's job on its executor: compose, then report completion or failure.
 */
public class ComposeRunnable implements Runnable {
    public final GPUMp4Composer composer;

    public ComposeRunnable(GPUMp4Composer composer) {
        this.composer = composer;
    }

    @Override
    public void run() {
        try {
            composer.compose();
            composer.listener.onCompleted();
        } catch (Exception e) {
            composer.listener.onFailed(e);
        }
    }
}
