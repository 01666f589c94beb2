// Compile stand-in for an ads SDK internal (future tracker); nothing runs it.
package unnamed;

public class FutureTracker {
    public static void track(Object future) { }
}
