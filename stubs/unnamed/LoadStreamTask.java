// Compile stand-in for an ads SDK internal (stream load task); nothing runs it.
package unnamed;

import com.google.android.gms.internal.ads.zzaqk;

public class LoadStreamTask {
    public LoadStreamTask(StreamLoader loader, zzaqk request) { }
}
