/*
 * Base for JSON message adapters: subclasses define reading and writing, and serialize() writes
 * one item into a MessageWriter and returns its bytes.
 */
package unnamed;

import java.io.IOException;

public abstract class MessageAdapter<T> {
  public abstract T read(JsonReader reader) throws IOException;

  public abstract void write(JsonWriter writer, T value) throws IOException;

  public final ByteBody serialize(T item) {
    try {
      MessageWriter serializerContext = new MessageWriter();
      write(serializerContext, item);
      return serializerContext.result();
    } catch (IOException e) {
      // Wraps the checked IOException in an unchecked exception, so callers of serialize need no
      // throws clause.
      throw new SerializationException(e);
    }
  }
}
