// Compile stand-in for an ads SDK internal (immediate future); nothing runs it.
package unnamed;

public class ImmediateFuture {
    public static class Failed<T> implements PendingResult<T> {
        public Failed(Throwable cause) { }
    }
}
