/*
 * Builds the signal tasks, with create running SignalTaskFactory.initialize on the context and
 * loader flag before constructing the factory.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Task factory that adds one more {@link SignalTask} to the returned tasks when the environment
 * has a loader and extra tasks are enabled.
 */
public final class VersionedTaskFactory extends SignalTaskFactory {

    public VersionedTaskFactory(Context context, String performance, boolean useDexLoader) {
        super(context, performance, useDexLoader);
    }

    public static VersionedTaskFactory create(String performance, Context context,
        boolean useDexLoader) {
        SignalTaskFactory.initialize(context, useDexLoader);
        return new VersionedTaskFactory(context, performance, useDexLoader);
    }

    @Override
    public final List<Callable<Void>> createTasks(TaskEnvironment prefs, Context context,
        SignalMessage.Builder sequenceNumberProvider,
        Concealer concealment) {
        // When both conditions hold, the parent's tasks are copied into a new list so the extra
        // SignalTask goes last without changing the parent's list. That task gets two fixed string
        // constants, the sequence provider and prefs.getVersion(), while the concealer goes only
        // to the parent. Otherwise the parent's list is returned unchanged.
        if (prefs.loader != null && this.extraTasksEnabled) {
            int platformStructureVersion = prefs.getVersion();
            List<Callable<Void>> taskList = new ArrayList<Callable<Void>>();
            taskList.addAll(
                super.createTasks(prefs, context, sequenceNumberProvider, concealment));
            taskList.add(new SignalTask(prefs,
                "/Mc2CnEeRQtKVC/fPg/SyzEdyC3gZRl7Pq4ep+r3/uKWbAMRLI7OunrDNLnYZuDh",
                "6mFBYTN64dqZuFHXRYjKBuCFVskXKkuG5eXtMJOzijI=", sequenceNumberProvider,
                platformStructureVersion));
            return taskList;
        } else {
            return super.createTasks(prefs, context, sequenceNumberProvider, concealment);
        }
    }
}
