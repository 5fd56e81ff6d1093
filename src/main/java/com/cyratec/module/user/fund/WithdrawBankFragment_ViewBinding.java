/*
 * Binds the withdraw-to-bank fragment's layout. The constructor looks up each required view in the
 * given root and assigns it to the fragment's fields. It also attaches debounced click listeners
 * that all forward to the fragment's single onViewClicked(View). The six clickable views are kept
 * in this object's own fields so that unbind() can detach their listeners later. unbind() reverses
 * the work once: it clears the fragment's view fields and every listener, and throws if called a
 * second time.
 */
package com.cyratec.module.user.fund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class WithdrawBankFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the binding as already cleared.
   */
  private WithdrawBankFragment target;

  /**
   * Click-target references kept only so unbind() can remove their listeners; three of them have
   * no matching fragment field.
   */
  private View tvSixTimeView;
  private View tvTimeAtOnceView;
  private View tvBankRtnView;
  private View ivChangeBankCardView;
  private View tvAllMoneyView;
  private View btnConfirmGetView;

  public WithdrawBankFragment_ViewBinding(final WithdrawBankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field name goes into the message, so a layout change fails at bind time
    // rather than later.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'mTvMoneyTip'", TextView.class);
    // Views that are both a field and a click target are looked up once with findRequiredView and
    // then cast, so the same View gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_six_time, "field 'mTvSixTime' and method 'onViewClicked'");
    target.mTvSixTime = Utils.castView(view, R.id.tv_six_time, "field 'mTvSixTime'", Button.class);
    tvSixTimeView = view;
    // The debouncing listener drops rapid repeat taps, and the fragment tells the clickable views
    // apart by view id inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_at_once, "field 'mTvTimeAtOnce' and method 'onViewClicked'");
    target.mTvTimeAtOnce = Utils.castView(view, R.id.tv_time_at_once, "field 'mTvTimeAtOnce'", Button.class);
    tvTimeAtOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMoneyTax = Utils.findRequiredViewAsType(source, R.id.tv_money_tax, "field 'mTvMoneyTax'", TextView.class);
    target.mBankrtnRe = Utils.findRequiredViewAsType(source, R.id.tv_bankrtn_re, "field 'mBankrtnRe'", RelativeLayout.class);
    target.mBankMoney = Utils.findRequiredViewAsType(source, R.id.tv_bank_money, "field 'mBankMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_rtn, "field 'mBankRtn' and method 'onViewClicked'");
    target.mBankRtn = Utils.castView(view, R.id.tv_bank_rtn, "field 'mBankRtn'", TextView.class);
    tvBankRtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on only listeners are attached; the fragment keeps no field for these three views.
    view = Utils.findRequiredView(source, R.id.iv_change_bank_card, "method 'onViewClicked'");
    ivChangeBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onViewClicked'");
    tvAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_get, "method 'onViewClicked'");
    btnConfirmGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawBankFragment target = this.target;
    // Checking and nulling target first makes a second unbind() fail fast instead of touching
    // stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields keeps it from holding views after its view hierarchy goes
    // away.
    target.mTvAccount = null;
    target.mTvBankName = null;
    target.mTvBankCard = null;
    target.mEtMoney = null;
    target.mTvMoneyTip = null;
    target.mTvSixTime = null;
    target.mTvTimeAtOnce = null;
    target.mTvMoneyTax = null;
    target.mBankrtnRe = null;
    target.mBankMoney = null;
    target.mBankRtn = null;

    tvSixTimeView.setOnClickListener(null);
    tvSixTimeView = null;
    tvTimeAtOnceView.setOnClickListener(null);
    tvTimeAtOnceView = null;
    tvBankRtnView.setOnClickListener(null);
    tvBankRtnView = null;
    ivChangeBankCardView.setOnClickListener(null);
    ivChangeBankCardView = null;
    tvAllMoneyView.setOnClickListener(null);
    tvAllMoneyView = null;
    btnConfirmGetView.setOnClickListener(null);
    btnConfirmGetView = null;
  }
}
