// Compile stand-in for an ads SDK internal (measurement reflection); nothing runs it.
package unnamed;

import android.content.Context;

public class AppMeasurementInvoker {
    public Object invoke(String method, Context context) { return null; }
}
