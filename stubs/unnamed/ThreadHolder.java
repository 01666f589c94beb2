// Compile stand-in for an ads SDK internal (interruptible task); nothing runs it.
package unnamed;

public class ThreadHolder {
    public Thread thread;

    public void execute() { }
}
