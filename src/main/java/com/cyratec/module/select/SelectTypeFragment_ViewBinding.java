/*
 * Connects a SelectTypeFragment to views in its inflated layout. The constructor looks up the
 * recycler view, the no-network view and the data frame by id and assigns them to the fragment's
 * fields, and unbind clears them again.
 */
package com.cyratec.module.select;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.NoNetworkView;

public class SelectTypeFragment_ViewBinding implements Unbinder {
  private SelectTypeFragment target;

  @UiThread
  public SelectTypeFragment_ViewBinding(SelectTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.select_type_no_network, "field 'mNoNetwork'", NoNetworkView.class);
    target.mFlData = Utils.findRequiredViewAsType(source, R.id.select_type_fl_data, "field 'mFlData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SelectTypeFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoNetwork = null;
    target.mFlData = null;
  }
}
