/*
 * Injection factory that builds a new TaskRunner from a task config and an executor. Each get()
 * call pulls fresh values from both providers.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ExecutorBoundProvider implements ProvidedValueFactory {
  public final Provider<TaskConfig>
      taskConfigProvider;

  public final Provider<Executor> executorProvider;

  public ExecutorBoundProvider(
      Provider<TaskConfig>
          taskConfigProvider,
      Provider<Executor> executorProvider) {
    this.taskConfigProvider = taskConfigProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    TaskConfig taskConfig = taskConfigProvider.get();
    Executor executor = executorProvider.get();
    TaskRunner runner = new TaskRunner<>(taskConfig, executor);
    // The runner was just constructed, so it is never null here; the check only keeps the non-null
    // @Provides contract explicit.
    Preconditions.checkNotNull(runner, "Cannot return null from a non-@Nullable @Provides method");
    return runner;
  }
}
