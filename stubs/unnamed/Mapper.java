// Compile stand-in for an ads SDK internal (function); nothing runs it.
package unnamed;

public interface Mapper {
    Object apply(Object input);
}
