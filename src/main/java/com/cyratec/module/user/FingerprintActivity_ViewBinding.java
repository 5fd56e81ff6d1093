/*
 * Connects FingerprintActivity's title and toggle fields to views under a root view. Clicks on the
 * toggle and the back button go to onViewClicked. unbind clears the fields and detaches both
 * listeners, and can run only once.
 */
package com.cyratec.module.user;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  private View tbFingerprintView;

  private View titleBarBackView;

  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FingerprintActivity_ViewBinding(final FingerprintActivity target, View source) {
    this.target = target;

    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a ToggleButton and throws if it is not.
    view = Utils.findRequiredView(source, R.id.tb_fingerprint, "field 'mTbFingerprint' and method 'onViewClicked'");
    target.mTbFingerprint = Utils.castView(view, R.id.tb_fingerprint, "field 'mTbFingerprint'", ToggleButton.class);
    // Kept separately so unbind can still detach the listener after it has cleared the activity's
    // field.
    tbFingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintActivity target = this.target;
    // Rejects a repeated unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTbFingerprint = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    tbFingerprintView.setOnClickListener(null);
    tbFingerprintView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
