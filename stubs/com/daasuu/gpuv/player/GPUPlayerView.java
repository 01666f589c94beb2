// Stands in for GPUVideo's GPUPlayerView: shows the player's video on a plain surface, without GL filters.
package com.daasuu.gpuv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.daasuu.gpuv.egl.filter.GlFilter;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A SurfaceView in this stub, where GPUVideo's view is a GLSurfaceView.
 */
public class GPUPlayerView extends SurfaceView {
    public GlFilter filter;

    public GPUPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSimpleExoPlayer(SimpleExoPlayer player) {
        player.setVideoSurfaceView(this);
    }

    // kept, not drawn: there is no GL here
    public void setGlFilter(GlFilter filter) {
        this.filter = filter;
    }

    // no GL thread to pause or resume
    public void onPause() {
    }

    public void onResume() {
    }
}
