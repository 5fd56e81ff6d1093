/*
 * Connects SellerFaithSuccessActivity to its layout: it stores the title view and sends clicks on
 * the back button and the publish row to onViewClicked. unbind removes both listeners, and a
 * second call throws.
 */
package com.cyratec.module.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class SellerFaithSuccessActivity_ViewBinding implements Unbinder {
  private SellerFaithSuccessActivity target;

  /**
   * The view fields hold the clicked views so that unbind can remove their listeners.
   */
  private View view2131297399;

  private View view2131297273;

  public SellerFaithSuccessActivity_ViewBinding(SellerFaithSuccessActivity target) {
    // Uses the window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SellerFaithSuccessActivity_ViewBinding(final SellerFaithSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    // Clicks that arrive before the main thread has handled the previous one are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seller_faith_ll_publish, "method 'onViewClicked'");
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellerFaithSuccessActivity target = this.target;
    // target is set to null before the views are released, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;

    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
  }
}
