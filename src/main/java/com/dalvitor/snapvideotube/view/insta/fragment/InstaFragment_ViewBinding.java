/*
 * Binds InstaFragment's views and click handlers from an inflated layout: each required view is
 * looked up by id and stored in a fragment field, and buttons get debounced listeners that call
 * into the fragment. Two buttons, one stored as btnSave, run saveData; the others request storage
 * permissions before saving all, paste the clipboard link, or start fetchMedia.
 */
package com.dalvitor.snapvideotube.view.insta.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import unnamed.PermissionHelper;
import unnamed.SaveAllPermissionListener;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InstaFragment_ViewBinding implements Unbinder {
    /**
     * Every lookup is required, so a layout missing any of these ids fails here with an exception
     * naming the field or method from the description string.
     */
    public InstaFragment_ViewBinding(InstaFragment target, View source) {
        target.mInputLink = Utils.findRequiredViewAsType(source, 2131296435, "field 'mInputLink'", EditText.class);
        target.mHowTo = Utils.findRequiredView(source, 2131296512, "field 'mHowTo'");
        target.mPaste = Utils.findRequiredView(source, 2131296513, "field 'mPaste'");
        target.mLoading = Utils.findRequiredViewAsType(source, 2131296557, "field 'mLoading'", ProgressBar.class);
        // This view is both stored as btnSave and given the saveData handler, so it is looked up
        // once and cast separately.
        View view = Utils.findRequiredView(source, 2131296390, "field 'btnSave' and method 'saveData'");
        target.btnSave = Utils.castView(view, 2131296390, "field 'btnSave'", Button.class);
        // DebouncingOnClickListener drops clicks that follow the previous one too closely, so a
        // double tap does not call saveData twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveData();
            }
        });
        target.llMulti = Utils.findRequiredViewAsType(source, 2131296554, "field 'llMulti'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, 2131296818, "field 'mViewPager'", ViewPager.class);
        target.txtCount = Utils.findRequiredViewAsType(source, 2131296794, "field 'txtCount'", TextView.class);
        view = Utils.findRequiredView(source, 2131296384, "method 'saveData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveData();
            }
        });
        view = Utils.findRequiredView(source, 2131296385, "method 'saveAllToGallery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                InstaFragment fragment = target;
                // Saving all waits for the write and read storage permissions;
                // SaveAllPermissionListener gets the fragment to act on the result, and the
                // rationale text comes from a string resource.
                PermissionHelper.PermissionRequestBuilder builder = PermissionHelper.with(fragment.activity);
                builder.callback = new SaveAllPermissionListener(fragment);
                builder.rationale = fragment.getString(2131755191);
                builder.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"};
                builder.start();
            }
        });
        view = Utils.findRequiredView(source, 2131296387, "method 'pasteLink'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                InstaFragment fragment = target;
                // The field is cleared first, so it stays empty when there is no text clip.
                fragment.mInputLink.setText("");
                // Unlike onResume, pasting only fills the field; fetching waits for the checkUrl
                // button. getItemAt(0) expects the clip to hold at least one item.
                if (fragment.clipboardManager.getPrimaryClip() != null && fragment.clipboardManager.getPrimaryClip().getItemAt(0).getText() != null) {
                    fragment.mInputLink.setText(fragment.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                }
            }
        });
        view = Utils.findRequiredView(source, 2131296383, "method 'checkUrl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fetchMedia();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
