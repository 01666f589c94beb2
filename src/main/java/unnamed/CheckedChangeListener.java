/*
 * Callback for a checkable row: the button, its new checked state and the item it belongs to.
 */
package unnamed;

import android.widget.CompoundButton;

public interface CheckedChangeListener<T> {
    void onCheckedChanged(CompoundButton view, boolean isChecked, T item);
}
