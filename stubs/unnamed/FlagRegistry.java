// Compile stand-in for an ads SDK internal (flag registry); nothing runs it.
package unnamed;

public class FlagRegistry {
    public static FlagRegistry instance;
    public Values flags;

    public static class Values {
        public <T> T get(Flag<T> flag) { return null; }
    }
}
