// Compile stand-in for an ads SDK internal (rewarded ad loader factory); nothing runs it.
package unnamed;

public interface Factory<A, B, C> extends RewardedAd { }
