package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ExecutorSetProvider implements ProvidedValueFactory {
  public final Provider2<Tokens>
      tokensProvider;

  public final Provider2<Executor> executorProvider;

  public ExecutorSetProvider(
      ListenerSets listenerSets,
      Provider2<Tokens>
          tokensProvider,
      Provider2<Executor> executorProvider) {
    this.tokensProvider = tokensProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    Set set = ListenerSets.singletonSet(tokensProvider.get(), executorProvider.get());
    le.a(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
