/*
 * Connects UserSellActivity to its layout. The constructor looks up the title text, tab layout and
 * pager by id and stores them in the activity's fields. It also hooks the title bar back button to
 * onViewClicked through a debouncing listener. unbind undoes both steps and may run only once.
 */
package com.cyratec.module.user.sell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.lazyviewpager.LazyViewPager;

public class UserSellActivity_ViewBinding implements Unbinder {
  private UserSellActivity target;

  private View view2131297399;

  @UiThread
  public UserSellActivity_ViewBinding(UserSellActivity target) {
    // With only the activity given, the search starts from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSellActivity_ViewBinding(final UserSellActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", LazyViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSellActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // The button reference is kept only so that its listener can be removed here.
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
