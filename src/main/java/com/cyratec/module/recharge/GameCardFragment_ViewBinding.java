/*
 * Binds GameCardFragment's views from the inflated layout that onCreateView passes in, and
 * forwards debounced clicks on the search container to onClick. unbind clears the four view fields
 * and that listener, and throws if called a second time.
 */
package com.cyratec.module.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.SideBar;

public class GameCardFragment_ViewBinding implements Unbinder {
  private GameCardFragment target;

  /**
   * Kept only so unbind can remove the search container's listener; the fragment has no field for
   * that view.
   */
  private View viewSearch;

  public GameCardFragment_ViewBinding(final GameCardFragment target, View source) {
    this.target = target;

    View view;
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mTvLetterDialog = Utils.findRequiredViewAsType(source, R.id.tv_letter_dialog, "field 'mTvLetterDialog'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.c_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GameCardFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSideBar = null;
    target.mTvLetterDialog = null;
    target.mRecyclerView = null;
    target.mTvSearch = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
