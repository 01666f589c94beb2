// Compile stand-in for an ads SDK internal (flag); nothing runs it.
package unnamed;

public class Flag<T> { }
