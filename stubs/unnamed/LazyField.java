// Compile stand-in for a protobuf-lite internal (LazyField); nothing runs it.
package unnamed;

public class LazyField extends LazyFieldLite {
    public static void ensureInitialized() { }
}
