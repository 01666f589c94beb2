// Compile stand-in for a Gson-shaped internal (TypeAdapterFactory); nothing runs it.
package unnamed;

public interface MessageAdapterFactory {
    <T> MessageAdapter<T> create(AdapterRegistry gson, TypeKey<T> type);
}
