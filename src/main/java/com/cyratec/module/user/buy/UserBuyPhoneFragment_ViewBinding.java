/*
 * Finds the phone-order list fragment's recycler view and refresh layout under the given root and
 * assigns them to its fields, throwing if either is missing or of the wrong type. unbind nulls
 * both fields and may run only once.
 */
package com.cyratec.module.user.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class UserBuyPhoneFragment_ViewBinding implements Unbinder {
  private UserBuyPhoneFragment target;

  public UserBuyPhoneFragment_ViewBinding(UserBuyPhoneFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_buy_phone, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_buy_phone, "field 'mRefreshLayout'", BaseRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserBuyPhoneFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
