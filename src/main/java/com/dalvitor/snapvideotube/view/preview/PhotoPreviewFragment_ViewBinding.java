/*
 * Wires PhotoPreviewFragment to its layout. It stores the pager, delete and download views on the
 * fragment and sends clicks on delete, download, back, share and repost to onItemPhotoEvent, which
 * tells them apart by view id. unbind removes the listeners from the two buttons kept as fields
 * and nulls the fields.
 */
package com.dalvitor.snapvideotube.view.preview;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dalvitor.snapvideotube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoPreviewFragment_ViewBinding implements Unbinder {
    private PhotoPreviewFragment target;

    public PhotoPreviewFragment_ViewBinding(final com.dalvitor.snapvideotube.view.preview.PhotoPreviewFragment target, View source) {
        this.target = target;
        target.mPagerPreview = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPagerPreview'", ViewPager.class);
        // Delete and download are each looked up once, and that one view serves both as the typed
        // field, through castView, and as the click source; a missing id or wrong view type throws
        // with the quoted description.
        View deleteView = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onItemPhotoEvent'");
        target.ivDelete = Utils.castView(deleteView, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        // DebouncingOnClickListener suppresses clicks that follow one another too closely, so a
        // quick double tap calls onItemPhotoEvent once.
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onItemPhotoEvent(p1);
            }
        });
        View downloadView = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onItemPhotoEvent'");
        target.ivDownload = Utils.castView(downloadView, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onItemPhotoEvent(p1);
            }
        });
        // Back, share and repost have no fields, so their views are looked up only to attach
        // listeners, and unbind leaves those listeners in place.
        Utils.findRequiredView(source, R.id.iv_back, "method 'onItemPhotoEvent'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onItemPhotoEvent(p1);
            }
        });
        Utils.findRequiredView(source, R.id.iv_share, "method 'onItemPhotoEvent'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onItemPhotoEvent(p1);
            }
        });
        Utils.findRequiredView(source, R.id.iv_repost, "method 'onItemPhotoEvent'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onItemPhotoEvent(p1);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoPreviewFragment target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivDelete.setOnClickListener(null);
        target.ivDownload.setOnClickListener(null);
        target.mPagerPreview = null;
        target.ivDelete = null;
        target.ivDownload = null;
    }
}
