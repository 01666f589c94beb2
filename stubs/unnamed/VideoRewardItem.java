// Compile stand-in for an ads SDK internal (reward item); nothing runs it.
package unnamed;

public interface VideoRewardItem { }
