// Compile stand-in for an ads SDK internal (fetch result callback); nothing runs it.
package unnamed;

public class FetchResultCallback {
    public FetchResultCallback(ItemFetcher fetcher) { }
}
