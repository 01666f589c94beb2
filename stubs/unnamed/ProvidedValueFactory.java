// Compile stand-in for an ads SDK internal (Dagger factory); nothing runs it.
package unnamed;

public interface ProvidedValueFactory {
    Object get();
}
