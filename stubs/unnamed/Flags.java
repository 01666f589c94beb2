// Compile stand-in for an ads SDK internal (flag definitions); nothing runs it.
package unnamed;

public class Flags {
    public static Flag<Boolean> streamCheckEnabled;
    public static Flag<String> excludedUrls;
    public static Flag<String> includedUrls;
}
