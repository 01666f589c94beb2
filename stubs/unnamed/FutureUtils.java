// Compile stand-in for an ads SDK internal (futures util); nothing runs it.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FutureUtils {
    public static PendingResult<?> withTimeout(PendingResult<?> future, long timeout, TimeUnit unit,
        ScheduledExecutorService scheduler) { return null; }

    public static void addCallback(PendingResult<?> future, FetchResultCallback callback, Executor executor) { }

    public static <T> PendingResult<T> catching(PendingResult<T> future, Class<? extends Throwable> type,
        Object fallback, ListeningExecutor executor) { return null; }
}
