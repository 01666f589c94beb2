// Stands in for AVLoadingIndicatorView (com.wang.avi): a plain view, shown while a page loads
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void smoothToShow() {
        // No fade-in here, unlike the library's animated smoothToShow.
        show();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
