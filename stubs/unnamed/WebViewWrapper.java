// Compile stand-in for an ads SDK internal (ad web view); nothing runs it.
package unnamed;

public class WebViewWrapper { }
