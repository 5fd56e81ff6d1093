/*
 * Connects MyApplyActivity to its layout: it stores the title text view in the activity and sends
 * clicks on the back button and the two entry rows to onViewClicked. unbind undoes every binding,
 * and a second call throws.
 */
package com.cyratec.module.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class MyApplyActivity_ViewBinding implements Unbinder {
  private MyApplyActivity target;

  /**
   * The view fields hold the clicked views so that unbind can remove their listeners.
   */
  private View view2131297399;

  private View view2131297023;

  private View view2131297022;

  public MyApplyActivity_ViewBinding(MyApplyActivity target) {
    // Uses the window decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyApplyActivity_ViewBinding(final MyApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_apply_ll_seller_credit_guarantee, "method 'onViewClicked'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_apply_ll_certification, "method 'onViewClicked'");
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyApplyActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;

    // Removing the listeners stops the views from holding on to the activity.
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
  }
}
