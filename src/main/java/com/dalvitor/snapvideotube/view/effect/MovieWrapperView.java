/*
 * Keeps a FrameLayout at 16:9 by letting it measure normally and then replacing the height with
 * nine sixteenths of the measured width. The division is integer and comes first: width 1080 gives
 * 1080 / 16 = 67, then 67 * 9 = 603 rather than 607.
 */
package com.dalvitor.snapvideotube.view.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

        public class MovieWrapperView extends FrameLayout {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int width = getMeasuredWidth();
                int calculatedHeight = width / 16 * 9;
                setMeasuredDimension(width, calculatedHeight);
            }

            public MovieWrapperView(Context context) {
                super(context);
            }

            public MovieWrapperView(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            public MovieWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }

        }
