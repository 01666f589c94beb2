// Compile stand-in for an ads SDK internal (mediation listener); nothing runs it.
package unnamed;

public interface AdListener {
    void onFailure(AdKey adKey, String adapterClassName, Throwable cause);

    void onSuccess(AdKey adKey, String adapterClassName);

    void onStarted(AdKey adKey, String adapterClassName);

    void onCancelled(AdKey adKey, String adapterClassName);
}
