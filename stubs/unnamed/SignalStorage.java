// Compile stand-in for an ads SDK internal (signal storage); nothing runs it.
package unnamed;

public class SignalStorage { }
