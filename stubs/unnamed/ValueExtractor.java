// Compile stand-in for an ads SDK internal (result function); nothing runs it.
package unnamed;

public interface ValueExtractor {
    Object resolve(ResultSource source);
}
