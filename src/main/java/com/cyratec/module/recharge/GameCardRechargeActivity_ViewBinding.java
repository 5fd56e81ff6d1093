/*
 * Binds the game-card recharge screen's views into fields of GameCardRechargeActivity and sends
 * clicks on nine of them to the activity's one onViewClicked handler, which tells them apart by
 * view id. The two-argument constructor does every lookup. The one-argument form uses the window's
 * decor view as the root, so it only works after the activity has set its content view. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. unbind
 * clears the activity's fields and those listeners, and may run only once.
 */
package com.cyratec.module.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratec.R;
import com.cyratec.view.NoTouchLinearLayout;

public class GameCardRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private GameCardRechargeActivity target;

  /**
   * This field and the eight View fields below keep the clickable views only so that unbind can
   * remove their listeners.
   */
  private View view2131297399;

  private View view2131296752;

  private View view2131296750;

  private View view2131296753;

  private View view2131296748;

  private View view2131296757;

  private View view2131296756;

  private View view2131296760;

  private View view2131296744;

  public GameCardRechargeActivity_ViewBinding(GameCardRechargeActivity target) {
    // Uses the decor view as the lookup root, so every id below must be somewhere in the window's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public GameCardRechargeActivity_ViewBinding(final GameCardRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout missing any id here fails at bind time.
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    // Clickable views are found first and cast afterwards, because the raw View is needed both for
    // the field and for the listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'mTitleBarBack' and method 'onViewClicked'");
    target.mTitleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'mTitleBarBack'", ImageView.class);
    view2131297399 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; doClick passes the clicked view on
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'mTitleBarRight'", ImageView.class);
    target.mTvGame = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_tv_game, "field 'mTvGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_card_recharge_ll_gameChoose, "field 'mLLGameChoose' and method 'onViewClicked'");
    target.mLLGameChoose = Utils.castView(view, R.id.game_card_recharge_ll_gameChoose, "field 'mLLGameChoose'", LinearLayout.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvFaceValue = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_rv_face_value, "field 'mRvFaceValue'", RecyclerView.class);
    target.mLlFaceValue = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_ll_face_value, "field 'mLlFaceValue'", LinearLayout.class);
    target.mTvBigZero = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_tv_face_big_zero, "field 'mTvBigZero'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_card_recharge_ll_face_big_zero, "field 'mLlFaceBigZero' and method 'onViewClicked'");
    target.mLlFaceBigZero = Utils.castView(view, R.id.game_card_recharge_ll_face_big_zero, "field 'mLlFaceBigZero'", LinearLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_tv_service, "field 'mTvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_card_recharge_ll_service, "field 'mLlService' and method 'onViewClicked'");
    target.mLlService = Utils.castView(view, R.id.game_card_recharge_ll_service, "field 'mLlService'", LinearLayout.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The account entry is cast to TextView, so the layout view must be a TextView or a subclass
    // such as EditText; taps on it go to the shared handler.
    view = Utils.findRequiredView(source, R.id.game_card_recharge_et_recharge_accout, "field 'mEtRechargeAccout' and method 'onViewClicked'");
    target.mEtRechargeAccout = Utils.castView(view, R.id.game_card_recharge_et_recharge_accout, "field 'mEtRechargeAccout'", TextView.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_card_recharge_tv_decrease, "field 'mTvDecrease' and method 'onViewClicked'");
    target.mTvDecrease = Utils.castView(view, R.id.game_card_recharge_tv_decrease, "field 'mTvDecrease'", TextView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_card_recharge_tv_buy_num, "field 'mTvBuyNum' and method 'onViewClicked'");
    target.mTvBuyNum = Utils.castView(view, R.id.game_card_recharge_tv_buy_num, "field 'mTvBuyNum'", TextView.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_card_recharge_tv_increase, "field 'mTvIncrease' and method 'onViewClicked'");
    target.mTvIncrease = Utils.castView(view, R.id.game_card_recharge_tv_increase, "field 'mTvIncrease'", TextView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNeedPay = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_tv_need_pay, "field 'mTvNeedPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_card_recharge_bt_recharge, "field 'mBtRecharge' and method 'onViewClicked'");
    target.mBtRecharge = Utils.castView(view, R.id.game_card_recharge_bt_recharge, "field 'mBtRecharge'", Button.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dialog's entry field, list and container are bound without click handlers, so their
    // input is handled by the activity itself.
    target.mEtDialog = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_et_dialog, "field 'mEtDialog'", EditText.class);
    target.mDialogList = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_dialog_list, "field 'mDialogList'", ListView.class);
    // The view with this id must really be a NoTouchLinearLayout, or castView fails during
    // binding.
    target.mDialogLl = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_dialog_ll, "field 'mDialogLl'", NoTouchLinearLayout.class);
    target.mLlAreaAndService = Utils.findRequiredViewAsType(source, R.id.game_card_recharge_ll_areaAndService, "field 'mLlAreaAndService'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameCardRechargeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call takes the throwing path above.
    this.target = null;

    target.mTitleBarTitle = null;
    target.mTitleBarBack = null;
    target.mTitleBarRight = null;
    target.mTvGame = null;
    target.mLLGameChoose = null;
    target.mRvFaceValue = null;
    target.mLlFaceValue = null;
    target.mTvBigZero = null;
    target.mLlFaceBigZero = null;
    target.mTvService = null;
    target.mLlService = null;
    target.mEtRechargeAccout = null;
    target.mTvDecrease = null;
    target.mTvBuyNum = null;
    target.mTvIncrease = null;
    target.mTvNeedPay = null;
    target.mBtRecharge = null;
    target.mEtDialog = null;
    target.mDialogList = null;
    target.mDialogLl = null;
    target.mLlAreaAndService = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable after unbind.
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
