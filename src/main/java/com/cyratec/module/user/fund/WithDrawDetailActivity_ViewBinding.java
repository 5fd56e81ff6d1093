/*
 * Connects WithDrawDetailActivity's view fields to the views in its layout and sends clicks from
 * four views to its onViewClicked. unbind undoes both. The one-argument constructor searches the
 * window's decor view. The two-argument constructor fills each field from the given source view,
 * and the quoted string names the field or method to report when a required view is missing or has
 * the wrong type. The four clickable views are kept in private fields only so unbind can detach
 * their listeners. A binding can be unbound once; a second unbind throws IllegalStateException.
 */
package com.cyratec.module.user.fund;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class WithDrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null here marks the binding as already
   * cleared.
   */
  private WithDrawDetailActivity target;

  /**
   * This and the three fields below hold the clickable views so their listeners can be removed
   * later.
   */
  private View viewSumbitModify;

  private View viewBankModify;

  private View viewLookDetail;

  private View viewTitleBarBack;

  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target) {
    // The decor view spans the whole window, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields and listeners are written straight onto the activity, so this must run after
   * setContentView has inflated the layout.
   */
  public WithDrawDetailActivity_ViewBinding(final WithDrawDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTvNameModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_name_modify, "field 'mTvNameModify'", TextView.class);
    target.mTvCardNumModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_cardNum_modify, "field 'mTvCardNumModify'", TextView.class);
    target.mLlCardModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_ll_card_modify, "field 'mLlCardModify'", LinearLayout.class);
    target.mTvBankModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_bank_modify, "field 'mTvBankModify'", TextView.class);
    // A clickable view is fetched as a plain View first, so the same reference can be cast into
    // the field and also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.with_draw_detail_ll_bank_modify, "field 'mLlBankModify' and method 'onViewClicked'");
    target.mLlBankModify = Utils.castView(view, R.id.with_draw_detail_ll_bank_modify, "field 'mLlBankModify'", LinearLayout.class);
    viewBankModify = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked with the
    // clicked view, whose id the activity switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtCardModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_et_card_modify, "field 'mEtCardModify'", EditText.class);
    target.mTvMoneyModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_money_modify, "field 'mTvMoneyModify'", TextView.class);
    target.mTvSercharModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_serchar_modify, "field 'mTvSercharModify'", TextView.class);
    target.mTvRealMoneyModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_real_money_modify, "field 'mTvRealMoneyModify'", TextView.class);
    target.mTvOrderNumModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_orderNum_modify, "field 'mTvOrderNumModify'", TextView.class);
    // The submit button of the modify panel, bound and wired in the same way as the bank row
    // above.
    view = Utils.findRequiredView(source, R.id.with_draw_detail1_sumbit_modify, "field 'mSumbitModify' and method 'onViewClicked'");
    target.mSumbitModify = Utils.castView(view, R.id.with_draw_detail1_sumbit_modify, "field 'mSumbitModify'", LinearLayout.class);
    viewSumbitModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Declared as a plain View in the activity, so no type check or cast is needed.
    target.mWithViewLine2 = Utils.findRequiredView(source, R.id.with_draw_detail_view_line2, "field 'mWithViewLine2'");
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_iv3, "field 'mIv3'", ImageView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv3, "field 'mTv3'", TextView.class);
    target.m1TvCreateOrder = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_create_order, "field 'm1TvCreateOrder'", TextView.class);
    target.mTvWithdrawTime = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_withdraw_time, "field 'mTvWithdrawTime'", TextView.class);
    target.mTvZz = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_zz, "field 'mTvZz'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_hour, "field 'mTvHour'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_sure, "field 'mSure'", TextView.class);
    target.mTvCause = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_cause, "field 'mTvCause'", TextView.class);
    target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_delayTime, "field 'mTvDelayTime'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvServiceMoney = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_serviceMoney, "field 'mTvServiceMoney'", TextView.class);
    target.mTvRealMoney = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_real_money, "field 'mTvRealMoney'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    // The detail link is typed as a LinearLayout, not a TextView, despite its field name.
    view = Utils.findRequiredView(source, R.id.with_draw_detail_tv_look_detail, "field 'mTvLookDetail' and method 'onViewClicked'");
    target.mTvLookDetail = Utils.castView(view, R.id.with_draw_detail_tv_look_detail, "field 'mTvLookDetail'", LinearLayout.class);
    viewLookDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlDegress = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_ll_degress, "field 'mLlDegress'", LinearLayout.class);
    target.mLlReason = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_ll_reason, "field 'mLlReason'", LinearLayout.class);
    target.mLlModify = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_ll_modify, "field 'mLlModify'", LinearLayout.class);
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_ll_other, "field 'mLlOther'", LinearLayout.class);
    target.mTvCompleteTime = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_tv_complete_time, "field 'mTvCompleteTime'", TextView.class);
    // The back button has no field in the activity; only its click listener is set, and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the stored views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so any later access to them in the activity finds null.
    target.mTitleBarTitle = null;
    target.mTvNameModify = null;
    target.mTvCardNumModify = null;
    target.mLlCardModify = null;
    target.mTvBankModify = null;
    target.mLlBankModify = null;
    target.mEtCardModify = null;
    target.mTvMoneyModify = null;
    target.mTvSercharModify = null;
    target.mTvRealMoneyModify = null;
    target.mTvOrderNumModify = null;
    target.mSumbitModify = null;
    target.mWithViewLine2 = null;
    target.mIv3 = null;
    target.mTv3 = null;
    target.m1TvCreateOrder = null;
    target.mTvWithdrawTime = null;
    target.mTvZz = null;
    target.mTvHour = null;
    target.mSure = null;
    target.mTvCause = null;
    target.mTvDelayTime = null;
    target.mTvBank = null;
    target.mTvMoney = null;
    target.mTvServiceMoney = null;
    target.mTvRealMoney = null;
    target.mTvOrderNum = null;
    target.mTvLookDetail = null;
    target.mLlDegress = null;
    target.mLlReason = null;
    target.mLlModify = null;
    target.mLlOther = null;
    target.mTvCompleteTime = null;

    // Detaching each listener stops the views from keeping the binding, and through it the
    // activity, reachable.
    viewBankModify.setOnClickListener(null);
    viewBankModify = null;
    viewSumbitModify.setOnClickListener(null);
    viewSumbitModify = null;
    viewLookDetail.setOnClickListener(null);
    viewLookDetail = null;
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
