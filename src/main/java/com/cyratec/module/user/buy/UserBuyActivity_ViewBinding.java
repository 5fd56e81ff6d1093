/*
 * Connects UserBuyActivity to its layout. The constructor finds each required view in source,
 * stores it in the matching activity field, and routes clicks on seven views to
 * target.onViewClicked through DebouncingOnClickListener. The one-argument constructor uses the
 * window's decor view as source. unbind reverses all of this by nulling the fields and detaching
 * the listeners. It may run only once, because a second call throws.
 */
package com.cyratec.module.user.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class UserBuyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UserBuyActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove the listener set on it.
   */
  private View titleBarTitleLlClickView;
  private View titleBarRightClickView;
  private View llPhoneOrCardOrderClickView;
  private View tvPhoneOrderClickView;
  private View tvCardOrderClickView;
  private View tvBuyOrderClickView;
  private View titleBarBackClickView;

  @UiThread
  public UserBuyActivity_ViewBinding(UserBuyActivity target) {
    // The decor view holds the whole window, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBuyActivity_ViewBinding(final UserBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing or the view has the
    // wrong type. The quoted text names the field in that exception's message.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTitleBarIvArrow = Utils.findRequiredViewAsType(source, R.id.title_bar_iv_arrow, "field 'mTitleBarIvArrow'", ImageView.class);
    // The lookup and the cast are separate steps so the same view can both fill the field and get
    // a click listener.
    view = Utils.findRequiredView(source, R.id.title_bar_title_ll, "field 'mTitleBarTitleLl' and method 'onViewClicked'");
    target.mTitleBarTitleLl = Utils.castView(view, R.id.title_bar_title_ll, "field 'mTitleBarTitleLl'", LinearLayout.class);
    titleBarTitleLlClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap runs onViewClicked once, for example opening the search
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked tells the sources apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right, "field 'mTitleBarRight' and method 'onViewClicked'");
    target.mTitleBarRight = Utils.castView(view, R.id.title_bar_right, "field 'mTitleBarRight'", ImageView.class);
    titleBarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_buy_ll_phone_or_card_order, "field 'mLLTvPhoneCard' and method 'onViewClicked'");
    target.mLLTvPhoneCard = Utils.castView(view, R.id.user_buy_ll_phone_or_card_order, "field 'mLLTvPhoneCard'", LinearLayout.class);
    llPhoneOrCardOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_buy_tv_phone_order, "field 'mTvPhoneOrder' and method 'onViewClicked'");
    target.mTvPhoneOrder = Utils.castView(view, R.id.user_buy_tv_phone_order, "field 'mTvPhoneOrder'", TextView.class);
    tvPhoneOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_buy_tv_card_order, "field 'mTvCardOrder' and method 'onViewClicked'");
    target.mTvCardOrder = Utils.castView(view, R.id.user_buy_tv_card_order, "field 'mTvCardOrder'", TextView.class);
    tvCardOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_buy_tv_buy_order, "field 'mUserBuyTvBuyOrder' and method 'onViewClicked'");
    target.mUserBuyTvBuyOrder = Utils.castView(view, R.id.user_buy_tv_buy_order, "field 'mUserBuyTvBuyOrder'", TextView.class);
    tvBuyOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two divider lines are only shown or hidden, so they are fetched as plain View with no
    // listener.
    target.mViewLine1 = Utils.findRequiredView(source, R.id.user_buy_view_line1, "field 'mViewLine1'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.user_buy_view_line2, "field 'mViewLine2'");
    // The back button has no activity field. It is bound only to route its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before any other work, so a second unbind throws IllegalStateException
    // instead of touching the views again.
    UserBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTitleBarIvArrow = null;
    target.mTitleBarTitleLl = null;
    target.mTitleBarRight = null;
    target.mLLTvPhoneCard = null;
    target.mTvPhoneOrder = null;
    target.mTvCardOrder = null;
    target.mUserBuyTvBuyOrder = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;

    // Removing the listeners breaks the link from the views back to the activity, which each
    // anonymous listener holds through target.
    titleBarTitleLlClickView.setOnClickListener(null);
    titleBarTitleLlClickView = null;
    titleBarRightClickView.setOnClickListener(null);
    titleBarRightClickView = null;
    llPhoneOrCardOrderClickView.setOnClickListener(null);
    llPhoneOrCardOrderClickView = null;
    tvPhoneOrderClickView.setOnClickListener(null);
    tvPhoneOrderClickView = null;
    tvCardOrderClickView.setOnClickListener(null);
    tvCardOrderClickView = null;
    tvBuyOrderClickView.setOnClickListener(null);
    tvBuyOrderClickView = null;
    titleBarBackClickView.setOnClickListener(null);
    titleBarBackClickView = null;
  }
}
