/*
 * Connects SellerFaithProtectionActivity to its layout: it stores the title and agreement text
 * views and sends clicks on the back button and the agree row to onViewClicked. unbind clears
 * these bindings, and calling it twice throws.
 */
package com.cyratec.module.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class SellerFaithProtectionActivity_ViewBinding implements Unbinder {
  private SellerFaithProtectionActivity target;

  /**
   * The view fields hold the clicked views so that unbind can remove their listeners.
   */
  private View view2131297399;

  private View view2131297274;

  public SellerFaithProtectionActivity_ViewBinding(SellerFaithProtectionActivity target) {
    // Uses the window decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SellerFaithProtectionActivity_ViewBinding(final SellerFaithProtectionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not a TextView.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mSellerFaithProtectionTv = Utils.findRequiredViewAsType(source, R.id.seller_faith_protection_tv, "field 'mSellerFaithProtectionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    // The debouncing listener drops a click that comes before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seller_faith_protection_ll_agree, "method 'onViewClicked'");
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerFaithProtectionActivity target = this.target;
    // target is cleared before the views, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mSellerFaithProtectionTv = null;

    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
