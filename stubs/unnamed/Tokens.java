// Compile stand-in for an ads SDK internal (token holder); nothing runs it.
package unnamed;

public class Tokens { }
