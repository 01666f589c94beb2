// Compile stand-in for an ads SDK internal (request monitor); nothing runs it.
package unnamed;

public class ResponseMonitor {
    public static boolean isEnabled() { return false; }

    public void onResponse(String response) { }
}
