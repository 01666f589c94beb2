// Compile stand-in for an ads SDK internal (Dagger provider); nothing runs it.
package unnamed;

public interface Provider2<T> {
    T get();
}
