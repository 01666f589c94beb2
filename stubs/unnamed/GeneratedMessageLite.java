// Compile stand-in for a protobuf-lite internal (GeneratedMessageLite); nothing runs it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class GeneratedMessageLite<M, B> {
    /**
     * Protobuf-lite keeps this map private in a ConcurrentHashMap; here it is a public HashMap.
     */
    public static Map<Object, GeneratedMessageLite<?, ?>> defaultInstanceMap = new HashMap<>();

    public abstract Object dynamicMethod(int method, Object argument, Object extra);

    public static class DefaultInstanceBasedParser<T> implements Parser<T> {
        public DefaultInstanceBasedParser(T defaultInstance) { }
    }

    public static class Builder<M, B> {
        protected Builder(M defaultInstance) { }
    }

    public static class GeneratedExtension<C, T> { }
}
