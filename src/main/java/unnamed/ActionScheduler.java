/*
 * One shared instance whose schedule runs the action synchronously on the caller's thread before
 * returning.
 */
package unnamed;

/**
 * Runs an action that waited behind an ad; there are no ads, so it runs at once.
 */
public class ActionScheduler {
    private static final ActionScheduler INSTANCE = new ActionScheduler();

    public static ActionScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(Runnable action) {
        action.run();
    }
}
