// Compile stand-in for a protobuf-lite internal (the switch map of GeneratedMessageLite's methods); nothing runs it.
package unnamed;

public class MethodSwitchMap {
    public static int[] cases;
}
