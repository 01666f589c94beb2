// Compile stand-in for a Gson-shaped internal (JsonElement); nothing runs it.
package unnamed;

public class ByteBody { }
