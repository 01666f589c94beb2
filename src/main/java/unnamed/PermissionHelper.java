/*
 * with() creates a builder holding the activity, and the caller must also set permissions and
 * callback before start, plus rationale if wanted. start checks each permission, then reports
 * granted, shows the rationale dialog, or calls ask. ask attaches a RequestFragment that issues
 * the system request and reports the result to the builder's callback.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: the callback hears at once when they are already held, else after
 * the user answers (with the rationale shown first when Android says it is due).
 */
public class PermissionHelper {

    public static PermissionRequestBuilder with(Activity activity) {
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.activity = activity;
        return builder;
    }

    public static class PermissionRequestBuilder {
        public Activity activity;
        public PermissionCallback callback;
        public String rationale;
        public String[] permissions;

        public void start() {
            boolean rationaleDue = false;
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                    // A single permission needing a rationale is enough to show the dialog for the
                    // whole request.
                    rationaleDue |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
            if (denied.isEmpty()) {
                callback.onGranted();
            } else if (rationaleDue && rationale != null) {
                // Not cancelable, so the user must pick a button and the callback always hears an
                // answer.
                new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> ask())
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDenied(denied)).show();
            } else {
                ask();
            }
        }

        // The answer comes back to a headless fragment, so the screens need no result code of their own
        private void ask() {
            RequestFragment fragment = new RequestFragment();
            fragment.builder = this;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitNow();
            // All permissions are asked again, held ones included, and only the fragment receives
            // the result.
            fragment.requestPermissions(permissions, 1);
        }
    }

    public static class RequestFragment extends Fragment {
        public PermissionRequestBuilder builder;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself first, so each request adds one fragment and drops it.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment recreated by the system has no builder, so its result is dropped.
            if (builder == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // An empty result, which Android gives when the request is interrupted, counts as a
            // denial with an empty list.
            if (denied.isEmpty() && permissions.length > 0) {
                builder.callback.onGranted();
            } else {
                builder.callback.onDenied(denied);
            }
        }
    }
}
