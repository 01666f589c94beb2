// Compile stand-in for an ads SDK internal (ad key); nothing runs it.
package unnamed;

public class AdKey { }
