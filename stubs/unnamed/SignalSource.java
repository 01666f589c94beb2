// Compile stand-in for an ads SDK internal (signal source); nothing runs it.
package unnamed;

public class SignalSource { }
