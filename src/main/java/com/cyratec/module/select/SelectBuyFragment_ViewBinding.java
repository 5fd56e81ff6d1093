/*
 * Assigns eight views of SelectBuyFragment from the view tree: title text, back image,
 * title_bar_text, tab layout, view pager, history container, RecyclerView and close view. Only
 * title_bar_text gets a click listener, which calls onViewClicked with no argument. unbind nulls
 * all eight fields, detaches that one listener, and throws IllegalStateException if called again.
 */
package com.cyratec.module.select;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.lazyviewpager.LazyViewPagerNoScroll;

public class SelectBuyFragment_ViewBinding implements Unbinder {
  private SelectBuyFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewTitleBarText;

  public SelectBuyFragment_ViewBinding(final SelectBuyFragment target, View source) {
    // Stored first, because unbind uses a null target to detect a repeated call.
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'mTitleBarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_text, "field 'mTitleBarText' and method 'onViewClicked'");
    target.mTitleBarText = Utils.castView(view, R.id.title_bar_text, "field 'mTitleBarText'", TextView.class);
    viewTitleBarText = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_buy, "field 'mViewPager'", LazyViewPagerNoScroll.class);
    // The history container and close view are stored as plain View with no cast, so any view type
    // in the layout works.
    target.mCHistoroy = Utils.findRequiredView(source, R.id.c_history, "field 'mCHistoroy'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
  }

  @Override
  public void unbind() {
    SelectBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTitleBarBack = null;
    target.mTitleBarText = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCHistoroy = null;
    target.mRecyclerView = null;
    target.mIvClose = null;

    viewTitleBarText.setOnClickListener(null);
    viewTitleBarText = null;
  }
}
