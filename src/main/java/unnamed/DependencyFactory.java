package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Each get builds a new BundleSignalSource; nothing is cached here.
 */
public final class DependencyFactory implements ProvidedValueFactory {

    public final Provider2<Context> contextProvider;

    public final Provider2<PendingResult<Bundle>> bundleProvider;

    public final Provider2<SignalStorage> storageProvider;

    public final Provider2<SignalSettings> settingsProvider;

    public DependencyFactory(

        Provider2<Context> contextProvider,

        Provider2<PendingResult<Bundle>> bundleProvider,

        Provider2<SignalStorage> storageProvider,

        Provider2<SignalSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.bundleProvider = bundleProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Each provider is resolved on every call, in order: context, bundle, storage, settings.
        return new BundleSignalSource(

            contextProvider.get(),


            bundleProvider.get(),


            storageProvider.get(),


            settingsProvider.get());
    }

}
