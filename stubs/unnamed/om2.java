// Compile stand-in for a protobuf-lite internal (LazyFieldLite); nothing runs it.
package unnamed;

public class om2 {
    public jn2 a;
    public Object b;
}
