package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Starts a fetch with a timeout and hands its result to a callback on the fetcher's executor.
 */
public final class FetchTask implements Runnable {
    public final ItemFetcher fetcher;
    public final PageRequest request;
    public final RequestConfig config;

    public FetchTask(ItemFetcher fetcher, PageRequest request, RequestConfig config) {
        this.fetcher = fetcher;
        this.request = request;
        this.config = config;
    }

    @Override
    public final void run() {
        FutureUtils.addCallback(
                FutureUtils.withTimeout(fetcher.source.fetch(request, config), config.timeoutSeconds,
                        TimeUnit.SECONDS, fetcher.scheduler),
                new FetchResultCallback(fetcher), fetcher.executor);
    }
}
