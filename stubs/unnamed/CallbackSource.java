// Compile stand-in for an ads SDK internal (event sink); nothing runs it.
package unnamed;

public interface CallbackSource {
    void report(Object event);
}
