package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBoundProvider implements ProvidedValueFactory {
  public final Provider2<TaskConfig>
      taskConfigProvider;

  public final Provider2<Executor> executorProvider;

  public ExecutorBoundProvider(
      Provider2<TaskConfig>
          taskConfigProvider,
      Provider2<Executor> executorProvider) {
    this.taskConfigProvider = taskConfigProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    TaskConfig taskConfig = taskConfigProvider.get();
    Executor executor = executorProvider.get();
    TaskRunner runner = new TaskRunner<>(taskConfig, executor);
    le.a(runner, "Cannot return null from a non-@Nullable @Provides method");
    return runner;
  }
}
