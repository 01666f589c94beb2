/*
 * Receives the result of a background load, as the load tasks here deliver it.
 */
package unnamed;

public interface OnDataLoadedListener<T> {
    void onDataLoaded(T data);
}
