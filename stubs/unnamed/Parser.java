// Compile stand-in for a protobuf-lite internal (Parser); nothing runs it.
package unnamed;

public interface Parser<T> { }
