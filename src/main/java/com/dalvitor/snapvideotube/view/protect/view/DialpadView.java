/*
 * Builds a numeric keypad of ten digit buttons plus a backspace and a reset button, and reports
 * presses to a single listener. Every constructor ends in initAttributes, which reads the XML
 * attributes, inflates the keypad layout into this view, binds the child views through ButterKnife
 * and then styles them. The setters and setTheme restyle those same bound views afterwards. Clicks
 * reach onButtonClicked from the binding class, which switches on the clicked view's id. A digit
 * button's content description supplies both its visible text and the number reported.
 */
package com.dalvitor.snapvideotube.view.protect.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import butterknife.ButterKnife;

import java.util.List;

import com.dalvitor.snapvideotube.R;


public class DialpadView extends LinearLayout {

    /**
     * Filled by the binding in the order btn0 to btn9 and null until initAttributes has bound the
     * views, so no setter may run before construction finishes.
     */
    public List<FontTextView> btnNumbers;

    public ImageView btnBackspace;

    public ImageButton btnReset;

    /**
     * Only this flag decides whether a click vibrates; the XML attribute can override it, and it
     * can be changed at runtime.
     */
    public boolean hapticFeedbackEnabled = true;
    /**
     * May stay null; each branch of onButtonClicked checks it before calling.
     */
    public OnButtonClickListener listener;

    public DialpadView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DialpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DialpadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DialpadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // These locals are the defaults kept when the view is created from code, where attrs is
        // null.
        boolean showText = true;
        boolean showReset = false;
        boolean showBackspace = false;
        // default number background drawable
        @DrawableRes int numberBg = 2131230874;
        @ColorInt int numberTextColor = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialpadView);
            showText = a.getBoolean(R.styleable.DialpadView_showNumber, true);
            showReset = a.getBoolean(R.styleable.DialpadView_showReset, false);
            showBackspace = a.getBoolean(R.styleable.DialpadView_showBackspace, false);
            numberTextColor = a.getColor(R.styleable.DialpadView_numberTextColor, Color.WHITE);
            numberBg = a.getResourceId(R.styleable.DialpadView_numberBackground, 2131230874);
            // The fallback is the field's current value, so an absent attribute keeps it true.
            hapticFeedbackEnabled = a.getBoolean(R.styleable.DialpadView_hapticFeedbackEnabled, hapticFeedbackEnabled);
            // The TypedArray must be recycled once read, and no attribute may be read from it
            // after this.
            a.recycle();
        }
        // dialpad layout
        LayoutInflater.from(context).inflate(2131492932, this);
        // Binding must come after inflation, because it looks up children by id in this view; the
        // loops below need the fields it sets.
        ButterKnife.bind(this, this);
        for (FontTextView v : btnNumbers) {
            v.setBackgroundResource(numberBg);
            // With showNumber false the text is cleared but the content description stays, so
            // clicks still report the right digit.
            v.setText(showText ? v.getContentDescription() : "");
            v.setTextColor(numberTextColor);
        }
        // INVISIBLE, unlike GONE, keeps the button's layout space, so hiding it does not shift the
        // other keys.
        btnBackspace.setVisibility(showBackspace ? View.VISIBLE : View.INVISIBLE);
        btnBackspace.setColorFilter(numberTextColor);
        btnReset.setVisibility(showReset ? VISIBLE : INVISIBLE);
        btnReset.setColorFilter(numberTextColor);
    }

    public void setResetVisible(boolean isVisible) {
        btnReset.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void onButtonClicked(View v) {
        if (hapticFeedbackEnabled) {
            // These flags make the feedback play even when the view's or the system's haptic
            // setting is off.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        switch (v.getId()) {
            case R.id.btn0:
            case R.id.btn1:
            case R.id.btn2:
            case R.id.btn3:
            case R.id.btn4:
            case R.id.btn5:
            case R.id.btn6:
            case R.id.btn7:
            case R.id.btn8:
            case R.id.btn9:
                // The content description must be an integer string, or parseInt throws
                // NumberFormatException; for example, "7" is reported as 7.
                if (listener != null) {
                    listener.onNumberClicked(Integer.parseInt(String.valueOf(v.getContentDescription())));
                }
                break;
            case R.id.btnBackspace:
                if (listener != null) {
                    listener.onBackspaceClicked();
                }
                break;
            case R.id.btnReset:
                if (listener != null) {
                    listener.onResetClicked();
                }
                break;
            // Clicks from any other id are ignored.
            default:
        }
    }

    /**
     * Changes only the digit buttons; backspace and reset keep their own drawables.
     */
    public void setNumberBackgroundResource(@DrawableRes int bgResource) {
        for (FontTextView v : btnNumbers) {
            v.setBackgroundResource(bgResource);
        }
    }

    public void setNumberTextColor(@ColorInt int textColor) {
        for (FontTextView v : btnNumbers) {
            v.setTextColor(textColor);
        }
    }

    public void setBackspaceVisible(boolean backspaceVisible) {
        btnBackspace.setVisibility(backspaceVisible ? VISIBLE : INVISIBLE);
    }

    public void setBackspaceColor(@ColorInt int backspaceColor) {
        btnBackspace.setColorFilter(backspaceColor);
    }

    public void setResetColor(@ColorInt int resetColor) {
        btnReset.setColorFilter(resetColor);
    }

    public interface OnButtonClickListener {
        void onNumberClicked(int number);

        void onBackspaceClicked();

        void onResetClicked();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only theme 1 shows the digits; any other value clears their text. The drawable is looked up
     * by name, so theme 3 uses "gesture_pin_3". Text color is left unchanged.
     */
    public void setTheme(int theme) {
        boolean useNumber = theme == 1;
        @DrawableRes int numberBg;
        try {
            numberBg = getResources().getIdentifier("gesture_pin_" + theme, "drawable", getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            // On a lookup exception the default digit background is used instead.
            numberBg = 2131230874;
        }
        for (FontTextView v : btnNumbers) {
            v.setText(useNumber ? v.getContentDescription() : "");
            v.setBackgroundResource(numberBg);
        }
    }
}
