// Compile stand-in for a protobuf-lite internal (method switch map); nothing runs it.
package unnamed;

public class zp2 {
    public static int[] a;
}
