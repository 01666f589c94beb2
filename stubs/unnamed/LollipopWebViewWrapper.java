// Compile stand-in for an ads SDK internal (API 21 ad web view); nothing runs it.
package unnamed;

public class LollipopWebViewWrapper extends WebViewWrapper {
    public LollipopWebViewWrapper(WebViewHost host, CallbackSource source, boolean privateBrowsing) { }
}
