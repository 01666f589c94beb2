/*
 * Injection factory that chooses between two rewarded-ad loader factories based on the client
 * flags. When the enabled flags include "new_rewarded", the new loader factory is returned;
 * otherwise the legacy one is. The flags are read on every get() call, so a change in them changes
 * the next result.
 */
package unnamed;

import com.google.common.base.Preconditions;

import javax.inject.Provider;

public final class RewardedAdSelectorProvider implements ProvidedValueFactory {
  public final Provider<Factory<AdRequestConfig, AdContext, RewardedAdLoader>>
      legacyProvider;

  public final Provider<Factory<AdRequestConfig, AdContext, NewRewardedAdLoader>>
      newProvider;

  public final Provider<ClientFlags>
      flagsProvider;

  public RewardedAdSelectorProvider(
      Provider<Factory<AdRequestConfig, AdContext, RewardedAdLoader>>
          legacyProvider,
      Provider<Factory<AdRequestConfig, AdContext, NewRewardedAdLoader>>
          newProvider,
      Provider<ClientFlags>
          flagsProvider) {
    this.legacyProvider = legacyProvider;
    this.newProvider = newProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public final Object get() {
    RewardedAd selected;
    // Only an exact "new_rewarded" entry selects the new path; an empty flag set falls back to
    // legacy.
    if (flagsProvider.get().enabledFlags.contains("new_rewarded")) {
      selected = newProvider.get();
    } else {
      selected = legacyProvider.get();
    }
    Preconditions.checkNotNull(selected, "Cannot return null from a non-@Nullable @Provides method");
    return selected;
  }
}
