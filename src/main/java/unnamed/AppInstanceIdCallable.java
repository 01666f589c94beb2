/*
 * Wraps a lookup of the app instance ID as a Callable, so it can be submitted to an executor and
 * run on another thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
  public final AppMeasurementInvoker invoker;
  public final Context context;

  @Override
  public final Object call() {
    // The result is cast to String, so a non-String return from the invoker fails here with
    // ClassCastException.
    return (String) invoker.invoke("getAppInstanceId", context);
  }

  public AppInstanceIdCallable(AppMeasurementInvoker invoker, Context context) {
    this.invoker = invoker;
    this.context = context;
  }
}
