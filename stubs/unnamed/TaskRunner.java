// Compile stand-in for an ads SDK internal (listener bound to an executor); nothing runs it.
package unnamed;

import java.util.concurrent.Executor;

public class TaskRunner<T> {
    public TaskRunner(T listener, Executor executor) { }
}
