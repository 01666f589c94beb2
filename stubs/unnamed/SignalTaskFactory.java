// Compile stand-in for an ads SDK internal (signal task factory); nothing runs it.
package unnamed;

import android.content.Context;
import java.util.List;
import java.util.concurrent.Callable;

public class SignalTaskFactory {
    public boolean extraTasksEnabled;

    public SignalTaskFactory(Context context, String performance, boolean useDexLoader) { }

    public static void initialize(Context context, boolean useDexLoader) { }

    public List<Callable<Void>> createTasks(TaskEnvironment env, Context context, SignalMessage.Builder builder,
        Concealer concealer) { return null; }
}
