package unnamed;

public final class RewardedAdSelectorProvider implements ProvidedValueFactory {
  public final Provider2<Factory<AdRequestConfig, AdContext, RewardedAdLoader>>
      legacyProvider;

  public final Provider2<Factory<AdRequestConfig, AdContext, NewRewardedAdLoader>>
      newProvider;

  public final Provider2<ClientFlags>
      flagsProvider;

  public RewardedAdSelectorProvider(
      Provider2<Factory<AdRequestConfig, AdContext, RewardedAdLoader>>
          legacyProvider,
      Provider2<Factory<AdRequestConfig, AdContext, NewRewardedAdLoader>>
          newProvider,
      Provider2<ClientFlags>
          flagsProvider) {
    this.legacyProvider = legacyProvider;
    this.newProvider = newProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public final Object get() {
    RewardedAd selected;
    if (flagsProvider.get().enabledFlags.contains("new_rewarded")) {
      selected = newProvider.get();
    } else {
      selected = legacyProvider.get();
    }
    le.a(selected, "Cannot return null from a non-@Nullable @Provides method");
    return selected;
  }
}
