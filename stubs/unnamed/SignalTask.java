// Compile stand-in for an ads SDK internal (signal task); nothing runs it.
package unnamed;

import java.util.concurrent.Callable;

public class SignalTask implements Callable<Void> {
    public SignalTask(TaskEnvironment env, String className, String methodName, SignalMessage.Builder builder,
        int version) { }

    @Override
    public Void call() { return null; }
}
