/*
 * Adds a bottom offset below every list item, with no left, top or right offset. Its size is the
 * _7sdp dimension, read in pixels once at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitor.snapvideotube.R;

/**
 * A fixed gap under each row of a vertical list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacingItemDecoration(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every item, the last one included, so the list also ends with a gap.
        outRect.set(0, 0, 0, space);
    }
}
