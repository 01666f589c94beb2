// Compile stand-in for a protobuf-lite internal (LazyField); nothing runs it.
package unnamed;

public class km2 extends om2 {
    public static void c() { }
}
