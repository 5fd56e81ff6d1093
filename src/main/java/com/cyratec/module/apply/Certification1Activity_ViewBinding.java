/*
 * Connects Certification1Activity to its layout. The title, name and ID-number TextViews are
 * looked up by id and assigned to the activity's fields. The back button, Next row and support
 * link each get a debounced listener that forwards to onViewClicked. The click views are kept here
 * so unbind can detach their listeners and clear every reference.
 */
package com.cyratec.module.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class Certification1Activity_ViewBinding implements Unbinder {
  private Certification1Activity target;

  private View titleBarBackClickView;
  private View nextClickView;
  private View kefuClickView;

  public Certification1Activity_ViewBinding(Certification1Activity target) {
    // The one-argument form searches the window's decor view, so it works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public Certification1Activity_ViewBinding(final Certification1Activity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mCertification1TvName = Utils.findRequiredViewAsType(source, R.id.certification1_tv_name, "field 'mCertification1TvName'", TextView.class);
    target.mCertification1TvSfzh = Utils.findRequiredViewAsType(source, R.id.certification1_tv_sfzh, "field 'mCertification1TvSfzh'", TextView.class);
    // findRequiredView throws with this description if the id is missing from the layout;
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification1_ll_next, "method 'onViewClicked'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification1_tv_kefu, "method 'onViewClicked'");
    kefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Certification1Activity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second unbind throws instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mCertification1TvName = null;
    target.mCertification1TvSfzh = null;

    titleBarBackClickView.setOnClickListener(null);
    titleBarBackClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    kefuClickView.setOnClickListener(null);
    kefuClickView = null;
  }
}
