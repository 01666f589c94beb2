// Compile stand-in for a Gson-shaped internal (JsonReader); nothing runs it.
package unnamed;

import java.io.IOException;

public class JsonReader {
    public void skipValue() throws IOException { }
}
