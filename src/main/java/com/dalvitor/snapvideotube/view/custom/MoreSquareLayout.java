/*
 * Makes a RelativeLayout square by measuring it with the width spec passed in place of the height
 * spec, so the height follows whatever the width resolves to. For example, an exact width of 300px
 * produces an exact height of 300px, whatever height the layout params ask for.
 */
package com.dalvitor.snapvideotube.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MoreSquareLayout extends RelativeLayout {
    public MoreSquareLayout(Context context) {
        super(context);
    }

    public MoreSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MoreSquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is never read.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
