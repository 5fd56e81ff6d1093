/*
 * Connects UserFundActivity to its layout. The constructor looks up each view by id, stores the
 * ones the activity declares as fields, and gives each of the nine clickable views a debouncing
 * click listener that forwards to target.onViewClicked. unbind reverses this by clearing the
 * activity's view fields and removing every listener it set. The binding keeps its own references
 * to the clickable views because most of them, such as c_bank and c_ali, have no activity field
 * through which unbind could reach them.
 */
package com.cyratec.module.user.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class UserFundActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private UserFundActivity target;

  private View cFingerView;
  private View titleBarBackView;
  private View chargeView;
  private View withdrawView;
  private View fundStatementView;
  private View commodityDepositLlView;
  private View transferOrderLlView;
  private View bankView;
  private View aliView;

  @UiThread
  public UserFundActivity_ViewBinding(UserFundActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFundActivity_ViewBinding(final UserFundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view is not a TextView; the
    // quoted text names the field in that error.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvUsefulMoney = Utils.findRequiredViewAsType(source, R.id.tv_useful_money, "field 'mTvUsefulMoney'", TextView.class);
    target.mTvCashPledge = Utils.findRequiredViewAsType(source, R.id.tv_cash_pledge, "field 'mTvCashPledge'", TextView.class);
    target.mTvUCoin = Utils.findRequiredViewAsType(source, R.id.tv_u_coin, "field 'mTvUCoin'", TextView.class);
    target.mTvFingerStatus = Utils.findRequiredViewAsType(source, R.id.tv_finger_status, "field 'mTvFingerStatus'", TextView.class);
    // c_finger is both stored in mCFinger and wired to onViewClicked, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.c_finger, "field 'mCFinger' and method 'onViewClicked'");
    target.mCFinger = view;
    cFingerView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDepositTv = Utils.findRequiredViewAsType(source, R.id.c_commodity_deposit_tv, "field 'mDepositTv'", TextView.class);
    target.mCTransferOrderTv = Utils.findRequiredViewAsType(source, R.id.c_transfer_order_tv, "field 'mCTransferOrderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_charge, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_fund_statement, "method 'onViewClicked'");
    fundStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_commodity_deposit_ll, "method 'onViewClicked'");
    commodityDepositLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_transfer_order_ll, "method 'onViewClicked'");
    transferOrderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_bank, "method 'onViewClicked'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_ali, "method 'onViewClicked'");
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFundActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTvTotalMoney = null;
    target.mTvUsefulMoney = null;
    target.mTvCashPledge = null;
    target.mTvUCoin = null;
    target.mTvFingerStatus = null;
    target.mCFinger = null;
    target.mDepositTv = null;
    target.mCTransferOrderTv = null;

    // Removing each listener drops the views' captured reference to the activity.
    cFingerView.setOnClickListener(null);
    cFingerView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    fundStatementView.setOnClickListener(null);
    fundStatementView = null;
    commodityDepositLlView.setOnClickListener(null);
    commodityDepositLlView = null;
    transferOrderLlView.setOnClickListener(null);
    transferOrderLlView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    aliView.setOnClickListener(null);
    aliView = null;
  }
}
