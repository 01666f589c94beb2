// Compile stand-in for an ads SDK internal (bundle signal source); nothing runs it.
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class BundleSignalSource {
    public BundleSignalSource(Context context, PendingResult<Bundle> bundle, SignalStorage storage,
        SignalSettings settings) { }
}
