/*
 * Looks up the fragment's five input and button views by id, stores each in its field, and gives
 * each one a debounced click listener. Every listener passes the tapped view to onViewClicked,
 * which switches on its id to decide what to do. unbind clears the fields first, then detaches
 * every listener, and throws if it is called a second time.
 */
package com.cyratec.module.user.fund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

public class UserBankFragment_ViewBinding implements Unbinder {
  private UserBankFragment target;

  private View viewEtTrueName;

  private View viewEtIdCard;

  private View viewTvDepositBank;

  private View viewEtBankCard;

  private View viewBtnSave;

  /**
   * source is the fragment's inflated root view, so lookups search only the fragment's own layout.
   */
  public UserBankFragment_ViewBinding(final UserBankFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView fails when the view found
    // is not the declared type.
    view = Utils.findRequiredView(source, R.id.et_true_name, "field 'mEtTrueName' and method 'onViewClicked'");
    target.mEtTrueName = Utils.castView(view, R.id.et_true_name, "field 'mEtTrueName'", EditText.class);
    viewEtTrueName = view;
    // Passes the tapped view itself, so one handler can serve all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_id_card, "field 'mEtIdCard' and method 'onViewClicked'");
    target.mEtIdCard = Utils.castView(view, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    viewEtIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit_bank, "field 'mTvDepositBank' and method 'onViewClicked'");
    target.mTvDepositBank = Utils.castView(view, R.id.tv_deposit_bank, "field 'mTvDepositBank'", TextView.class);
    viewTvDepositBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_bank_card, "field 'mEtBankCard' and method 'onViewClicked'");
    target.mEtBankCard = Utils.castView(view, R.id.et_bank_card, "field 'mEtBankCard'", EditText.class);
    viewEtBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserBankFragment target = this.target;
    // Clearing target first makes any later call fail fast instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTrueName = null;
    target.mEtIdCard = null;
    target.mTvDepositBank = null;
    target.mEtBankCard = null;
    target.mBtnSave = null;

    // Removing the listeners keeps the detached views from calling back into the fragment after
    // unbinding.
    viewEtTrueName.setOnClickListener(null);
    viewEtTrueName = null;
    viewEtIdCard.setOnClickListener(null);
    viewEtIdCard = null;
    viewTvDepositBank.setOnClickListener(null);
    viewTvDepositBank = null;
    viewEtBankCard.setOnClickListener(null);
    viewEtBankCard = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
