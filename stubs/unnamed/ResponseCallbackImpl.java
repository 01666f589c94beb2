// Compile stand-in for an ads SDK internal (response callback with its handler); nothing runs it.
package unnamed;

public class ResponseCallbackImpl implements ResponseCallback<String> {
    public Handler handler;

    public interface Handler {
        Object handle(String response);
    }
}
