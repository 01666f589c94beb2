package unnamed;

import android.util.Log;

public class MessageDeliveryRunnable implements Runnable {

    public final nm owner;
    public final zm message;

    public MessageDeliveryRunnable(nm owner, zm message) {
      this.owner = owner;
      this.message = message;
    }

    @Override
    public void run() {
      try {
        nm.a(owner, message);
      } catch (ExoPlayerException e) {
        Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
        throw new RuntimeException(e);
      }
    }
}
