/*
 * Binds PasswordCreatorActivity's text tip, passcode dots and dialpad from the layout into its
 * public fields. It also routes taps on the back button to onBtnClick through a debouncing
 * listener.
 */
package com.dalvitor.snapvideotube.view.protect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.protect.view.DialpadView;
import com.dalvitor.snapvideotube.view.protect.view.PasscodeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PasswordCreatorActivity_ViewBinding implements Unbinder {
    public PasswordCreatorActivity_ViewBinding(PasswordCreatorActivity target, View source) {
        target.tvLockTip = Utils.findRequiredViewAsType(source, R.id.tv_lock_tip, "field 'tvLockTip'", TextView.class);
        target.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcode_view, "field 'passcodeView'", PasscodeView.class);
        target.dialpadView = Utils.findRequiredViewAsType(source, R.id.dialpad_view, "field 'dialpadView'", DialpadView.class);
        // The same View is both cast into btnBack and given the click listener; the lookup fails
        // if the layout lacks this id.
        View view = Utils.findRequiredView(source, 2131296380, "field 'btnBack' and method 'onBtnClick'");
        target.btnBack = Utils.castView(view, 2131296380, "field 'btnBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnClick();
            }
        });
    }

    /**
     * Nothing is released here; the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
