/*
 * Image view that strokes a frame along its bounds after drawing the image whenever border is
 * true. setBorder stores the flag and invalidates, so onDraw runs again with the new state.
 */
package com.dalvitor.snapvideotube.view.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.dalvitor.snapvideotube.R;

/**
 * A filter preview that draws a frame around itself while selected.
 */
public class BorderIframe extends AppCompatImageView {
    public enum BorderType { RECT }

    public boolean border;
    public final Paint paint = new Paint();

    public BorderIframe(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels, e.g. 6 px at density 2.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.pre_yellow));
    }

    public void setBorder(boolean border, BorderType type) {
        this.border = border;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the frame lies over it.
        super.onDraw(canvas);
        if (border) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
