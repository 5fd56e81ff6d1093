/*
 * Binds the withdrawal result screen: it looks up six required text views into the activity's
 * fields. It routes clicks on the back button and the complete button to the activity's
 * onViewClicked, which switches on view id. unbind() undoes this once and rejects a second call.
 */
package com.cyratec.module.user.fund;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class WithdrawResultActivity_ViewBinding implements Unbinder {
  private WithdrawResultActivity target;

  /**
   * Held only so unbind() can remove their listeners; the activity has no fields for these two
   * views.
   */
  private View titleBarBackView;
  private View btnCompleteView;

  public WithdrawResultActivity_ViewBinding(WithdrawResultActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawResultActivity_ViewBinding(final WithdrawResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rate_money, "field 'mTvRateMoney'", TextView.class);
    target.mTvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'mTvRealMoney'", TextView.class);
    // Both click targets use the same debounced forwarding, which drops quick repeat taps.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawResultActivity target = this.target;
    // Nulling target before clearing anything makes a second call throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTvTime = null;
    target.mTvBank = null;
    target.mTvMoney = null;
    target.mTvRateMoney = null;
    target.mTvRealMoney = null;

    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
