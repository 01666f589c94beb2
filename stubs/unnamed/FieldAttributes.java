// Compile stand-in for a Gson-shaped internal (FieldAttributes); nothing runs it.
package unnamed;

public class FieldAttributes { }
