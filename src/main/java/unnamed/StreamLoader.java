/*
 * Opens an input stream for a request, usually by running LoadStreamTask on the loader executor.
 * When flag-driven URL lists mark the request as skipped, it goes straight to FallbackStreamTask
 * instead. Both paths end in one future, in which a RequestSkippedException is answered by the
 * fallback on the callback executor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaqk;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class StreamLoader {
    public final ListeningExecutor loaderExecutor;
    public final ListeningExecutor callbackExecutor;
    public final StreamRequestFactory requestFactory;
    public final LazyProvider<SignalSource> signalProvider;

    public StreamLoader(ListeningExecutor executorService, ListeningExecutor scheduledExecutorService,
        StreamRequestFactory requestFactory, LazyProvider<SignalSource> signalProvider) {
        this.loaderExecutor = executorService;
        this.callbackExecutor = scheduledExecutorService;
        this.requestFactory = requestFactory;
        this.signalProvider = signalProvider;
    }

    public final PendingResult<InputStream> openStream(final zzaqk request) {
        String url = request.e;

        // Skip loading unless the URL is on the excluded list, or the included list is
        // non-empty and does not contain it.
        boolean shouldSkip = false;
        checks: {
            // Nothing is skipped unless ResponseMonitor is enabled and the streamCheckEnabled flag
            // is on.
            if (ResponseMonitor.isEnabled()) {
                Flag<Boolean> enabledFlag = Flags.streamCheckEnabled;
                if (FlagRegistry.instance.flags.get(enabledFlag)) {
                    Flag<String> excludedFlag = Flags.excludedUrls;
                    String excluded = FlagRegistry.instance.flags.get(excludedFlag);
                    if (!excluded.isEmpty()) {
                        // Lists are semicolon-separated and matched by exact string equality, with
                        // no trimming.
                        String[] excludedEntries = excluded.split(";");
                        for (String entry : excludedEntries) {
                            if (entry.equals(url)) {
                                break checks;
                            }
                        }
                    }
                    Flag<String> includedFlag = Flags.includedUrls;
                    String included = FlagRegistry.instance.flags.get(includedFlag);
                    if (!included.isEmpty()) {
                        String[] split = included.split(";");
                        int length = split.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break checks;
                            }
                            if (split[i].equals(url)) {
                                break;
                            }
                            i++;
                        }
                    }
                    // This is reached only when request.e is not excluded and the included list is
                    // empty or contains it. With excluded "a;b", included "" and e "c", the
                    // request is skipped; with included "c;d" and e "x", it is loaded.
                    shouldSkip = true;
                }
            }
        }

        PendingResult<InputStream> stream;
        if (shouldSkip) {
            RequestSkippedException skipped = new RequestSkippedException();
            stream = new ImmediateFuture.Failed<>(skipped);
        } else {
            // loaderExecutor must be an AbstractListeningExecutor for this cast; an
            // ExecutionException from the load is converted by ExecutionFailureMapper.
            stream = FutureUtils.catching(((AbstractListeningExecutor) loaderExecutor).submit(new LoadStreamTask(this, request)),
                ExecutionException.class, ExecutionFailureMapper.INSTANCE, callbackExecutor);
        }
        // The skipped path's failure, and any RequestSkippedException from the loaded path, are
        // recovered here by FallbackStreamTask.
        return FutureUtils.catching(stream, RequestSkippedException.class, new FallbackStreamTask(this, request), callbackExecutor);
    }
}
