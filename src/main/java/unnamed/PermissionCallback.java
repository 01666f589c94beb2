/*
 * Told once a permission request ends, with the permissions still refused on denial.
 */
package unnamed;

import java.util.List;

public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
