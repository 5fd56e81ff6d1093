/*
 * Connects ChargeActivity to its layout. It looks up each required view by id, assigns it to the
 * activity's fields and sends clicks on the amount field, both pay buttons and the back button to
 * onViewClicked. ButterKnife.bind creates it in onCreate, and unbind reverses every assignment and
 * listener; unbind may run only once.
 */
package com.cyratec.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  private View etInputMoneyView;
  private View cWeChatView;
  private View cAliPayView;
  /**
   * The click-listening views are kept so that unbind can detach their listeners.
   */
  private View titleBarBackView;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description, if the id is missing from the layout. A
    // renamed id therefore fails at bind time rather than later as a null field.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_input_money, "field 'mEtInputMoney' and method 'onViewClicked'");
    target.mEtInputMoney = Utils.castView(view, R.id.et_input_money, "field 'mEtInputMoney'", EditText.class);
    etInputMoneyView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on a
    // pay button does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'mRb3'", RadioButton.class);
    target.mRb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'mRb4'", RadioButton.class);
    target.mRb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'mRb5'", RadioButton.class);
    target.mRb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'mRb6'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.c_we_chat, "field 'mCWeChat' and method 'onViewClicked'");
    target.mCWeChat = view;
    cWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_ali_pay, "field 'mCAliPay' and method 'onViewClicked'");
    target.mCAliPay = view;
    cAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // A second call to unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitle = null;
    target.mEtInputMoney = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRb5 = null;
    target.mRb6 = null;
    target.mCWeChat = null;
    target.mCAliPay = null;

    // Detaching the listeners drops their reference to the activity, which they hold through
    // target.
    etInputMoneyView.setOnClickListener(null);
    etInputMoneyView = null;
    cWeChatView.setOnClickListener(null);
    cWeChatView = null;
    cAliPayView.setOnClickListener(null);
    cAliPayView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
