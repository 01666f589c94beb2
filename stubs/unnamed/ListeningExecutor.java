// Compile stand-in for an ads SDK internal (listening executor); nothing runs it.
package unnamed;

public interface ListeningExecutor { }
