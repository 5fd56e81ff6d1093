/*
 * Fills UserSellFragment's list and refresh layout fields from the inflated view by id, failing if
 * either view is missing; unbind clears them and may run only once.
 */
package com.cyratec.module.user.sell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class UserSellFragment_ViewBinding implements Unbinder {
  private UserSellFragment target;

  @UiThread
  public UserSellFragment_ViewBinding(UserSellFragment target, View source) {
    this.target = target;

    // Both views must exist in fragment_user_sell, since onViewCreated uses them right after
    // binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_sell, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_sell, "field 'mRefreshLayout'", BaseRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSellFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
