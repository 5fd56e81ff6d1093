/*
 * Connects a WithdrawAliFragment to the child views of a given root view. The constructor looks up
 * each required view by resource id and stores it in the fragment's fields. It also gives six of
 * the views click listeners that all forward to the fragment's single onViewClicked method,
 * passing the clicked view so the handler can tell them apart. unbind may run only once: it clears
 * the fragment's fields and every listener set here.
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

public class WithdrawAliFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private WithdrawAliFragment target;

  /**
   * Views that got a click listener are kept here so unbind can remove the listener later; three
   * of them have no matching fragment field, so this is the only reference held to them.
   */
  private View tvSixTimeView;

  private View tvTimeAtOnceView;

  private View tvAliRtnView;

  private View ivChangeAliView;

  private View tvAllMoneyView;

  private View btnConfirmGetView;

  public WithdrawAliFragment_ViewBinding(final WithdrawAliFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvAliCard = Utils.findRequiredViewAsType(source, R.id.tv_ali_card, "field 'mTvAliCard'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'mTvMoneyTip'", TextView.class);
    // The view is looked up once and reused for both the Button field and the listener; the
    // description mentions both uses so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_six_time, "field 'mTvSixTime' and method 'onViewClicked'");
    target.mTvSixTime = Utils.castView(view, R.id.tv_six_time, "field 'mTvSixTime'", Button.class);
    tvSixTimeView = view;
    // The debouncing listener drops a click that comes right after another one, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_at_once, "field 'mTvTimeAtOnce' and method 'onViewClicked'");
    target.mTvTimeAtOnce = Utils.castView(view, R.id.tv_time_at_once, "field 'mTvTimeAtOnce'", Button.class);
    tvTimeAtOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvMoneyTax = Utils.findRequiredViewAsType(source, R.id.tv_money_tax, "field 'mTvMoneyTax'", TextView.class);
    target.mAlirtnRe = Utils.findRequiredViewAsType(source, R.id.tv_alirtn_re, "field 'mAlirtnRe'", RelativeLayout.class);
    target.mAliMoney = Utils.findRequiredViewAsType(source, R.id.tv_ali_money, "field 'mAliMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ali_rtn, "field 'mAliRtn' and method 'onViewClicked'");
    target.mAliRtn = Utils.castView(view, R.id.tv_ali_rtn, "field 'mAliRtn'", TextView.class);
    tvAliRtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is bound here, so the view is not cast and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.iv_change_ali, "method 'onViewClicked'");
    ivChangeAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_money, "method 'onViewClicked'");
    tvAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_get, "method 'onViewClicked'");
    btnConfirmGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fragment's fields are still
    // reset through the copy.
    WithdrawAliFragment target = this.target;
    // Calling unbind twice fails here instead of dereferencing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccount = null;
    target.mTvAliCard = null;
    target.mEtMoney = null;
    target.mTvMoneyTip = null;
    target.mTvSixTime = null;
    target.mTvTimeAtOnce = null;
    target.mTvMoneyTax = null;
    target.mAlirtnRe = null;
    target.mAliMoney = null;
    target.mAliRtn = null;

    // Each anonymous listener holds the fragment, so clearing it stops these views from keeping
    // the fragment reachable after unbind.
    tvSixTimeView.setOnClickListener(null);
    tvSixTimeView = null;
    tvTimeAtOnceView.setOnClickListener(null);
    tvTimeAtOnceView = null;
    tvAliRtnView.setOnClickListener(null);
    tvAliRtnView = null;
    ivChangeAliView.setOnClickListener(null);
    ivChangeAliView = null;
    tvAllMoneyView.setOnClickListener(null);
    tvAllMoneyView = null;
    btnConfirmGetView.setOnClickListener(null);
    btnConfirmGetView = null;
  }
}
