// Compile stand-in for an ads SDK internal (skipped request); nothing runs it.
package unnamed;

public class RequestSkippedException extends Exception { }
