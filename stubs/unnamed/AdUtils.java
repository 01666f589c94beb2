// Compile stand-in for an ads SDK internal (logging util); nothing runs it.
package unnamed;

public class AdUtils {
    public static void logError(String message, Throwable t) { }
}
