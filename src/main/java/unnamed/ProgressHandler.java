/*
 * Calls callback over and over on the main looper, posting itself again every 200 ms while running
 * is true. callback must be set before start().
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the callback every 200 ms on the main thread while running.
 */
public class ProgressHandler extends Handler {
    public boolean running;
    public Runnable callback;

    public ProgressHandler() {
        super(Looper.getMainLooper());
    }

    public void start() {
        running = true;
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once running is false, the next message posts nothing more, which ends the loop; start()
        // begins it again.
        if (running) {
            callback.run();
            sendEmptyMessageDelayed(0, 200);
        }
    }
}
