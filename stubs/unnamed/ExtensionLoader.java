// Compile stand-in for a protobuf-lite internal (GeneratedExtensionRegistryLoader); nothing runs it.
package unnamed;

public class ExtensionLoader {
    public static <T> T load(Class<T> type) { return null; }
}
