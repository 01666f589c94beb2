/*
 * Connects a DialpadView to the views inside its inflated layout; ButterKnife.bind finds this
 * class by the target's class name and runs its constructor. The constructor fills btnBackspace,
 * btnReset and btnNumbers and gives all twelve buttons click listeners that forward to
 * onButtonClicked. Because each lookup is required, a layout that lacks any of these ids fails
 * during DialpadView construction and does not fail later on a click.
 */
package com.dalvitor.snapvideotube.view.protect.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialpadView_ViewBinding implements Unbinder {

    /**
     * target is the view whose fields are set and source is the view searched for ids; in
     * DialpadView both are the same object.
     */
    public DialpadView_ViewBinding(final DialpadView target, View source) {
        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and the description
        // string names the field and method that needed it in that message.
        view = Utils.findRequiredView(source, R.id.btnBackspace, "field 'btnBackspace' and method 'onButtonClicked'");
        // castView checks that the found view is an ImageView and throws if it is not, so the
        // layout must use a compatible type here.
        target.btnBackspace = Utils.castView(view, R.id.btnBackspace, "field 'btnBackspace'", ImageView.class);
        // ButterKnife's debouncing listener drops a click that comes in before an earlier click's
        // re-enable has been posted to the main thread; the guard is shared by all such listeners,
        // so rapid taps on two keys can lose the second.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onButtonClicked'");
        // Same required lookup as above, but the reset button must be an ImageButton.
        target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", ImageButton.class);
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Backspace, reset and all digits go through the same method, which tells
                        // them apart by view id.
                        target.onButtonClicked(view);
                    }
                });
        // The digit buttons get listeners here one by one, btn1 to btn9 and then btn0; only the
        // listeners are set in these steps, not the field.
        view = Utils.findRequiredView(source, R.id.btn1, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn2, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn3, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn4, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn5, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn6, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn7, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn8, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn9, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        // btn0 is wired last, but its position in btnNumbers below is first.
        view = Utils.findRequiredView(source, R.id.btn0, "method 'onButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onButtonClicked(view);
                    }
                });
        // The list keeps the array order btn0 to btn9, so index i holds the button for digit i;
        // null entries are dropped, though each required lookup throws before it could yield one.
        target.btnNumbers = Utils.listFilteringNull(
                new FontTextView[] {
                        Utils.findRequiredViewAsType(source, R.id.btn0, "field 'btnNumbers'", FontTextView.class),
                        Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btnNumbers'", FontTextView.class),
                        Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btnNumbers'", FontTextView.class),
                        Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btnNumbers'", FontTextView.class),
                        Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btnNumbers'", FontTextView.class),
                        Utils.findRequiredViewAsType(source, R.id.btn5, "field 'btnNumbers'", FontTextView.class),
                        Utils.findRequiredViewAsType(source, R.id.btn6, "field 'btnNumbers'", FontTextView.class),
                        Utils.findRequiredViewAsType(source, R.id.btn7, "field 'btnNumbers'", FontTextView.class),
                        Utils.findRequiredViewAsType(source, R.id.btn8, "field 'btnNumbers'", FontTextView.class),
                        Utils.findRequiredViewAsType(source, R.id.btn9, "field 'btnNumbers'", FontTextView.class),
                });
    }

    /**
     * Does nothing, so the fields stay set after unbinding.
     */
    @Override public void unbind() {
    }
}
