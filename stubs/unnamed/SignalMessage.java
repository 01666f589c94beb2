// Compile stand-in for an ads SDK internal (signal message with its builder); nothing runs it.
package unnamed;

public class SignalMessage {
    public static class Builder { }
}
