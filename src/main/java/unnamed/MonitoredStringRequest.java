/*
 * A Volley request that sends the given body and headers and decodes the reply to a String by the
 * charset in its Content-Type. On delivery it passes the string first to the ResponseMonitor, then
 * to the callback. The callback is a ResponseCallbackImpl whose handler's result goes to
 * FutureTracker.track.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * A canned request for getting the response body as a String
 */
public final class MonitoredStringRequest extends Request {

    public final byte[] body;
    public final Map headers;
    public final ResponseMonitor responseListener;

    /** Lock to guard state which can be mutated after publication. */
    public final Object lock;

    /**
     * Response callback. Must use synchronized access, may be set to null.
     */
    public ResponseCallback<String> callback;

    public MonitoredStringRequest(
        int method, String url, ResponseCallback<String> callback, Response.ErrorListener errorListener,
               byte[] body, Map headers, ResponseMonitor responseListener) {
        super(method, url, errorListener);
        lock = new Object();
        this.body = body;
        this.headers = headers;
        this.responseListener = responseListener;
        this.callback = callback;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Null headers become an empty map. The raw map is returned unchecked.
        return headers == null ? Collections.emptyMap() : headers;
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        // Returned as given, null included.
        return body;
    }

    /**
     * The callback is read under the lock but invoked outside it, so the handler never runs
     * holding the lock. A null callback drops the response.
     */
    private void deliverStringResponse(final String response) {
        ResponseCallback<String> callback;
        synchronized (lock) {
            callback = this.callback;
        }

        if (callback != null) {
            // Only a ResponseCallbackImpl may be set, as the cast needs its handler; the handler's
            // return value goes to FutureTracker.track.
            FutureTracker.track(((ResponseCallbackImpl) callback).handler.handle(response));

        }
    }

    @Override
    public final void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse only builds String results.
        final String parsed = (String) response;
        // The monitor sees the response before the callback. responseListener must be non-null.
        responseListener.onResponse(parsed);
        // Both run on whatever thread Volley delivers on, the main thread by default.
        deliverStringResponse(parsed);
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            byte[] bytes = response.data;
            Map<String, String> headers = response.headers;

            // Start parsing the response as a String.
            String charset = "ISO-8859-1";
            String contentType = headers.get("Content-Type");
            if (contentType != null) {
                // params[0] is the media type, so the scan starts at 1. The first charset wins,
                // e.g. "text/html; charset=UTF-8" gives UTF-8.
                String[] params = contentType.split(";", 0);
                for (int i = 1; i < params.length; i++) {
                    // A value holding '=' splits into three parts and is skipped, as is a bare
                    // parameter with no '='.
                    String[] pair = params[i].trim().split("=", 0);
                    // The key match is case-sensitive, and quoted values keep their quotes.
                    if (pair.length == 2) {
                        if (pair[0].equals("charset")) {
                            charset = pair[1];
                            break;
                        }
                    }
                }
            }
            // Bad bytes never make decoding fail, because they become replacement characters; only
            // the charset name can throw.
            parsed =new String(bytes, charset);

        } catch (UnsupportedEncodingException e) {

            // An unknown charset name falls back to the platform default charset.
            byte[] bytes = response.data;
            parsed = new String(bytes);
        }
        // Cache metadata is derived from the response headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }


}
