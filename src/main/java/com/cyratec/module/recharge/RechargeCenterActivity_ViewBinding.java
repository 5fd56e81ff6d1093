/*
 * Finds the title text, tab strip and pager in the given root, and sends back-arrow clicks to
 * onViewClicked. unbind clears those fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.cyratec.module.recharge;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class RechargeCenterActivity_ViewBinding implements Unbinder {
  private RechargeCenterActivity target;

  private View view2131297399;

  public RechargeCenterActivity_ViewBinding(RechargeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeCenterActivity_ViewBinding(final RechargeCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTabLayoutRecharge = Utils.findRequiredViewAsType(source, R.id.tab_layout_recharge, "field 'mTabLayoutRecharge'", TabLayout.class);
    target.mVpRecharge = Utils.findRequiredViewAsType(source, R.id.vp_recharge, "field 'mVpRecharge'", ViewPager.class);
    // The back arrow has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTabLayoutRecharge = null;
    target.mVpRecharge = null;

    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
