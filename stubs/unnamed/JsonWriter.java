// Compile stand-in for a Gson-shaped internal (JsonWriter); nothing runs it.
package unnamed;

import java.io.IOException;

public class JsonWriter {
    public void nullValue() throws IOException { }
}
