/*
 * Binds the fragment's recycler view and refresh layout to their layout ids; the lookup fails if
 * either view is missing.
 */
package com.cyratec.module.user.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class UserBuyCardFragment_ViewBinding implements Unbinder {
  private UserBuyCardFragment target;

  public UserBuyCardFragment_ViewBinding(UserBuyCardFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_buy_card, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_buy_card, "field 'mRefreshLayout'", BaseRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserBuyCardFragment target = this.target;
    // unbind clears both fields and may run only once, because a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
