/*
 * Generated ButterKnife binding for SelectSellFragment. It fills eight fields of that fragment
 * from the given root view and sends clicks on title_bar_text to onViewClicked. Each required
 * lookup throws if the id is absent, so every id must exist in the layout. unbind nulls each field
 * and removes the click listener, and it throws if the bindings were already cleared.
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

public class SelectSellFragment_ViewBinding implements Unbinder {
  private SelectSellFragment target;

  private View titleBarTextView;

  public SelectSellFragment_ViewBinding(final SelectSellFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'mTitleBarBack'", ImageView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.title_bar_text, "field 'mTitleBarText' and method 'onViewClicked'");
    target.mTitleBarText = Utils.castView(view, R.id.title_bar_text, "field 'mTitleBarText'", TextView.class);
    titleBarTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_sell, "field 'mViewPager'", LazyViewPagerNoScroll.class);
    // This field and mIvClose are bound as plain View with no type check.
    target.mCHistoroy = Utils.findRequiredView(source, R.id.c_history, "field 'mCHistoroy'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
  }

  @Override
  public void unbind() {
    SelectSellFragment target = this.target;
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

    // Removed last, after the fields, so the title text view no longer calls into the fragment.
    titleBarTextView.setOnClickListener(null);
    titleBarTextView = null;
  }
}
