/*
 * Binds Certification2Activity's seven views by id and wires only the back button to onViewClicked
 * through a debounced listener. The action row is bound as a field only, because the activity sets
 * its click handling. unbind clears the fields, detaches the back listener and may be called once.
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

public class Certification2Activity_ViewBinding implements Unbinder {
  private Certification2Activity target;

  private View titleBarBackClickView;

  public Certification2Activity_ViewBinding(Certification2Activity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public Certification2Activity_ViewBinding(final Certification2Activity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.certification2_iv_state, "field 'mIvState'", ImageView.class);
    target.mTvState1 = Utils.findRequiredViewAsType(source, R.id.certification2_tv_state1, "field 'mTvState1'", TextView.class);
    target.mTvState2 = Utils.findRequiredViewAsType(source, R.id.certification2_tv_state2, "field 'mTvState2'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.certification2_tv_btn, "field 'mTvBtn'", TextView.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.certification2_ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mLlUpLoad = Utils.findRequiredViewAsType(source, R.id.certification2_ll_upLoad, "field 'mLlUpLoad'", LinearLayout.class);
    // The back button has no field in the activity; titleBarBackClickView holds it so unbind can
    // remove the listener.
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
    Certification2Activity target = this.target;
    // A null target marks the binding as already released, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mIvState = null;
    target.mTvState1 = null;
    target.mTvState2 = null;
    target.mTvBtn = null;
    target.mLlBtn = null;
    target.mLlUpLoad = null;

    // Clearing the listener drops its reference to the activity held through the captured target.
    titleBarBackClickView.setOnClickListener(null);
    titleBarBackClickView = null;
  }
}
