/*
 * Generated ButterKnife binding that fills SelectServerFragment's list, no-network view and data
 * container from the root view, throwing if any id is missing or of the wrong type. It sets no
 * listeners. unbind only nulls the three fields and throws if the bindings were already cleared.
 */
package com.cyratec.module.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.NoNetworkView;

public class SelectServerFragment_ViewBinding implements Unbinder {
  private SelectServerFragment target;

  public SelectServerFragment_ViewBinding(SelectServerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.select_type_no_network, "field 'mNoNetwork'", NoNetworkView.class);
    target.mFlData = Utils.findRequiredViewAsType(source, R.id.select_type_fl_data, "field 'mFlData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SelectServerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoNetwork = null;
    target.mFlData = null;
  }
}
