// Compile stand-in for a protobuf-lite internal (LazyFieldLite); nothing runs it.
package unnamed;

public class LazyFieldLite {
    public MessageLite value;
    public Object delayedBytes;
}
