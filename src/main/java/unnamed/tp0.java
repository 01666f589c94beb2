package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class tp0<T> implements zb2<T> {

    public final fc2<T> future = new fc2<>();

    /**
     * Sets the provided value for this future.
     * @return true if the value was set, false if the future has already been completed.
     */
    public final boolean setValue(T value) {
        boolean result = future.a(value);
        if (!result) {
            AppHolder.instance.errorReporter
                    .report(new IllegalStateException("Provided SettableFuture with multiple values."),
                            "SettableFuture");
        }
        return result;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.b instanceof qa2.d;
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
    public void a(Runnable listener, Executor executor) {
        future.a(listener, executor);
    }

    /**
     * Reports an error when the given result of setting a value is false.
     */
    public static boolean checkSetSucceeded(boolean result) {
        if (!result) {
            AppHolder.instance.errorReporter
                    .report(new IllegalStateException("Provided SettableFuture with multiple values."),
                            "SettableFuture");
        }

        return result;
    }
}
