/*
 * Callback for a long press on a view showing an item of type T.
 */
package unnamed;

import android.view.View;

public interface LongClickListener<T> {
    boolean onLongClick(View view, T item);
}
