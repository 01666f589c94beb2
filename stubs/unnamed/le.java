// Compile stand-in for an ads SDK internal (Dagger Preconditions); nothing runs it.
package unnamed;

public class le {
    public static <T> T a(T reference, String message) { return reference; }
}
