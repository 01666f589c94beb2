// Compile stand-in for a protobuf-lite internal (MessageLite); nothing runs it.
package unnamed;

public interface MessageLite { }
