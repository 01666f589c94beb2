/*
 * Plain AppCompatTextView with the code and the XML-inflation constructors, adding no behavior of
 * its own.
 */
package com.dalvitor.snapvideotube.view.protect.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The dial pad's key text.
 */
public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
