// Compile stand-in for a Gson-shaped internal (ReflectiveTypeAdapterFactory); nothing runs it.
package unnamed;

public class ReflectiveAdapterFactory {
    public abstract static class Adapter<T> extends MessageAdapter<T> { }
}
