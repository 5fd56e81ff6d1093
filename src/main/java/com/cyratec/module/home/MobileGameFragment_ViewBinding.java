/*
 * Assigns the fragment's RecyclerView from recycler_view_game in the inflated view and clears it
 * on unbind. A second unbind throws IllegalStateException.
 */
package com.cyratec.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;

public class MobileGameFragment_ViewBinding implements Unbinder {
  private MobileGameFragment target;

  public MobileGameFragment_ViewBinding(MobileGameFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_game, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MobileGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
