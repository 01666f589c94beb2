/*
 * Binds the fragment's fields to views found by id in source and wires five clickable views to its
 * methods. Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, which fail
 * with a message naming the field or method when the id is missing or the view has the wrong type.
 * Clicks pass through DebouncingOnClickListener, which drops repeat clicks that come in quick
 * succession.
 */
package com.dalvitor.snapvideotube.view.twitter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvitor.snapvideotube.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TweetFragment_ViewBinding implements Unbinder {
  public TweetFragment_ViewBinding(final TweetFragment target, View source) {
    target.mEdtUrl = Utils.findRequiredViewAsType(source, R.id.edtUrl, "field 'mEdtUrl'", EditText.class);
    target.mViewHowTo = Utils.findRequiredView(source, R.id.viewHowTo, "field 'mViewHowTo'");
    target.mViewDisplay = Utils.findRequiredView(source, R.id.viewDisplay, "field 'mViewDisplay'");
    // This one view fills btnSave and also gets the saveToGallery click, so the btnSave field
    // holds the btnSaveToGallery view, not the view with id btnSave.
    View view = Utils.findRequiredView(source, R.id.btnSaveToGallery, "field 'btnSave' and method 'saveToGallery'");
    target.btnSave = Utils.castView(view, R.id.btnSaveToGallery, "field 'btnSave'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveToGallery();
      }
    });
    target.llMulti = Utils.findRequiredViewAsType(source, R.id.llMulti, "field 'llMulti'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // view is reused for views that only get a click handler and no field.
    view = Utils.findRequiredView(source, R.id.txtPaste, "method 'pasteLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pasteLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDownload, "method 'startAnalyze'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAnalyze();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaveAll, "method 'saveAllToGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveAllToGallery();
      }
    });
    // A second view, with id btnSave, also calls saveToGallery, so both buttons run the same
    // permission and download flow.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveToGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveToGallery();
      }
    });
  }

  @Override
  public void unbind() {}
}
