/*
 * Shows a row of passcode indicator views whose selected state marks how many digits have been
 * entered. initAttributes reads a starting count and an indicator drawable, inflates the layout
 * into this view, binds the indicators with ButterKnife and then applies both values through the
 * public setters. Callers update the count with setSelectedCount as digits are added or removed,
 * and can swap drawables with setPasscodeButton or setTheme.
 */
package com.dalvitor.snapvideotube.view.protect.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import butterknife.ButterKnife;

import java.util.List;

import com.dalvitor.snapvideotube.R;

public class PasscodeView extends LinearLayout {

    /**
     * Set by the binding in the order p0 to p3; setSelectedCount relies on that order.
     */
    public List<View> passcodeViews;

    public PasscodeView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PasscodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PasscodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        // Zero means no indicator starts selected when attrs is null.
        int selectedCount = 0;
        // default passcode dot drawable
        @DrawableRes
        int passcodeBg = 2131230866;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasscodeViewPrivate);
            selectedCount = a.getInt(R.styleable.PasscodeViewPrivate_selectedCount, 0);
            passcodeBg = a.getResourceId(R.styleable.PasscodeViewPrivate_passcodeButton, 2131230866);
            a.recycle();
        }
        // passcode layout
        LayoutInflater.from(context).inflate(2131492986, this);
        ButterKnife.bind(this, this);
        // These calls must follow binding, because both loop over passcodeViews.
        setPasscodeButton(passcodeBg);
        setSelectedCount(selectedCount);
    }

    public void setPasscodeButton(@DrawableRes int passcodeButton) {
        for (View v : passcodeViews) {
            v.setBackgroundResource(passcodeButton);
        }
    }

    /**
     * The first numberSelected views are selected and the rest are cleared; with four views, 2
     * selects p0 and p1. Zero or a negative value clears all of them, and a value above the list
     * size selects all.
     */
    public void setSelectedCount(int numberSelected) {
        for (int i = 0; i < passcodeViews.size(); i++) {
            passcodeViews.get(i).setSelected(i < numberSelected);
        }
    }

    /**
     * Picks the drawable by name, so theme 2 uses "gesture_passcode_2", falling back to the
     * default drawable if the lookup throws; the selected states are left as they were.
     */
    public void setTheme(int theme) {
        @DrawableRes
        int passcodeBg;
        try {
            passcodeBg = getResources().getIdentifier("gesture_passcode_" + theme, "drawable", getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            passcodeBg = 2131230866;
        }
        for (View v : passcodeViews) {
            v.setBackgroundResource(passcodeBg);
        }
    }
}
