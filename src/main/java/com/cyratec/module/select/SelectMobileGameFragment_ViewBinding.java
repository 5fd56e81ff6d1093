/*
 * Generated ButterKnife binding that, given the fragment and its inflated root, looks up six views
 * by id into the fragment's fields and wires the c_search view to onClick. Each lookup throws if
 * the id is missing or of the wrong type, so the layout must contain all of them. unbind clears
 * the fields and the click listener, and a second unbind throws.
 */
package com.cyratec.module.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.NoNetworkView;
import com.cyratec.view.SideBar;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class SelectMobileGameFragment_ViewBinding implements Unbinder {
  private SelectMobileGameFragment target;

  /**
   * Kept only so unbind can detach the click listener from it.
   */
  private View cSearchView;

  public SelectMobileGameFragment_ViewBinding(final SelectMobileGameFragment target, View source) {
    this.target = target;

    View view;
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mTvLetterDialog = Utils.findRequiredViewAsType(source, R.id.tv_letter_dialog, "field 'mTvLetterDialog'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_mobile_game, "field 'mRefreshLayout'", BaseRefreshLayout.class);
    target.mNoNetwork = Utils.findRequiredViewAsType(source, R.id.mobile_game_no_network, "field 'mNoNetwork'", NoNetworkView.class);
    view = Utils.findRequiredView(source, R.id.c_search, "method 'onClick'");
    cSearchView = view;
    // The debouncing listener drops a repeat click that arrives before the next frame, so onClick
    // is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMobileGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSideBar = null;
    target.mTvLetterDialog = null;
    target.mRecyclerView = null;
    target.mTvSearch = null;
    target.mRefreshLayout = null;
    target.mNoNetwork = null;

    // Detaching the listener lets the view stop holding a reference to the fragment after unbind.
    cSearchView.setOnClickListener(null);
    cSearchView = null;
  }
}
