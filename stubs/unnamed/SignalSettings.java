// Compile stand-in for an ads SDK internal (signal settings); nothing runs it.
package unnamed;

public class SignalSettings { }
