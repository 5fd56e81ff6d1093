/*
 * Connects CheckStandActivity's view fields to views in its layout and sends clicks on the WeChat
 * row, the Alipay row and the title-bar back button to onViewClicked. The constructor looks up
 * each view by id and keeps the three clickable views so unbind can detach their listeners. unbind
 * clears the activity's fields and this binding's references, and may run only once.
 */
package com.cyratec.module.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class CheckStandActivity_ViewBinding implements Unbinder {
  private CheckStandActivity target;

  private View cWePayView;
  private View cAliPayView;
  private View titleBarBackView;

  public CheckStandActivity_ViewBinding(CheckStandActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CheckStandActivity_ViewBinding(final CheckStandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so the layout must contain every view listed here.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mCbBalance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'mCbBalance'", CheckBox.class);
    target.mTvUCoin = Utils.findRequiredViewAsType(source, R.id.tv_u_coin, "field 'mTvUCoin'", TextView.class);
    target.mCbUCoin = Utils.findRequiredViewAsType(source, R.id.cb_u_coin, "field 'mCbUCoin'", CheckBox.class);
    target.mTvUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'mTvUseMoney'", TextView.class);
    target.mTvUseCoin = Utils.findRequiredViewAsType(source, R.id.tv_use_coin, "field 'mTvUseCoin'", TextView.class);
    target.mTvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'mTvNeedPay'", TextView.class);
    target.mCCoin = Utils.findRequiredView(source, R.id.c_coin, "field 'mCCoin'");
    target.mCCoin2 = Utils.findRequiredView(source, R.id.c_coin_2, "field 'mCCoin2'");
    view = Utils.findRequiredView(source, R.id.c_we_pay, "field 'mCWeChat' and method 'onViewClicked'");
    target.mCWeChat = view;
    cWePayView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not start two third-party payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_ali_pay, "field 'mCAliPay' and method 'onViewClicked'");
    target.mCAliPay = view;
    cAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button has no field in the activity; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckStandActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTvPayMoney = null;
    target.mTvBalance = null;
    target.mCbBalance = null;
    target.mTvUCoin = null;
    target.mCbUCoin = null;
    target.mTvUseMoney = null;
    target.mTvUseCoin = null;
    target.mTvNeedPay = null;
    target.mCCoin = null;
    target.mCCoin2 = null;
    target.mCWeChat = null;
    target.mCAliPay = null;

    // Detaching the listeners keeps the views from holding the activity through their click
    // handlers.
    cWePayView.setOnClickListener(null);
    cWePayView = null;
    cAliPayView.setOnClickListener(null);
    cAliPayView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
