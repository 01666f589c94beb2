/*
 * Shows a progress dialog and runs ExportItemsTask on the one item. Then, through the activity's
 * handler, it closes the dialog, toasts the outcome and reloads the list only when the file was
 * restored.
 */
package unnamed;

import android.widget.Toast;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.model.WhatsAppItem;
import com.dalvitor.snapvideotube.view.protect.PrivateActivity;

/**
 * Saves one private file back to where it came from once its folder is granted; a refusal keeps
 * the list from reloading on the next start.
 */
public class ItemAccessCallback implements AccessCallback {
    public PrivateActivity activity;
    public WhatsAppItem item;

    public ItemAccessCallback(PrivateActivity activity, WhatsAppItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onGranted() {
        PrivateActivity.showProgressDialog(activity);
        new ExportItemsTask(result -> {
            activity.progressDialog.cancel();
            // An empty result means the item was not in the moved-files map or its move failed.
            Toast.makeText(activity, activity.getString(result.isEmpty() ? R.string.msg_export_failed
                    : R.string.msg_export_success), Toast.LENGTH_SHORT).show();
            if (!result.isEmpty()) {
                activity.loadItems();
            }
        }, activity.handler).execute(item);
    }

    @Override
    public void onDenied() {
        activity.reloadOnStart = false;
    }
}
