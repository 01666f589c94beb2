// Compile stand-in for an ads SDK internal (ad configuration); nothing runs it.
package unnamed;

public class AdConfiguration { }
