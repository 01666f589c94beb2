// Compile stand-in for a Gson-shaped internal (JsonTreeWriter); nothing runs it.
package unnamed;

public class MessageWriter extends JsonWriter {
    public ByteBody result() { return null; }
}
