/*
 * Binds PrivateActivity's toolbar, empty text, lock views, the two visibility groups and the list
 * from the layout into its public fields. The set-password button is not stored in a field; only
 * its click is routed to onBtnSetPasswordClicked through a debouncing listener. Each required
 * lookup fails if its id is missing from the layout returned by getLayoutResId.
 */
package com.dalvitor.snapvideotube.view.protect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.protect.view.DialpadView;
import com.dalvitor.snapvideotube.view.protect.view.PasscodeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrivateActivity_ViewBinding implements Unbinder {
    public PrivateActivity_ViewBinding(PrivateActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvLockTip = Utils.findRequiredViewAsType(source, R.id.tv_lock_tip, "field 'tvLockTip'", TextView.class);
        target.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcode_view, "field 'passcodeView'", PasscodeView.class);
        target.dialpadView = Utils.findRequiredViewAsType(source, R.id.dialpad_view, "field 'dialpadView'", DialpadView.class);
        // The two groups are bound as plain Views because PrivateActivity only toggles their
        // visibility.
        target.groupDialpad = Utils.findRequiredView(source, R.id.group_dialpad, "field 'groupDialpad'");
        target.groupSetPassword = Utils.findRequiredView(source, R.id.group_set_password, "field 'groupSetPassword'");
        target.rvPrivate = Utils.findRequiredViewAsType(source, R.id.rv_private, "field 'rvPrivate'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_set_the_password, "method 'onBtnSetPasswordClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnSetPasswordClicked();
            }
        });
    }

    /**
     * Nothing is released here; the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
