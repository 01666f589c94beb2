// Compile stand-in for an ads SDK internal (feature flags); nothing runs it.
package unnamed;

public class AdFeatureFlags {
    public static Supplier<Boolean> listenersEnabled;
}
