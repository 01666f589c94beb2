// Compile stand-in for an ads SDK internal (process info); nothing runs it.
package unnamed;

public class ProcessInfo {
    public static boolean isRestrictedProcess() { return false; }
}
