package unnamed;

import java.util.Map;

public final class ListenerMapProvider implements ProvidedValueFactory {
  public final Provider2<CallbackSource> callbackHubProvider;

  public final Provider2<Map<AdKey, AdProvider>> adProvidersProvider;

  public ListenerMapProvider(
      Provider2<CallbackSource> callbackHubProvider,
      Provider2<Map<AdKey, AdProvider>> adProvidersProvider) {
    this.callbackHubProvider = callbackHubProvider;
    this.adProvidersProvider = adProvidersProvider;
  }

  @Override
  public final Object get() {
    return new ListenerDispatcher(callbackHubProvider.get(), adProvidersProvider.get());
  }
}
