// Compile stand-in for an ads SDK internal (new rewarded ad loader); nothing runs it.
package unnamed;

public class NewRewardedAdLoader { }
