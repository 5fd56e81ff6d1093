/*
 * Binds ClientGameFragment's recycler view: the constructor looks up the required view with id
 * recycler_view_game, and unbind clears that field and the stored target.
 */
package com.cyratec.module.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;

public class ClientGameFragment_ViewBinding implements Unbinder {
  private ClientGameFragment target;

  public ClientGameFragment_ViewBinding(ClientGameFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_game, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClientGameFragment target = this.target;
    // A second unbind call throws here because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
