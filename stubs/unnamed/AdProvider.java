// Compile stand-in for an ads SDK internal (ad events); nothing runs it.
package unnamed;

public class AdProvider {
    public Object failureEvent;
    public Object successEvent;
    public Object cancelEvent;
}
