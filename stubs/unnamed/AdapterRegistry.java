// Compile stand-in for a Gson-shaped internal (Gson); nothing runs it.
package unnamed;

public class AdapterRegistry {
    public <T> MessageAdapter<T> getAdapter(TypeKey<T> type) { return null; }

    public <T> MessageAdapter<T> getDelegateAdapter(MessageAdapterFactory skipPast, TypeKey<T> type) { return null; }
}
