/*
 * Looks up the fragment's RecyclerView, no-network view and data FrameLayout in the given view
 * tree and assigns them to its fields; no click listeners are set. unbind nulls those fields and
 * throws IllegalStateException if called a second time.
 */
package com.cyratec.module.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.NoNetworkView;

public class SelectAreaFragment_ViewBinding implements Unbinder {
  private SelectAreaFragment target;

  public SelectAreaFragment_ViewBinding(SelectAreaFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.select_type_no_network, "field 'mNoNetwork'", NoNetworkView.class);
    target.mFlData = Utils.findRequiredViewAsType(source, R.id.select_type_fl_data, "field 'mFlData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SelectAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoNetwork = null;
    target.mFlData = null;
  }
}
