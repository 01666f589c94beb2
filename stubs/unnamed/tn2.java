// Compile stand-in for a protobuf-lite internal (RawMessageInfo); nothing runs it.
package unnamed;

public class tn2 {
    public tn2(Object defaultInstance, String info, Object[] objects) { }
}
