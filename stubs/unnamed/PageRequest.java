// Compile stand-in for an ads SDK internal (ad request); nothing runs it.
package unnamed;

public class PageRequest { }
