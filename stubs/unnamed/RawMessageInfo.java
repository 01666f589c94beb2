// Compile stand-in for a protobuf-lite internal (RawMessageInfo); nothing runs it.
package unnamed;

public class RawMessageInfo {
    public RawMessageInfo(Object defaultInstance, String info, Object[] objects) { }
}
