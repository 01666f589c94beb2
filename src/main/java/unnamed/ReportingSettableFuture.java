/*
 * Wraps a Guava SettableFuture and forwards every ListenableFuture call to it. It reports to the
 * app's error reporter whenever a value is set on a future that is already complete, instead of
 * ignoring it quietly. checkSetSucceeded makes the same report for a set result that was obtained
 * elsewhere.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ReportingSettableFuture<T> implements ListenableFuture<T> {

    public final SettableFuture<T> future = SettableFuture.create();

    /**
     * Sets the provided value for this future.
     * @return true if the value was set, false if the future has already been completed.
     */
    public final boolean setValue(T value) {
        // SettableFuture.set returns false once the future is done, cancelled included, so setting
        // a value after cancel is reported too.
        boolean result = future.set(value);
        if (!result) {
            AppHolder.instance.errorReporter
                    .report(new IllegalStateException("Provided SettableFuture with multiple values."),
                            "SettableFuture");
        }
        return result;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling completes the inner future, so any later setValue returns false and is
        // reported.
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public T get() throws ExecutionException, InterruptedException {
        return future.get();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        return future.get(timeout, unit);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    /**
     * Reports an error when the given result of setting a value is false.
     */
    public static boolean checkSetSucceeded(boolean result) {
        // Takes the boolean returned by a set call and returns it unchanged, so the call can be
        // wrapped inline.
        if (!result) {
            AppHolder.instance.errorReporter
                    .report(new IllegalStateException("Provided SettableFuture with multiple values."),
                            "SettableFuture");
        }

        return result;
    }
}
