/*
 * Builds a new BundleSignalSource on every get(). Each of the four providers is asked for its
 * value at that moment rather than at construction, so each call sees whatever the providers
 * return then.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import javax.inject.Provider;

public final class DependencyFactory implements ProvidedValueFactory {

    public final Provider<Context> contextProvider;

    public final Provider<PendingResult<Bundle>> bundleProvider;

    public final Provider<SignalStorage> storageProvider;

    public final Provider<SignalSettings> settingsProvider;

    public DependencyFactory(

        Provider<Context> contextProvider,

        Provider<PendingResult<Bundle>> bundleProvider,

        Provider<SignalStorage> storageProvider,

        Provider<SignalSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.bundleProvider = bundleProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Provider values are passed as context, pending bundle, storage, settings, which must
        // match the constructor's parameter order.
        return new BundleSignalSource(

            contextProvider.get(),


            bundleProvider.get(),


            storageProvider.get(),


            settingsProvider.get());
    }

}
