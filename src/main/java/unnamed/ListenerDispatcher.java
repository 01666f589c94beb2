/*
 * Ad listener that turns load callbacks into events. It looks up the AdProvider registered for the
 * ad key and reports that provider's failure, success or cancel event to the sink. Keys missing
 * from the map, and every start callback, report nothing; the adapter class name and cause are not
 * passed on.
 */
package unnamed;

import java.util.Map;

public final class ListenerDispatcher implements AdListener {

    public Map<AdKey, AdProvider> callbacks;
    public CallbackSource sink;

    public ListenerDispatcher(CallbackSource sink, Map<AdKey, AdProvider> callbacks) {
        this.callbacks = callbacks;
        this.sink = sink;
    }

    @Override public final void onFailure(AdKey adKey, String mediationAdapterClassName,
                                          Throwable cause) {
        if(this.callbacks.containsKey(adKey)) {
            sink.report(this.callbacks.get(adKey).failureEvent);
        }
    }

    @Override public final void onSuccess(AdKey adKey, String mediationAdapterClassName) {
        if(this.callbacks.containsKey(adKey)) {
            sink.report(this.callbacks.get(adKey).successEvent);
        }
    }

    @Override public final void onStarted(AdKey adKey, String mediationAdapterClassName) { }

    @Override public final void onCancelled(AdKey adKey , String mediationAdapterClassName) {
        if(this.callbacks.containsKey(adKey)) {
            sink.report(this.callbacks.get(adKey).cancelEvent);
        }
    }

}
