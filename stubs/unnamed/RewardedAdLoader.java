// Compile stand-in for an ads SDK internal (rewarded ad loader); nothing runs it.
package unnamed;

public class RewardedAdLoader { }
