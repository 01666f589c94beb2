// Compile stand-in for an ads SDK internal (result source); nothing runs it.
package unnamed;

public interface ResultSource { }
