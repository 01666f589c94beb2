// Compile stand-in for an ads SDK internal (app holder); nothing runs it.
package unnamed;

public class AppHolder {
    public static AppHolder instance;
    public ErrorReporter errorReporter;
}
