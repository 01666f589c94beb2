// Compile stand-in for an ads SDK internal (rewarded ad); nothing runs it.
package unnamed;

public interface RewardedAd { }
