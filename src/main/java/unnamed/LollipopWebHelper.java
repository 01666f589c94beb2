/*
 * API 21 variant of the ApiLevelUtil hooks. It returns the Lollipop web view wrapper, the process
 * CookieManager, a WebResourceResponse that carries status and headers, and the Material alert
 * dialog theme.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopWebHelper extends ApiLevelUtil {

    @Override
    public final WebViewWrapper createWebView(WebViewHost gmsgHandler,
        CallbackSource lock, boolean privateBrowsing) {
        return new LollipopWebViewWrapper(gmsgHandler, lock, privateBrowsing);
    }

    @Override
    public final CookieManager getCookieManager(Context context) {
        // Restricted processes get null without CookieManager being touched.
        if (ProcessInfo.isRestrictedProcess()) {
            return null;
        }

        try {
            return CookieManager.getInstance();
        } catch (Throwable t) {
            AdUtils.logError("Failed to obtain CookieManager.", t);
            ErrorReportState errorState = ServiceLocator.instance.errorState;
            ErrorReporter.forContext(errorState.context, errorState.versionInfo)
                .report(t, "ApiLevelUtil.getCookieManager");
            return null;
        }
    }

    @Override
    public final WebResourceResponse createResourceResponse(String mimeType, String encoding,
        int statusCode, String statusText, Map<String, String> responseHeaders,
        InputStream data) {
        return new WebResourceResponse(mimeType, encoding, statusCode, statusText, responseHeaders,
            data);
    }

    @Override
    public final int getDialogTheme() {
        return android.R.style.Theme_Material_Dialog_Alert;
    }
}
