/*
 * Fills PasscodeView.passcodeViews with the four required indicator views p0 to p3, in that order.
 * Any missing id throws during construction, and unbind does nothing.
 */
package com.dalvitor.snapvideotube.view.protect.view;

import android.view.View;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.Utils;

public class PasscodeView_ViewBinding implements Unbinder {

    public PasscodeView_ViewBinding(PasscodeView target, View source) {
        target.passcodeViews = Utils.listFilteringNull(
                new View[] {
                    Utils.findRequiredView(source, R.id.p0, "field 'passcodeViews'"),
                    Utils.findRequiredView(source, R.id.p1, "field 'passcodeViews'"),
                    Utils.findRequiredView(source, R.id.p2, "field 'passcodeViews'"),
                    Utils.findRequiredView(source, R.id.p3, "field 'passcodeViews'"),
                });
    }

    @Override public void unbind() {
    }
}
