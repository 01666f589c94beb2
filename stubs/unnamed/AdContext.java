// Compile stand-in for an ads SDK internal (ad context); nothing runs it.
package unnamed;

public class AdContext { }
