// Compile stand-in for an ads SDK internal (response callback); nothing runs it.
package unnamed;

public interface ResponseCallback<T> { }
