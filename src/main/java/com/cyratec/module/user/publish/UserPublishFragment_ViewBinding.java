/*
 * Connects UserPublishFragment's view fields to the views in its inflated layout and routes
 * bottom-bar clicks to its onClick. The constructor looks up each required view by ID and assigns
 * it to the fragment. The delete, up-shelf, down-shelf and select-all views also get a debouncing
 * click listener and are kept here so that unbind can detach them. unbind clears the fragment's
 * fields and these listeners, and a second call throws.
 */
package com.cyratec.module.user.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.refresh.BaseRefreshLayout;

public class UserPublishFragment_ViewBinding implements Unbinder {
  private UserPublishFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove the listeners after those
   * fields are set to null.
   */
  private View cDeleteView;

  private View cUpShelfView;

  private View cDownShelfView;

  private View cbAllSelectView;

  public UserPublishFragment_ViewBinding(UserPublishFragment target, View source) {
    this.target = target;

    // Required lookups throw if the ID is missing from the layout, so layout and fields must stay
    // in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BaseRefreshLayout.class);
    target.mCBottom = Utils.findRequiredView(source, R.id.c_bottom, "field 'mCBottom'");
    View view;
    view = Utils.findRequiredView(source, R.id.c_delete, "field 'mCDelete' and method 'onClick'");
    target.mCDelete = view;
    cDeleteView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_up_shelf, "field 'mCUpShelf' and method 'onClick'");
    target.mCUpShelf = view;
    cUpShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_down_shelf, "field 'mCDownShelf' and method 'onClick'");
    target.mCDownShelf = view;
    cDownShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_all_select, "field 'mCbAllSelect' and method 'onClick'");
    // The select-all view is cast to CheckBox for the typed field, while the plain view reference
    // keeps the listener.
    target.mCbAllSelect = Utils.castView(view, R.id.cb_all_select, "field 'mCbAllSelect'", CheckBox.class);
    cbAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserPublishFragment target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mCBottom = null;
    target.mCDelete = null;
    target.mCUpShelf = null;
    target.mCDownShelf = null;
    target.mCbAllSelect = null;

    cDeleteView.setOnClickListener(null);
    cDeleteView = null;
    cUpShelfView.setOnClickListener(null);
    cUpShelfView = null;
    cDownShelfView.setOnClickListener(null);
    cDownShelfView = null;
    cbAllSelectView.setOnClickListener(null);
    cbAllSelectView = null;
  }
}
