/*
 * Lets subclasses implement only onGranted; a denial does nothing.
 */
package unnamed;

/**
 * An AccessCallback that ignores a refusal.
 */
public abstract class GrantedCallback implements AccessCallback {
    @Override
    public void onDenied() {
    }
}
