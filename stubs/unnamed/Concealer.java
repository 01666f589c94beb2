// Compile stand-in for an ads SDK internal (concealer); nothing runs it.
package unnamed;

public class Concealer { }
