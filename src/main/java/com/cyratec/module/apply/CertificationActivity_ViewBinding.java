/*
 * Binds CertificationActivity's title, name and ID-number text views, plus three views that are
 * both fields and click targets: the two image views and the Next row. Each of those three is
 * found once, cast to its field type and given a debounced listener that calls onViewClicked. The
 * back button gets a listener only. Every clickable view is kept here so unbind can detach its
 * listener after clearing the activity's fields.
 */
package com.cyratec.module.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View shzmClickView;
  private View sffmClickView;
  private View nextClickView;
  private View titleBarBackClickView;

  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Searches the decor view, so this constructor needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mCertificationTvName = Utils.findRequiredViewAsType(source, R.id.certification_tv_name, "field 'mCertificationTvName'", TextView.class);
    target.mCertificationTvSfzh = Utils.findRequiredViewAsType(source, R.id.certification_tv_sfzh, "field 'mCertificationTvSfzh'", TextView.class);
    // For a view that is both field and click target, the description names both uses, so an error
    // for a missing id reports each. castView then checks the type and fails if the layout's view
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.certification_iv_shzm, "field 'mCertificationIvShzm' and method 'onViewClicked'");
    target.mCertificationIvShzm = Utils.castView(view, R.id.certification_iv_shzm, "field 'mCertificationIvShzm'", ImageView.class);
    shzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_iv_sffm, "field 'mCertificationIvSffm' and method 'onViewClicked'");
    target.mCertificationIvSffm = Utils.castView(view, R.id.certification_iv_sffm, "field 'mCertificationIvSffm'", ImageView.class);
    sffmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_ll_next, "field 'mCertificationLlNext' and method 'onViewClicked'");
    // The Next row is cast to LinearLayout; changing its view type in the layout requires changing
    // the field type as well.
    target.mCertificationLlNext = Utils.castView(view, R.id.certification_ll_next, "field 'mCertificationLlNext'", LinearLayout.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mCertificationTvName = null;
    target.mCertificationTvSfzh = null;
    target.mCertificationIvShzm = null;
    target.mCertificationIvSffm = null;
    target.mCertificationLlNext = null;

    shzmClickView.setOnClickListener(null);
    shzmClickView = null;
    sffmClickView.setOnClickListener(null);
    sffmClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    titleBarBackClickView.setOnClickListener(null);
    titleBarBackClickView = null;
  }
}
