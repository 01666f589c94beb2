/*
 * Gives callers the NotificationManager that the implementing object holds.
 */
package unnamed;

import android.app.NotificationManager;

public interface NotificationHolder {
    NotificationManager getManager();
}
