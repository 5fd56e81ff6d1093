/*
 * Connects OrderTradeActivity's fields to the views in its layout and sends back-button clicks to
 * onViewClicked(). Each lookup fails at bind time if the id is missing or the view has another
 * type. unbind clears the fields, detaches the single listener, and can be called only once.
 */
package com.cyratec.module.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

/**
 * 交易详情
 */
public class OrderTradeActivity_ViewBinding implements Unbinder {
  private OrderTradeActivity target;

  /**
   * Kept so unbind can detach the back button's listener, since the activity has no field for that
   * view.
   */
  private View view2131297399;

  public OrderTradeActivity_ViewBinding(OrderTradeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTradeActivity_ViewBinding(final OrderTradeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvCommodityTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_title, "field 'mTvCommodityTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BaseRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    // Debounced, so a quick double tap calls onViewClicked once; the clicked view is not passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTvOrderNumber = null;
    target.mTvCommodityTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The anonymous listener holds the activity, so it is removed before the view reference is
    // dropped.
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
