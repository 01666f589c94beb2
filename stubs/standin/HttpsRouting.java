// Stands in for the way to the real https hosts: every https URL goes to the stand-in WebServer on this machine
package standin;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Opens http://127.0.0.1:port + path and query, with the original host in X-Forwarded-Host. Plain
 * http stays the JDK's own.
 */
public class HttpsRouting implements URLStreamHandlerFactory {

    // Once per JVM (the flag is a system property, so other class loaders see it too); later calls move the port
    public static synchronized void install(int port) {
        if (System.getProperty("standin.port") == null) {
            URL.setURLStreamHandlerFactory(new HttpsRouting());
        }
        System.setProperty("standin.port", String.valueOf(port));
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                int port = Integer.parseInt(System.getProperty("standin.port"));
                // This gives a plain HttpURLConnection where the JDK gives an HttpsURLConnection,
                // so no TLS runs and a cast to HttpsURLConnection fails.
                URLConnection connection = new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                connection.setRequestProperty("X-Forwarded-Host", url.getHost());
                return connection;
            }
        };
    }
}
