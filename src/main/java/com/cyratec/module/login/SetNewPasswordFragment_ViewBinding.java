/*
 * Connects a SetNewPasswordFragment to its inflated layout. The constructor finds each required
 * view by id and stores it in the fragment's fields. It also sends clicks on the back view and the
 * complete button to the fragment's onViewClicked. unbind clears those fields and removes both
 * listeners, and it can run only once per binding.
 */
package com.cyratec.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class SetNewPasswordFragment_ViewBinding implements Unbinder {
  private SetNewPasswordFragment target;

  /**
   * Keeps the title_bar_back view so unbind can remove its click listener.
   */
  private View view2131297399;

  /**
   * Keeps the btn_complete view so unbind can remove its click listener.
   */
  private View view2131296421;

  public SetNewPasswordFragment_ViewBinding(final SetNewPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title,
        "field 'mTitleBarTitle'", TextView.class);
    target.mEtInputPwd =
        Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'mEtInputPwd'",
            EditText.class);
    target.mEtInputRePwd =
        Utils.findRequiredViewAsType(source, R.id.et_input_re_pwd, "field 'mEtInputRePwd'",
            EditText.class);
    target.mIvDisplayPass = Utils.findRequiredViewAsType(source, R.id.cb_display_pass,
        "field 'mIvDisplayPass'", CheckBox.class);
    target.mCbDisplayPassAgain =
        Utils.findRequiredViewAsType(source, R.id.cb_display_pass_again, "field 'mCbDisplayPassAgain'",
            CheckBox.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    // The debouncing listener ignores a click that comes before it is re-enabled, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind() {
    SetNewPasswordFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mEtInputPwd = null;
    target.mEtInputRePwd = null;
    target.mIvDisplayPass = null;
    target.mCbDisplayPassAgain = null;

    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
