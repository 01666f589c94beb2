// Compile stand-in for an ads SDK internal (SettableFuture); nothing runs it.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class fc2<T> {
    public Object b;

    public boolean a(T value) { return false; }

    public boolean cancel(boolean mayInterruptIfRunning) { return false; }

    public boolean isDone() { return false; }

    public T get() { return null; }

    public T get(long timeout, TimeUnit unit) { return null; }

    public void a(Runnable listener, Executor executor) { }
}
