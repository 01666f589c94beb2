/*
 * Injection factory that creates a new ListenerDispatcher on every get() call. It combines the
 * callback source with the map of ad providers keyed by AdKey.
 */
package unnamed;

import java.util.Map;

import javax.inject.Provider;

public final class ListenerMapProvider implements ProvidedValueFactory {
  public final Provider<CallbackSource> callbackHubProvider;

  public final Provider<Map<AdKey, AdProvider>> adProvidersProvider;

  public ListenerMapProvider(
      Provider<CallbackSource> callbackHubProvider,
      Provider<Map<AdKey, AdProvider>> adProvidersProvider) {
    this.callbackHubProvider = callbackHubProvider;
    this.adProvidersProvider = adProvidersProvider;
  }

  @Override
  public final Object get() {
    return new ListenerDispatcher(callbackHubProvider.get(), adProvidersProvider.get());
  }
}
