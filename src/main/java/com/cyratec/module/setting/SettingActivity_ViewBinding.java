/*
 * Binds the settings screen's views into SettingActivity fields and routes their clicks to one
 * handler, then undoes both on demand. The constructor looks up each view by resource id under a
 * root view and stores it in the activity's field. For clickable views it also keeps its own
 * reference and installs a debouncing listener that calls target.onViewClicked with the clicked
 * view. unbind must follow the constructor, once: it clears the activity's fields, then detaches
 * every listener this object installed. Lookups throw on a missing id, so binding stops at the
 * first absent view, leaving earlier fields set.
 */
package com.cyratec.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;

/**
 * Holds the bound activity and, for each view given a click listener, a private reference that
 * exists only so unbind can remove that listener.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null and relies on that to reject
   * a second call.
   */
  private SettingActivity target;

  /**
   * Each of these view fields is written once in the constructor, just before its listener is set,
   * and read once in unbind to clear that listener.
   */
  private View view2131296937;

  private View view2131296461;

  private View view2131297283;

  private View view2131296484;

  private View view2131297363;

  private View view2131297284;

  private View view2131297364;

  private View view2131297281;

  private View view2131297279;

  private View view2131297277;

  private View view2131297280;

  private View view2131297278;

  private View view2131297276;

  private View view2131296462;

  private View view2131296938;

  private View view2131296430;

  private View view2131297399;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window; the
   * activity's content must already be in place, or the first required lookup throws.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order: plain fields go through findRequiredViewAsType, clickable ones through
   * findRequiredView then castView, so the untyped view can also take a listener. The description
   * strings only feed the exception message when an id is missing or has the wrong type.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into a dedicated field before the next
    // lookup overwrites it.
    View view;
    // Throws IllegalStateException naming mTitleBarTitle if no view with this id is under source,
    // or if the view found is not a TextView.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTvLatestVersion = Utils.findRequiredViewAsType(source, R.id.tv_latest_version, "field 'mTvLatestVersion'", TextView.class);
    // The description names both the field and the method because this view serves both, so a
    // missing id is reported with both names.
    view = Utils.findRequiredView(source, R.id.tb_note_pay, "field 'mTbNotePay' and method 'onViewClicked'");
    // castView checks the type after the lookup, so the same untyped reference can be kept below
    // for listener removal.
    target.mTbNotePay = Utils.castView(view, R.id.tb_note_pay, "field 'mTbNotePay'", ToggleButton.class);
    // Kept so unbind can still reach this view after it has nulled the activity's field.
    view2131297363 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable is
    // still pending on the main thread. That flag is shared by all such listeners, so two
    // different views tapped together yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same method with itself, so onViewClicked has to
        // tell them apart from the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_note_send, "field 'mTbNoteSend' and method 'onViewClicked'");
    target.mTbNoteSend = Utils.castView(view, R.id.tb_note_send, "field 'mTbNoteSend'", ToggleButton.class);
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same sequence as the two note toggles above: lookup, typed field, own reference, then a
    // listener calling the shared handler.
    view = Utils.findRequiredView(source, R.id.setting_tbtn_switch, "field 'mSettingTbtnSwitch' and method 'onViewClicked'");
    target.mSettingTbtnSwitch = Utils.castView(view, R.id.setting_tbtn_switch, "field 'mSettingTbtnSwitch'", ToggleButton.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout-only fields: bound for the activity to use but given no listener here, so unbind only
    // nulls them.
    target.mCNotePayLlChoose = Utils.findRequiredViewAsType(source, R.id.c_note_pay_ll_choose, "field 'mCNotePayLlChoose'", LinearLayout.class);
    target.mCNoteSendLlChoose = Utils.findRequiredViewAsType(source, R.id.c_note_send_ll_choose, "field 'mCNoteSendLlChoose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_tbtn_sure_goods, "field 'mSettingTbtnSureGoods' and method 'onViewClicked'");
    target.mSettingTbtnSureGoods = Utils.castView(view, R.id.setting_tbtn_sure_goods, "field 'mSettingTbtnSureGoods'", ToggleButton.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of these lookups only decides which missing id is reported first, since each one
    // throws independently.
    target.mCNotePay = Utils.findRequiredViewAsType(source, R.id.c_note_pay, "field 'mCNotePay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_ll_guarantee_order_pay, "field 'mSettingLlGuaranteeOrderPay' and method 'onViewClicked'");
    target.mSettingLlGuaranteeOrderPay = Utils.castView(view, R.id.setting_ll_guarantee_order_pay, "field 'mSettingLlGuaranteeOrderPay'", LinearLayout.class);
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_consignment_order_pay, "field 'mSettingLlConsignmentOrderPay' and method 'onViewClicked'");
    target.mSettingLlConsignmentOrderPay = Utils.castView(view, R.id.setting_ll_consignment_order_pay, "field 'mSettingLlConsignmentOrderPay'", LinearLayout.class);
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_account_order_pay, "field 'mSettingLlAccountOrderPay' and method 'onViewClicked'");
    target.mSettingLlAccountOrderPay = Utils.castView(view, R.id.setting_ll_account_order_pay, "field 'mSettingLlAccountOrderPay'", LinearLayout.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCNoteSend = Utils.findRequiredViewAsType(source, R.id.c_note_send, "field 'mCNoteSend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_ll_guarantee_order_done, "field 'mSettingLlGuaranteeOrderDone' and method 'onViewClicked'");
    target.mSettingLlGuaranteeOrderDone = Utils.castView(view, R.id.setting_ll_guarantee_order_done, "field 'mSettingLlGuaranteeOrderDone'", LinearLayout.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_consignment_order_done, "field 'mSettingLlConsignmentOrderDone' and method 'onViewClicked'");
    target.mSettingLlConsignmentOrderDone = Utils.castView(view, R.id.setting_ll_consignment_order_done, "field 'mSettingLlConsignmentOrderDone'", LinearLayout.class);
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ll_account_order_done, "field 'mSettingLlAccountOrderDone' and method 'onViewClicked'");
    target.mSettingLlAccountOrderDone = Utils.castView(view, R.id.setting_ll_account_order_done, "field 'mSettingLlAccountOrderDone'", LinearLayout.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another field-only view; nothing in this class writes to it or listens to it.
    target.mSettingRlSureGoods = Utils.findRequiredViewAsType(source, R.id.setting_rl_sure_goods, "field 'mSettingRlSureGoods'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.c_clear_cache, "field 'mCClearCache' and method 'onViewClicked'");
    target.mCClearCache = Utils.castView(view, R.id.c_clear_cache, "field 'mCClearCache'", LinearLayout.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_check_update, "field 'mCCheckUpdate' and method 'onViewClicked'");
    target.mCCheckUpdate = Utils.castView(view, R.id.c_check_update, "field 'mCCheckUpdate'", LinearLayout.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_modify_pass, "field 'mCModifyPass' and method 'onViewClicked'");
    target.mCModifyPass = Utils.castView(view, R.id.c_modify_pass, "field 'mCModifyPass'", LinearLayout.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to Button rather than LinearLayout; if the layout declares another type for this id,
    // castView throws.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onViewClicked'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views only get fields; nothing in this class sets their content.
    target.mSettingTvGuaranteeOrderPay = Utils.findRequiredViewAsType(source, R.id.setting_tv_guarantee_order_pay, "field 'mSettingTvGuaranteeOrderPay'", TextView.class);
    target.mSettingTvConsignmentOrderPay = Utils.findRequiredViewAsType(source, R.id.setting_tv_consignment_order_pay, "field 'mSettingTvConsignmentOrderPay'", TextView.class);
    target.mSettingTvAccountOrderPay = Utils.findRequiredViewAsType(source, R.id.setting_tv_account_order_pay, "field 'mSettingTvAccountOrderPay'", TextView.class);
    target.mSettingTvGuaranteeOrderDone = Utils.findRequiredViewAsType(source, R.id.setting_tv_guarantee_order_done, "field 'mSettingTvGuaranteeOrderDone'", TextView.class);
    target.mSettingTvConsignmentOrderDone = Utils.findRequiredViewAsType(source, R.id.setting_tv_consignment_order_done, "field 'mSettingTvConsignmentOrderDone'", TextView.class);
    target.mSettingTvAccountOrderDone = Utils.findRequiredViewAsType(source, R.id.setting_tv_account_order_done, "field 'mSettingTvAccountOrderDone'", TextView.class);
    // Field-only like the text views above, bound before the two agree rows.
    target.mSettingTvStatus = Utils.findRequiredViewAsType(source, R.id.setting_tv_status, "field 'mSettingTvStatus'", TextView.class);
    // Both agree rows route to the shared handler, like the setting rows above.
    view = Utils.findRequiredView(source, R.id.ll_agree1, "field 'llAgree1' and method 'onViewClicked'");
    target.llAgree1 = Utils.castView(view, R.id.ll_agree1, "field 'llAgree1'", LinearLayout.class);
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree2, "field 'llAgree2' and method 'onViewClicked'");
    target.llAgree2 = Utils.castView(view, R.id.ll_agree2, "field 'llAgree2'", LinearLayout.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // togglePush gets a field but no listener here, unlike the other toggles, so this class does
    // not route its clicks to onViewClicked.
    target.togglePush = Utils.findRequiredViewAsType(source, R.id.toggle_push, "field 'togglePush'", ToggleButton.class);
    // Bound only for its click: the activity has no field for this back view, so unbind removes
    // its listener but has no field to clear.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs at most once per binding. It releases the views and the listeners whose anonymous classes
   * capture target, so the views no longer hold a path back to the activity.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target null and throws, because the first call already cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, a repeat call would still be
    // rejected.
    this.target = null;

    // Nulled in the order they were bound; each assignment is independent, so the order has no
    // effect.
    target.mTitleBarTitle = null;
    target.mTvLatestVersion = null;
    target.mTbNotePay = null;
    target.mTbNoteSend = null;
    target.mSettingTbtnSwitch = null;
    target.mCNotePayLlChoose = null;
    target.mCNoteSendLlChoose = null;
    target.mSettingTbtnSureGoods = null;
    target.mCNotePay = null;
    target.mSettingLlGuaranteeOrderPay = null;
    target.mSettingLlConsignmentOrderPay = null;
    target.mSettingLlAccountOrderPay = null;
    target.mCNoteSend = null;
    target.mSettingLlGuaranteeOrderDone = null;
    target.mSettingLlConsignmentOrderDone = null;
    target.mSettingLlAccountOrderDone = null;
    target.mSettingRlSureGoods = null;
    target.mCClearCache = null;
    target.mCCheckUpdate = null;
    target.mCModifyPass = null;
    target.mBtnLogout = null;
    target.mSettingTvGuaranteeOrderPay = null;
    target.mSettingTvConsignmentOrderPay = null;
    target.mSettingTvAccountOrderPay = null;
    target.mSettingTvGuaranteeOrderDone = null;
    target.mSettingTvConsignmentOrderDone = null;
    target.mSettingTvAccountOrderDone = null;
    target.mSettingTvStatus = null;
    target.llAgree1 = null;
    target.llAgree2 = null;
    target.togglePush = null;

    // Listeners are removed through this object's own references because the activity fields were
    // cleared above. Without this step the views would keep their listeners, and through them
    // target.
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    // The back view is detached last; it has no activity field, so this reference is the only way
    // this class can reach it.
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
  }
}
