// Compile stand-in for an ads SDK internal (AbstractFuture with its Cancellation); nothing runs it.
package unnamed;

public class qa2 {
    public static class d { }
}
