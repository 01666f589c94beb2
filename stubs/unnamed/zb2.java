// Compile stand-in for an ads SDK internal (ListenableFuture); nothing runs it.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface zb2<T> extends Future<T> {
    void a(Runnable listener, Executor executor);
}
