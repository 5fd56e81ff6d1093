/*
 * Connects FeedbackActivity's view fields to views found under a root view, and sends clicks on
 * the back button and the confirm button to the activity's onViewClicked. The constructor fills
 * the eight fields and registers both listeners. unbind later clears the fields and detaches the
 * listeners. unbind works only once.
 */
package com.cyratec.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View titleBarBackView;

  private View btnConfirmView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the search root, so this constructor must run after
    // setContentView, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    // Each required lookup throws if source has no view with that id or the view is not of the
    // given type. The quoted text names the field in that error.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'mTvSurplus'", TextView.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", TextView.class);
    target.mEtInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'mEtInputAccount'", EditText.class);
    target.mIvUserQq = Utils.findRequiredViewAsType(source, R.id.iv_user_qq, "field 'mIvUserQq'", TextView.class);
    target.mEtInputAccountQq = Utils.findRequiredViewAsType(source, R.id.et_input_account_qq, "field 'mEtInputAccountQq'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, and the activity tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind is rejected here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mEtContent = null;
    target.mTvSurplus = null;
    target.mIvUser = null;
    target.mEtInputAccount = null;
    target.mIvUserQq = null;
    target.mEtInputAccountQq = null;
    target.mRadioGroup = null;

    // Detaching the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
