package unnamed;

import com.quangtv.safaccess.SafAccess;

/**
 * The app's answer to SafAccess: onGranted once the folders can be written, else onDenied.
 */
public interface AccessCallback extends SafAccess.Callback {
}
