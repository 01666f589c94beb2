// Compile stand-in for a protobuf-lite internal (GeneratedMessageLite); nothing runs it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class yl2<M, B> {
    public static Map<Object, yl2<?, ?>> zzhmm = new HashMap<>();

    public abstract Object a(int method, Object argument, Object extra);

    public static class a<T> implements pn2<T> {
        public a(T defaultInstance) { }
    }

    public static class b<M, B> {
        protected b(M defaultInstance) { }
    }

    public static class f<C, T> { }
}
