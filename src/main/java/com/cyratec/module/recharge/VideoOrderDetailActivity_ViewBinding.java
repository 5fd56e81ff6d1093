/*
 * Connects VideoOrderDetailActivity's view fields and click handler to a view tree. The
 * one-argument constructor uses the window's decor view. Each field gets the view with its id, and
 * the lookup fails with the quoted field description if that view is missing or of the wrong type.
 * Four views (pay, title back, copy card key, go-activate) get debouncing click listeners that all
 * forward to onViewClicked, and they are kept in fields so unbind can detach them. unbind may run
 * only once: it clears the target link, nulls every bound field and removes those listeners.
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

public class VideoOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private VideoOrderDetailActivity target;

  /**
   * This field and the three view fields below are kept only so unbind can remove their listeners.
   */
  private View viewPay;

  private View viewTitleBarBack;

  private View viewCopyCdk;

  private View viewGoActivity;

  public VideoOrderDetailActivity_ViewBinding(VideoOrderDetailActivity target) {
    // Binds against the whole window content, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoOrderDetailActivity_ViewBinding(final VideoOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mStatusIv = Utils.findRequiredViewAsType(source, R.id.video_order_detail_status_iv, "field 'mStatusIv'", ImageView.class);
    target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_statusName, "field 'mTvStatusName'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_orderNum, "field 'mTvOrderNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_buyNum, "field 'mTvBuyNum'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_payMoney, "field 'mTvPayMoney'", TextView.class);
    // The pay layout is both a bound field and a click source. It is looked up once and then cast,
    // so one view serves both roles.
    view = Utils.findRequiredView(source, R.id.video_order_detail_ll_pay, "field 'mLlPay' and method 'onViewClicked'");
    target.mLlPay = Utils.castView(view, R.id.video_order_detail_ll_pay, "field 'mLlPay'", LinearLayout.class);
    viewPay = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCdk = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_cdk, "field 'mTvCdk'", TextView.class);
    target.mTvActiveAdreess = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_activeAdreess, "field 'mTvActiveAdreess'", TextView.class);
    target.mLlOrderInform = Utils.findRequiredViewAsType(source, R.id.video_order_detail_ll_order_inform, "field 'mLlOrderInform'", LinearLayout.class);
    target.mLlStatusInfo = Utils.findRequiredViewAsType(source, R.id.video_order_detail_ll_statusInfo, "field 'mLlStatusInfo'", LinearLayout.class);
    target.mTvPayTxt = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_payTxt, "field 'mTvPayTxt'", TextView.class);
    target.mLlGoActivity = Utils.findRequiredViewAsType(source, R.id.video_order_detail_ll_goCdk, "field 'mLlGoActivity'", LinearLayout.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.video_order_detail_tv_orderTime, "field 'mTvOrderTime'", TextView.class);
    // This view and the next two are only click sources; they have no matching field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_order_detail_ll_copy_cdk, "method 'onViewClicked'");
    viewCopyCdk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_order_detail_ll_goActivity, "method 'onViewClicked'");
    viewGoActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoOrderDetailActivity target = this.target;
    // A second call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they are not held after unbind.
    target.mTitleBarTitle = null;
    target.mStatusIv = null;
    target.mTvStatusName = null;
    target.mTvContact = null;
    target.mTvOrderNum = null;
    target.mTvTitle = null;
    target.mTvBuyNum = null;
    target.mTvPayMoney = null;
    target.mLlPay = null;
    target.mTvCdk = null;
    target.mTvActiveAdreess = null;
    target.mLlOrderInform = null;
    target.mLlStatusInfo = null;
    target.mTvPayTxt = null;
    target.mLlGoActivity = null;
    target.mTvOrderTime = null;

    // Removing the listeners stops later clicks from reaching onViewClicked on the released
    // target.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewCopyCdk.setOnClickListener(null);
    viewCopyCdk = null;
    viewGoActivity.setOnClickListener(null);
    viewGoActivity = null;
  }
}
