// Compile stand-in for an ads SDK internal (error report state); nothing runs it.
package unnamed;

import android.content.Context;

public class ErrorReportState {
    public Context context;
    public Object versionInfo;
}
