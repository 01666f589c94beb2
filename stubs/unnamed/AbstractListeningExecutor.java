// Compile stand-in for an ads SDK internal (listening executor base); nothing runs it.
package unnamed;

import java.io.InputStream;

public abstract class AbstractListeningExecutor implements ListeningExecutor {
    public PendingResult<InputStream> submit(LoadStreamTask task) { return null; }
}
