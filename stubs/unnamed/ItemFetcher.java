// Compile stand-in for an ads SDK internal (ad fetcher); nothing runs it.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class ItemFetcher {
    public Source source;
    public ScheduledExecutorService scheduler;
    public Executor executor;

    public interface Source {
        PendingResult<?> fetch(PageRequest request, RequestConfig config);
    }
}
