/*
 * Provides an abstract class under the platform's name so that code referring to it links on the
 * JVM; its only factory always throws.
 */
package android.net.http;

/**
 * Volley's Volley class names android.net.http.AndroidHttpClient (API < 9 path), which
 * Android 6+ moved out of the platform (org.apache.http.legacy) and android-all lacks. The
 * JVM must load it to link Volley; it is never called on API 9+.
 */
public abstract class AndroidHttpClient implements org.apache.http.client.HttpClient {
    public static AndroidHttpClient newInstance(String userAgent) {
        throw new UnsupportedOperationException("org.apache.http.legacy is not available");
    }
}
