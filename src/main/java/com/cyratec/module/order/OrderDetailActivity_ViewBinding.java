/*
 * Connects OrderDetailActivity's view fields to the views in its layout and sends clicks on seven
 * views to the activity's onViewClicked(View). The constructor looks up every view and stores it
 * on the target. For each clickable view it also keeps its own reference, so the listener can be
 * removed later. unbind reverses this: it clears the target's fields, detaches each listener and
 * drops its own references. Binding must happen after the layout is set, and unbind may run only
 * once.
 */
package com.cyratec.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

/**
 * 订单详情
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Each view-prefixed field keeps a clickable view so unbind can detach its listener, even where
   * the activity has no field for it, as with the back button.
   */
  private View view2131296494;

  private View view2131297553;

  private View view2131297569;

  private View view2131297458;

  private View view2131296496;

  private View view2131296466;

  private View view2131297399;

  /**
   * Searches the whole window's decor view, so it finds any view added with setContentView; the
   * activity must already have its content when this runs.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing from source or the view is not a
    // TextView, so a layout change shows up at bind time instead of as a null later.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvOrderStatusSub = Utils.findRequiredViewAsType(source, R.id.tv_order_status_sub, "field 'mTvOrderStatusSub'", TextView.class);
    target.mTvOrderPosition = Utils.findRequiredViewAsType(source, R.id.tv_order_position, "field 'mTvOrderPosition'", TextView.class);
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    view = Utils.findRequiredView(source, R.id.c_reason, "field 'mCReason' and method 'onViewClicked'");
    target.mCReason = view;
    view2131296494 = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled, so a
    // double tap fires once. Every clickable view here passes the tapped view, so onViewClicked
    // must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvReceiveRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_receive_rule_title, "field 'mTvReceiveRuleTitle'", TextView.class);
    target.mTvReceiveRuleName = Utils.findRequiredViewAsType(source, R.id.tv_receive_rule_name, "field 'mTvReceiveRuleName'", TextView.class);
    target.mTvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'mTvServer'", TextView.class);
    target.mTvCommodityTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_title, "field 'mTvCommodityTitle'", TextView.class);
    target.mTvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'mTvBuyCount'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "field 'mTvPayNow' and method 'onViewClicked'");
    // The view is found once and then cast, so the same instance serves both the field and the
    // listener.
    target.mTvPayNow = Utils.castView(view, R.id.tv_pay_now, "field 'mTvPayNow'", TextView.class);
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_buy, "field 'mTvReBuy' and method 'onViewClicked'");
    target.mTvReBuy = Utils.castView(view, R.id.tv_re_buy, "field 'mTvReBuy'", TextView.class);
    view2131297569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_more, "field 'mTvCheckMore' and method 'onViewClicked'");
    target.mTvCheckMore = Utils.castView(view, R.id.tv_check_more, "field 'mTvCheckMore'", TextView.class);
    view2131297458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_rubbish, "field 'mCRubbish' and method 'onViewClicked'");
    // Cast to LinearLayout, so the layout must declare this id on a LinearLayout or a subclass, or
    // binding throws.
    target.mCRubbish = Utils.castView(view, R.id.c_rubbish, "field 'mCRubbish'", LinearLayout.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_commend, "field 'mCCommend' and method 'onViewClicked'");
    target.mCCommend = Utils.castView(view, R.id.c_commend, "field 'mCCommend'", LinearLayout.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCTwoButton = Utils.findRequiredViewAsType(source, R.id.c_two_button, "field 'mCTwoButton'", LinearLayout.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    // Only a listener is attached here; the activity gets no field for the back button.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call fails here instead of running on the already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after teardown. Each listener is
    // removed too, since the anonymous listener holds the activity.
    target.mTitleBarTitle = null;
    target.mIvOrderStatus = null;
    target.mTvOrderStatus = null;
    target.mTvOrderStatusSub = null;
    target.mTvOrderPosition = null;
    target.mCReason = null;
    target.mTvReason = null;
    target.mTvTime = null;
    target.mTvOrderNumber = null;
    target.mTvReceiveRuleTitle = null;
    target.mTvReceiveRuleName = null;
    target.mTvServer = null;
    target.mTvCommodityTitle = null;
    target.mTvBuyCount = null;
    target.mTvOrderMoney = null;
    target.mTvPayNow = null;
    target.mTvReBuy = null;
    target.mTvCheckMore = null;
    target.mCRubbish = null;
    target.mCCommend = null;
    target.mCTwoButton = null;
    target.mTvOrderTime = null;

    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
