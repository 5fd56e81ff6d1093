/*
 * Connects Filter1Activity's fields to its layout by looking up six views under the given root.
 * The back and confirm text views also get debounced listeners that call the activity's
 * onViewClicked. unbind nulls the fields, detaches both listeners and throws if called twice.
 */
package com.cyratec.module.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class Filter1Activity_ViewBinding implements Unbinder {
  private Filter1Activity target;

  private View view7f0903d1;

  private View view7f0903d0;

  /**
   * Uses the window's decor view as root, so the content view must already be set.
   */
  public Filter1Activity_ViewBinding(Filter1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Filter1Activity_ViewBinding(final Filter1Activity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // tv_back and tv_confirm are the ids onViewClicked switches on, and they are the only views
    // here given a listener. The title bar back image is bound as a field without one.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTv' and method 'onViewClicked'");
    target.mTv = Utils.castView(view, R.id.tv_back, "field 'mTv'", TextView.class);
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBarBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'mTitleBarBack'", ImageView.class);
    target.mTitleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'mTitleBarRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    Filter1Activity target = this.target;
    // Clearing target before the fields makes a repeated call fail here instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mRecyclerView = null;
    target.mTv = null;
    target.mTvConfirm = null;
    target.mTitleBarBack = null;
    target.mTitleBarRight = null;

    // view7f0903d1 and view7f0903d0 hold the two clickable views, so their listeners can still be
    // removed after the activity's fields are null.
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
  }
}
