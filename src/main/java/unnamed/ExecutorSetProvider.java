/*
 * Injection factory that returns a set built by ListenerSets.singletonSet from the current tokens
 * and executor, rejecting a null result.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ExecutorSetProvider implements ProvidedValueFactory {
  public final Provider<Tokens>
      tokensProvider;

  public final Provider<Executor> executorProvider;

  public ExecutorSetProvider(
      ListenerSets listenerSets,
      Provider<Tokens>
          tokensProvider,
      Provider<Executor> executorProvider) {
    this.tokensProvider = tokensProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read on every call, so each get() can yield a set with different tokens
    // or executor.
    Set set = ListenerSets.singletonSet(tokensProvider.get(), executorProvider.get());
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
