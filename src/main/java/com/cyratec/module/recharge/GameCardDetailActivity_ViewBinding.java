/*
 * Connects GameCardDetailActivity to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields. It also attaches debounced click listeners
 * that forward taps on the pay row and the back button to onViewClicked. unbind reverses this by
 * clearing those fields and listeners, and it can succeed only once per binding.
 */
package com.cyratec.module.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class GameCardDetailActivity_ViewBinding implements Unbinder {
  private GameCardDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners; the back button
   * has no activity field of its own.
   */
  private View viewLlPay;

  private View viewTitleBarBack;

  public GameCardDetailActivity_ViewBinding(GameCardDetailActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the content view
    // must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GameCardDetailActivity_ViewBinding(final GameCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.game_card_detail_tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.game_card_detail_tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.game_card_detail_tv_area, "field 'mTvArea'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.game_card_detail_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.game_card_detail_tv_buyNum, "field 'mTvBuyNum'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.game_card_detail_tv_payMoney, "field 'mTvPayMoney'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.game_card_detail_iv_status, "field 'mIvStatus'", ImageView.class);
    target.mIvStatusName = Utils.findRequiredViewAsType(source, R.id.game_card_detail_iv_status_name, "field 'mIvStatusName'", TextView.class);
    target.mIvContact = Utils.findRequiredViewAsType(source, R.id.game_card_detail_iv_contact, "field 'mIvContact'", TextView.class);
    // The pay row is looked up once and used twice: it is cast into mLlPay and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.game_card_order_detail_ll_pay, "field 'mLlPay' and method 'onViewClicked'");
    target.mLlPay = Utils.castView(view, R.id.game_card_order_detail_ll_pay, "field 'mLlPay'", LinearLayout.class);
    viewLlPay = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap on the pay row sends only one pre-pay request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.game_card_detail_tv_orderTime, "field 'mTvOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GameCardDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTvOrderNum = null;
    target.mTvAccount = null;
    target.mTvArea = null;
    target.mTvTitle = null;
    target.mTvBuyNum = null;
    target.mTvPayMoney = null;
    target.mIvStatus = null;
    target.mIvStatusName = null;
    target.mIvContact = null;
    target.mLlPay = null;
    target.mTvOrderTime = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
