// Compile stand-in for an ads SDK internal (ad web view host); nothing runs it.
package unnamed;

public class WebViewHost { }
