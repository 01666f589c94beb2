package com.dalvitor.snapvideotube.view.protect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;
import com.dalvitor.snapvideotube.view.protect.view.DialpadView;
import com.dalvitor.snapvideotube.view.protect.view.PasscodeView;

import unnamed.ViewClickListener;
import unnamed.ViewUtils;

public class PasswordCreatorActivity_ViewBinding implements Unbinder {
    public PasswordCreatorActivity_ViewBinding(PasswordCreatorActivity target, View source) {
        target.tvLockTip = ViewUtils.findRequiredViewAsType(source, R.id.tv_lock_tip, "field 'tvLockTip'", TextView.class);
        target.passcodeView = ViewUtils.findRequiredViewAsType(source, R.id.passcode_view, "field 'passcodeView'", PasscodeView.class);
        target.dialpadView = ViewUtils.findRequiredViewAsType(source, R.id.dialpad_view, "field 'dialpadView'", DialpadView.class);
        View view = ViewUtils.findRequiredView(source, 2131296380, "field 'btnBack' and method 'onBtnClick'");
        target.btnBack = ViewUtils.castView(view, 2131296380, "field 'btnBack'", ImageView.class);
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
