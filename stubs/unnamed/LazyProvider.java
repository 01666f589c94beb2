// Compile stand-in for an ads SDK internal (Dagger Lazy); nothing runs it.
package unnamed;

public interface LazyProvider<T> { }
