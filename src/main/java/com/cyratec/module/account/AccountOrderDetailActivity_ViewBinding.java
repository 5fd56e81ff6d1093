/*
 * Connects an AccountOrderDetailActivity to its layout with ButterKnife. The two-argument
 * constructor looks up each required view by resource id, casts it and stores it in a field of the
 * activity. It also hooks six views to the activity's single onViewClicked handler through
 * debouncing click listeners. The views that carry listeners are kept in this object as well, so
 * unbind can detach them later. unbind must be called at most once after binding: it clears every
 * activity field it set and removes the listeners, and a second call throws.
 */
package com.cyratec.module.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class AccountOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that is how it detects a
   * repeated unbind.
   */
  private AccountOrderDetailActivity target;

  /**
   * llBuyView and the other View fields below hold the clickable views for unbind. Two of them,
   * the title bar back view and the order title view, have no activity field at all, so these
   * fields are the only way unbind can reach their listeners.
   */
  private View llBuyView;

  private View llCopyView;

  private View llFormatGetInfoView;

  private View llPayView;

  private View titleBarBackView;

  private View llTitleView;

  /**
   * Binds against the window's decor view, so every id below must exist somewhere in the window's
   * full view tree, and the content view must already be set when this runs.
   */
  public AccountOrderDetailActivity_ViewBinding(AccountOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and stop at the first failure: a missing id or a view of another
   * type throws, and the quoted description string names the field or method in that exception's
   * message.
   */
  public AccountOrderDetailActivity_ViewBinding(final AccountOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // title_bar_title and title_bar_back below lack the screen prefix on their ids. The lookup
    // takes the first match in the tree, so another view with the same id elsewhere in the window
    // could be bound instead.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    // mView1, mView2 and mView3 are bound as plain View with no cast, so any view type with these
    // ids is accepted.
    target.mView1 = Utils.findRequiredView(source, R.id.account_order_detail_view1, "field 'mView1'");
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.account_order_detail_iv2, "field 'mIv2'", ImageView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv2, "field 'mTv2'", TextView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.account_order_detail_view2, "field 'mView2'");
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.account_order_detail_iv3, "field 'mIv3'", ImageView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv3, "field 'mTv3'", TextView.class);
    target.mView3 = Utils.findRequiredView(source, R.id.account_order_detail_view3, "field 'mView3'");
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.account_order_detail_iv4, "field 'mIv4'", ImageView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv4, "field 'mTv4'", TextView.class);
    target.mTvJie = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_jie, "field 'mTvJie'", TextView.class);
    target.mTvXiu = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_xiu, "field 'mTvXiu'", TextView.class);
    target.mTvJiao = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_jiao, "field 'mTvJiao'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_info, "field 'mTvInfo'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field. The same instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.account_order_detail_ll_buy, "field 'mLlBuy' and method 'onViewClicked'");
    target.mLlBuy = Utils.castView(view, R.id.account_order_detail_ll_buy, "field 'mLlBuy'", LinearLayout.class);
    llBuyView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // re-enabled clicks, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the six listeners calls this same method with the clicked view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Despite the Tv prefix, this field is typed and cast as a RecyclerView.
    target.mTvRvJie = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_rv_jie, "field 'mTvRvJie'", RecyclerView.class);
    target.mTvBackResult = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_backResult, "field 'mTvBackResult'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_area, "field 'mTvArea'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_payMoney, "field 'mTvPayMoney'", TextView.class);
    target.mTvOtherMoney = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_otherMoney, "field 'mTvOtherMoney'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_qq, "field 'mTvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_order_detail_ll_copy, "field 'mLlCopy' and method 'onViewClicked'");
    target.mLlCopy = Utils.castView(view, R.id.account_order_detail_ll_copy, "field 'mLlCopy'", LinearLayout.class);
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvJieInfo = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_jie_info, "field 'mTvJieInfo'", TextView.class);
    target.mLlJie = Utils.findRequiredViewAsType(source, R.id.account_order_detail_ll_jie, "field 'mLlJie'", LinearLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.account_order_detail_ll_result, "field 'mLlResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.account_order_detail_ll_formatGetInfo, "field 'mAccountLlFormatGetInfo' and method 'onViewClicked'");
    target.mAccountLlFormatGetInfo = Utils.castView(view, R.id.account_order_detail_ll_formatGetInfo, "field 'mAccountLlFormatGetInfo'", LinearLayout.class);
    llFormatGetInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAccountLlModifyState = Utils.findRequiredViewAsType(source, R.id.account_order_detail_ll_modify_state, "field 'mAccountLlModifyState'", LinearLayout.class);
    target.mTvModifyState = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_modify_state, "field 'mTvModifyState'", TextView.class);
    target.mAccountLlDealFail = Utils.findRequiredViewAsType(source, R.id.account_order_detail_ll_dealFail, "field 'mAccountLlDealFail'", LinearLayout.class);
    target.mLlSuceess = Utils.findRequiredViewAsType(source, R.id.account_order_detail_ll_suceess, "field 'mLlSuceess'", LinearLayout.class);
    target.mLlCommonInfo = Utils.findRequiredViewAsType(source, R.id.account_order_detail_ll_commonInfo, "field 'mLlCommonInfo'", LinearLayout.class);
    target.mDoneStatus = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_status, "field 'mDoneStatus'", TextView.class);
    target.mLlDealDone = Utils.findRequiredViewAsType(source, R.id.account_order_detail_ll_deal_done, "field 'mLlDealDone'", LinearLayout.class);
    target.mLlConactKefu = Utils.findRequiredViewAsType(source, R.id.account_order_detail_ll_conact_kefu, "field 'mLlConactKefu'", LinearLayout.class);
    target.mTvFailTv = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_failTv, "field 'mTvFailTv'", TextView.class);
    target.mTvConactKefu = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_conact_kefu, "field 'mTvConactKefu'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mLlQq = Utils.findRequiredViewAsType(source, R.id.account_order_detail_ll_qq, "field 'mLlQq'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.account_order_detail_ll_pay, "field 'mLlPay' and method 'onViewClicked'");
    target.mLlPay = Utils.castView(view, R.id.account_order_detail_ll_pay, "field 'mLlPay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.account_order_detail_tv_orderTime, "field 'mTvOrderTime'", TextView.class);
    // The back button and the order title view get listeners but no activity field. The only
    // reference to them here is the View field used by unbind.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_order_detail_ll_title, "method 'onViewClicked'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes any later call hit the null check and throw
    // IllegalStateException.
    AccountOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field the constructor set drops the activity's references to its views. Code in
    // the activity that reads them after unbind sees null.
    target.mTitleBarTitle = null;
    target.mView1 = null;
    target.mIv2 = null;
    target.mTv2 = null;
    target.mView2 = null;
    target.mIv3 = null;
    target.mTv3 = null;
    target.mView3 = null;
    target.mIv4 = null;
    target.mTv4 = null;
    target.mTvJie = null;
    target.mTvXiu = null;
    target.mTvJiao = null;
    target.mTvInfo = null;
    target.mLlBuy = null;
    target.mTvRvJie = null;
    target.mTvBackResult = null;
    target.mTvOrderNum = null;
    target.mTvArea = null;
    target.mTvTitle = null;
    target.mTvPayMoney = null;
    target.mTvOtherMoney = null;
    target.mTvQq = null;
    target.mLlCopy = null;
    target.mTvJieInfo = null;
    target.mLlJie = null;
    target.mLlResult = null;
    target.mAccountLlFormatGetInfo = null;
    target.mAccountLlModifyState = null;
    target.mTvModifyState = null;
    target.mAccountLlDealFail = null;
    target.mLlSuceess = null;
    target.mLlCommonInfo = null;
    target.mDoneStatus = null;
    target.mLlDealDone = null;
    target.mLlConactKefu = null;
    target.mTvFailTv = null;
    target.mTvConactKefu = null;
    target.mIvStatus = null;
    target.mLlQq = null;
    target.mLlPay = null;
    target.mTvOrderTime = null;

    // Each anonymous listener captures target, so removing the listeners cuts the views'
    // references back to the activity.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    llFormatGetInfoView.setOnClickListener(null);
    llFormatGetInfoView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
