// Compile stand-in for a protobuf-lite internal (MessageLiteOrBuilder); nothing runs it.
package unnamed;

public interface MessageLiteOrBuilder { }
