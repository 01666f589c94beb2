/*
 * Item decoration that pads every RecyclerView item by dividerSize pixels on each side and paints
 * the theme's listDivider drawable in the gaps. One pass lays horizontal bars down the list and
 * the other puts a vertical bar beside each visible child. The bar spacing assumes every row is as
 * tall as the first child.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.snapvideotube.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };
    public int dividerSize;

    public DividerItemDecoration(Context context ) {
       // Reads android:listDivider from the context theme; the TypedArray has to be recycled once
       // the drawable is taken.
       TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
    }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView   parent , RecyclerView.State state) {
            // Every side gets dividerSize, so two neighbouring items end up 2 × dividerSize apart.
            outRect.set(dividerSize, dividerSize, dividerSize, dividerSize);
        }


        @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {


        int left;
        int right;
        int bottom;
        // Horizontal dividers, spaced by the first child's height.
        if(parent.getChildCount() != 0) {


            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            View child = parent.getChildAt(0);

            if(child.getHeight() != 0) {


                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin + dividerSize;
                bottom = top + divider.getIntrinsicHeight();

                while (bottom < parent.getHeight() - parent.getPaddingBottom()) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);

                    // The stride is one row: child height, both margins and dividerSize twice. For
                    // example, height 100, margins 0 and dividerSize 14 move each bar 128 px down.
                    // Drawing stops once a bar would reach the bottom padding.
                    top = top + child.getHeight() + dividerSize + params.topMargin + params.bottomMargin + dividerSize;
                    bottom = top + divider.getIntrinsicHeight();

                }
            }
        }

        // Vertical dividers to the right of each child.
        left = parent.getPaddingTop();
        right = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getRight() + params.rightMargin + dividerSize;
            bottom = top + divider.getIntrinsicWidth();

            divider.setBounds(top, left, bottom, right);
            divider.draw(c);
        }

    }


}
