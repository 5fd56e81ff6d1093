/*
 * Binds the views of VideoMermberBuyActivity's layout to the activity's fields and sends taps on
 * five of them to its onViewClicked method. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type and stores it on the target. It also keeps the
 * five clickable views here. unbind reverses all of this once: it nulls the target's fields,
 * detaches the click listeners and drops the stored views, and a second call throws.
 */
package com.cyratec.module.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

/**
 * Holds the activity only until unbind, and a null target also marks the binding as already
 * cleared.
 */
public class VideoMermberBuyActivity_ViewBinding implements Unbinder {
  private VideoMermberBuyActivity target;

  /**
   * Each clickable view is kept so unbind can still remove its listener after the activity's
   * fields have been nulled.
   */
  private View titleBarBackView;

  private View decreaseView;

  private View buyNumView;

  private View increaseView;

  private View goBuyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public VideoMermberBuyActivity_ViewBinding(VideoMermberBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoMermberBuyActivity_ViewBinding(final VideoMermberBuyActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException, naming the quoted field, when the id is
    // missing from the layout, so a layout that drops one of these ids fails at bind time rather
    // than leaving a null field.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'mTitleBarBack' and method 'onViewClicked'");
    // castView checks the view found above against the field's type, so one lookup serves both the
    // field and the listener attached below.
    target.mTitleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'mTitleBarBack'", ImageView.class);
    titleBarBackView = view;
    // The debouncing listener drops taps that arrive in quick succession. All five clickable views
    // share the single onViewClicked handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'mTitleBarRight'", ImageView.class);
    target.mBuyTvTitle = Utils.findRequiredViewAsType(source, R.id.video_member_buy_tv_title, "field 'mBuyTvTitle'", TextView.class);
    target.mBuyTvRetailPrice = Utils.findRequiredViewAsType(source, R.id.video_member_buy_tv_retail_price, "field 'mBuyTvRetailPrice'", TextView.class);
    target.mBuyTvTradePrice = Utils.findRequiredViewAsType(source, R.id.video_member_buy_tv_trade_price, "field 'mBuyTvTradePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_member_buy_tv_decrease, "field 'mBuyTvDecrease' and method 'onViewClicked'");
    target.mBuyTvDecrease = Utils.castView(view, R.id.video_member_buy_tv_decrease, "field 'mBuyTvDecrease'", TextView.class);
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_member_buy_tv_buy_num, "field 'mBuyTvBuyNum' and method 'onViewClicked'");
    target.mBuyTvBuyNum = Utils.castView(view, R.id.video_member_buy_tv_buy_num, "field 'mBuyTvBuyNum'", TextView.class);
    buyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_member_buy_tv_increase, "field 'mBuyTvIncrease' and method 'onViewClicked'");
    target.mBuyTvIncrease = Utils.castView(view, R.id.video_member_buy_tv_increase, "field 'mBuyTvIncrease'", TextView.class);
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBuyTvNeedPay = Utils.findRequiredViewAsType(source, R.id.video_member_buy_tv_need_pay, "field 'mBuyTvNeedPay'", TextView.class);
    target.mBuyEtNoteInform = Utils.findRequiredViewAsType(source, R.id.video_member_buy_et_note_inform, "field 'mBuyEtNoteInform'", EditText.class);
    view = Utils.findRequiredView(source, R.id.video_member_buy_ll_goBuy, "field 'mrBuyLlGoBuy' and method 'onViewClicked'");
    target.mrBuyLlGoBuy = Utils.castView(view, R.id.video_member_buy_ll_goBuy, "field 'mrBuyLlGoBuy'", LinearLayout.class);
    goBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTradePrice = Utils.findRequiredViewAsType(source, R.id.video_member_buy_ll_trade_price, "field 'mLlTradePrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoMermberBuyActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTitleBarBack = null;
    target.mTitleBarRight = null;
    target.mBuyTvTitle = null;
    target.mBuyTvRetailPrice = null;
    target.mBuyTvTradePrice = null;
    target.mBuyTvDecrease = null;
    target.mBuyTvBuyNum = null;
    target.mBuyTvIncrease = null;
    target.mBuyTvNeedPay = null;
    target.mBuyEtNoteInform = null;
    target.mrBuyLlGoBuy = null;
    target.mLlTradePrice = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture the
    // activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    buyNumView.setOnClickListener(null);
    buyNumView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
    goBuyView.setOnClickListener(null);
    goBuyView = null;
  }
}
