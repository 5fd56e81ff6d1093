/*
 * Wires RegisterActivity's views to its fields and its click handler. The constructor looks up
 * each view by id under the given root and assigns the package-private fields. It gives eight
 * views a DebouncingOnClickListener that forwards to onViewClicked, which then switches on the
 * view id. The eight views that get a listener are also kept in the view fields so unbind can
 * detach the listeners; unbind clears everything and may run only once.
 */
package com.cyratec.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private RegisterActivity target;

  private View view2131297404;

  private View view2131296861;

  private View view2131297491;

  private View view2131296434;

  private View view2131296893;

  private View view2131296876;

  private View view2131297399;

  private View view2131297563;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so it has to run after setContentView or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView. The quoted text names the field
    // in that error message.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast, and the raw
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_bar_text, "field 'mTitleBarText' and method 'onViewClicked'");
    target.mTitleBarText = Utils.castView(view, R.id.title_bar_text, "field 'mTitleBarText'", TextView.class);
    view2131297404 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'mEtInputAccount'", EditText.class);
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'mEtInputPwd'", EditText.class);
    target.mEtImageCheck = Utils.findRequiredViewAsType(source, R.id.et_image_check, "field 'mEtImageCheck'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_image_check_code, "field 'mIvCode' and method 'onViewClicked'");
    target.mIvCode = Utils.castView(view, R.id.iv_image_check_code, "field 'mIvCode'", ImageView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInputCheck = Utils.findRequiredViewAsType(source, R.id.et_input_check, "field 'mEtInputCheck'", EditText.class);
    // The captcha container is bound as a plain View with no click handler. Only its visibility is
    // used.
    target.mCCheckCode = Utils.findRequiredView(source, R.id.rl_image_check, "field 'mCCheckCode'");
    view = Utils.findRequiredView(source, R.id.tv_get_check_code, "field 'mTvGetPhoneCode' and method 'onViewClicked'");
    target.mTvGetPhoneCode = Utils.castView(view, R.id.tv_get_check_code, "field 'mTvGetPhoneCode'", TextView.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat and QQ targets are plain Views that serve both as click targets and as the views
    // doGetHideWeChat shows or hides.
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
    // The back button and protocol link have click handlers but no field.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131297563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of failing on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it holds no views after unbind.
    target.mTitleBarTitle = null;
    target.mTitleBarText = null;
    target.mEtInputAccount = null;
    target.mEtInputPwd = null;
    target.mEtImageCheck = null;
    target.mIvCode = null;
    target.mEtInputCheck = null;
    target.mCCheckCode = null;
    target.mTvGetPhoneCode = null;
    target.mBtnRegister = null;
    target.mCWeChat = null;
    target.mCQq = null;

    // Each listener is removed so the detached views can no longer call into the activity.
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297563.setOnClickListener(null);
    view2131297563 = null;
  }
}
