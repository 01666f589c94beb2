// Compile stand-in for a Gson-shaped internal (JsonIOException); nothing runs it.
package unnamed;

public class SerializationException extends RuntimeException {
    public SerializationException(Throwable cause) { super(cause); }
}
