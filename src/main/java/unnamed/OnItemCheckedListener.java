/*
 * Callback for a checkable view of a row turning on or off, with its item.
 */
package unnamed;

import android.widget.CompoundButton;

public interface OnItemCheckedListener {
    void onItemChecked(CompoundButton view, boolean isChecked, Object item);
}
