// Compile stand-in for an ads SDK internal (error reporter); nothing runs it.
package unnamed;

import android.content.Context;

public class ErrorReporter {
    public static ErrorReporter forContext(Context context, Object versionInfo) { return null; }

    public void report(Throwable t, String where) { }
}
