// Compile stand-in for an ads SDK internal (fallback stream function); nothing runs it.
package unnamed;

import com.google.android.gms.internal.ads.zzaqk;

public class FallbackStreamTask {
    public FallbackStreamTask(StreamLoader loader, zzaqk request) { }
}
