// Compile stand-in for an ads SDK internal (signal task environment); nothing runs it.
package unnamed;

public class TaskEnvironment {
    public Object loader;

    public int getVersion() { return 0; }
}
