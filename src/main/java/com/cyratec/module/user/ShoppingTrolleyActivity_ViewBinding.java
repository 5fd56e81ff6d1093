/*
 * Finds the cart screen's views under a source view and assigns them to the activity's fields. It
 * also puts one shared click listener, which calls the activity's onViewClicked, on five views:
 * back, the title bar's text, select-all, settle and clear-disabled. unbind then nulls those
 * fields and takes the listener off each clickable view. It can run only once per binding.
 */
package com.cyratec.module.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

/**
 * Binds the views of ShoppingTrolleyActivity and routes clicks on back, the title bar's text,
 * select-all, settle and clear-disabled to onViewClicked.
 */
public class ShoppingTrolleyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private ShoppingTrolleyActivity target;

  /**
   * Back has no activity field, so this reference is the only way unbind can reach the view to
   * remove its listener.
   */
  private View titleBarBackView;
  private View titleBarTextView;
  private View cbAllSelectView;
  private View tvSettleTrolleyView;
  private View tvClearDisableView;

  public ShoppingTrolleyActivity_ViewBinding(ShoppingTrolleyActivity target) {
    // Looks up every id in the whole window's decor view, so the activity's layout must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingTrolleyActivity_ViewBinding(final ShoppingTrolleyActivity target, View source) {
    this.target = target;

    // One listener instance serves all five views; DebouncingOnClickListener ignores a click that
    // follows another too closely, so a quick double tap reaches onViewClicked once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    View view;
    target.mTvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'mTvServer'", TextView.class);
    target.mRecyclerDisable = Utils.findRequiredViewAsType(source, R.id.recycler_disable, "field 'mRecyclerDisable'", RecyclerView.class);
    target.mCDisableTitle = Utils.findRequiredView(source, R.id.c_disable_title, "field 'mCDisableTitle'");
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    // Taken as a plain View first so the same reference is cast into the field and also kept for
    // the listener; the description string names both for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.title_bar_text, "field 'mTitleBarText' and method 'onViewClicked'");
    target.mTitleBarText = Utils.castView(view, R.id.title_bar_text, "field 'mTitleBarText'", TextView.class);
    titleBarTextView = view;
    view.setOnClickListener(click);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_all_select, "field 'mCbAllSelect' and method 'onViewClicked'");
    target.mCbAllSelect = Utils.castView(view, R.id.cb_all_select, "field 'mCbAllSelect'", CheckBox.class);
    cbAllSelectView = view;
    view.setOnClickListener(click);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settle_trolley, "field 'mTvSettleTrolley' and method 'onViewClicked'");
    target.mTvSettleTrolley = Utils.castView(view, R.id.tv_settle_trolley, "field 'mTvSettleTrolley'", TextView.class);
    tvSettleTrolleyView = view;
    view.setOnClickListener(click);
    target.mCBottom = Utils.findRequiredViewAsType(source, R.id.c_bottom, "field 'mCBottom'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BaseRefreshLayout.class);
    // Only the listener is bound here; the activity keeps no field for back or clear-disabled.
    titleBarBackView = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView.setOnClickListener(click);
    tvClearDisableView = Utils.findRequiredView(source, R.id.tv_clear_disable, "method 'onViewClicked'");
    tvClearDisableView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    ShoppingTrolleyActivity target = this.target;
    // A second unbind, or an unbind after a failed construction, ends here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvServer = null;
    target.mRecyclerDisable = null;
    target.mCDisableTitle = null;
    target.mTitleBarTitle = null;
    target.mTitleBarText = null;
    target.mRecyclerView = null;
    target.mCbAllSelect = null;
    target.mTvTotalMoney = null;
    target.mTvSettleTrolley = null;
    target.mCBottom = null;
    target.mRefreshLayout = null;

    // Each listener is removed because it refers to the activity; leaving it would keep the
    // activity reachable through the views.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    titleBarTextView.setOnClickListener(null);
    titleBarTextView = null;
    cbAllSelectView.setOnClickListener(null);
    cbAllSelectView = null;
    tvSettleTrolleyView.setOnClickListener(null);
    tvSettleTrolleyView = null;
    tvClearDisableView.setOnClickListener(null);
    tvClearDisableView = null;
  }
}
