/*
 * Callback for a row's menu button, giving the view to anchor a popup on.
 */
package unnamed;

import android.view.View;

public interface OnItemMenuClickListener<T> {
    void onItemMenuClick(View anchor, T item);
}
