// Compile stand-in for an ads SDK internal (API level util); nothing runs it.
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import java.io.InputStream;
import java.util.Map;

public class ApiLevelUtil {
    public WebViewWrapper createWebView(WebViewHost host, CallbackSource source, boolean privateBrowsing) {
        return null;
    }

    public CookieManager getCookieManager(Context context) { return null; }

    public WebResourceResponse createResourceResponse(String mimeType, String encoding, int statusCode,
        String statusText, Map<String, String> headers, InputStream data) { return null; }

    public int getDialogTheme() { return 0; }
}
