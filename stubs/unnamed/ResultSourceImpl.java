// Compile stand-in for an ads SDK internal (result source with its holder); nothing runs it.
package unnamed;

public class ResultSourceImpl implements ResultSource {
    public Holder holder;

    public static class Holder {
        public Supplier<?> provider;
    }
}
