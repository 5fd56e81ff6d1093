/*
 * Connects LoginActivity's annotated fields to views under a root view, sends their clicks to
 * onViewClicked, and undoes both in unbind. The constructor looks up each required view and casts
 * it to its field's type. Each clickable view is also kept in a private field so unbind can later
 * remove its listener. unbind may run only once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.cyratec.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value means the bindings were
   * already released.
   */
  private LoginActivity target;

  /**
   * These eight fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131297404;

  private View view2131296854;

  private View view2131296893;

  private View view2131296876;

  private View view2131297399;

  private View view2131296429;

  private View view2131297489;

  private View view2131297564;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView, as
    // LoginActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired and castView calls fail when a view is missing or has another type; the
    // string arguments name the field or method that error refers to.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    // title_bar_text serves both a field and the click handler, so a single lookup is cast for the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.title_bar_text, "field 'mTitleBarText' and method 'onViewClicked'");
    target.mTitleBarText = Utils.castView(view, R.id.title_bar_text, "field 'mTitleBarText'", TextView.class);
    view2131297404 = view;
    // DebouncingOnClickListener drops a click that arrives right after another bound click, so a
    // quick double tap on btn_login sends one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'mEtInputAccount'", EditText.class);
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'mEtInputPwd'", EditText.class);
    target.mEtInputCheck = Utils.findRequiredViewAsType(source, R.id.et_input_check, "field 'mEtInputCheck'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_get_check_code, "field 'mIvCode' and method 'onViewClicked'");
    target.mIvCode = Utils.castView(view, R.id.iv_get_check_code, "field 'mIvCode'", ImageView.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_image_check is bound as a plain View without a listener; LoginActivity only changes its
    // visibility.
    target.mCCheckCode = Utils.findRequiredView(source, R.id.rl_image_check, "field 'mCCheckCode'");
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'mCWeChat' and method 'onViewClicked'");
    target.mCWeChat = view;
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mCQq' and method 'onViewClicked'");
    target.mCQq = view;
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_login_check, "field 'cbCheck'", CheckBox.class);
    // The last four views are bound only for clicks, so no target field receives them.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_login, "method 'onViewClicked'");
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target fields releases the activity's view references; each listener is removed
    // before the field holding that view is cleared.
    target.mTitleBarTitle = null;
    target.mTitleBarText = null;
    target.mEtInputAccount = null;
    target.mEtInputPwd = null;
    target.mEtInputCheck = null;
    target.mIvCode = null;
    target.mCCheckCode = null;
    target.mCWeChat = null;
    target.mCQq = null;
    target.tv_agree = null;
    target.cbCheck = null;

    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
  }
}
