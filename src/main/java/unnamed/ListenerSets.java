/*
 * Wraps a listener and executor in a one-element TaskRunner set, or gives an empty set when the
 * listenersEnabled flag is off.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerSets {
    public static <T> Set<TaskRunner<T>> singletonSet(final T listener, final Executor executor) {
        if (!AdFeatureFlags.listenersEnabled.get()) {
            return Collections.emptySet();
        }
        return Collections.singleton(new TaskRunner<T>(listener, executor));
    }
}
