// Compile stand-in for a protobuf-lite internal (ByteString); nothing runs it.
package unnamed;

public class ByteString {
    public static final ByteString EMPTY = new ByteString();
}
