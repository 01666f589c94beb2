// Compile stand-in for a protobuf-lite internal (ByteString); nothing runs it.
package unnamed;

public class rk2 {
    public static final rk2 c = new rk2();
}
