// Compile stand-in for an ads SDK internal (listenable future); nothing runs it.
package unnamed;

public interface PendingResult<T> { }
