/*
 * Connects a UserFragment to the views inside a root view and sends clicks on 22 of those views to
 * the fragment's single onViewClicked method. The constructor looks up each view by its R.id and
 * writes it into a field of the fragment, cast to the type that field needs. For every clickable
 * view it also keeps its own reference, so unbind can later detach the listener. unbind reverses
 * the work: it clears the target reference, nulls the fragment's 26 view fields, and removes each
 * listener. The target reference is the only shared state, and a second unbind call throws.
 */
package com.cyratec.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyratec.R;

import ezy.ui.view.BadgeButton;

/**
 * Holds the fragment and the 22 clickable views between construction and unbind; an instance is
 * single-use because unbind cannot be undone.
 */
public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and also acts as the "still bound" flag that unbind
     * checks.
     */
    private UserFragment target;
    /**
     * Each of these fields keeps one view that got a click listener in the constructor, so unbind
     * can call setOnClickListener(null) on exactly those views; the fragment itself has no field
     * for three of them.
     */
    private View view2131297617;
    private View view2131296417;
    private View view2131296415;
    private View view2131296439;
    private View view2131296438;
    private View view2131296485;
    private View view2131296504;
    private View view2131296416;
    private View view2131296414;
    private View view2131296505;
    private View view2131296436;
    private View view2131296437;
    private View view2131296492;
    private View view2131296459;
    private View view2131296478;
    private View view2131296465;
    private View view2131296453;
    private View view2131296475;
    private View view2131296469;
    private View view2131296835;
    private View view2131297638;
    private View view2131296888;

    /**
     * source must contain every id listed below with a matching type; findRequiredView throws as
     * soon as one is missing, so a layout change that drops any id breaks binding before later
     * fields are assigned.
     */
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;
        // Uses findRequiredView rather than the typed lookup because the plain View is needed
        // twice: once to cast into the fragment field and once to keep for listener removal.
        View view = Utils.findRequiredView(source, R.id.tv_user_nick, "field 'mTvUserNick' and method 'onViewClicked'");
        // castView checks the found view against TextView and throws if the layout declares a
        // different widget under this id.
        target.mTvUserNick = Utils.castView(view, R.id.tv_user_nick, "field 'mTvUserNick'", TextView.class);
        // Keeping this reference is what lets unbind detach the listener without looking the view
        // up again.
        this.view2131297617 = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it in a posted callback, so two quick taps on any of these views deliver
        // only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener forwards to the same handler with the tapped view, so
                // onViewClicked must tell the views apart, typically by getId().
                target.onViewClicked(clicked);
            }
        });
        // These three text fields are display-only: the typed lookup assigns them directly, no
        // listener is attached, and so no extra reference is kept.
        target.mTvUsefulMoney = Utils.findRequiredViewAsType(source, R.id.tv_useful_money, "field 'mTvUsefulMoney'", TextView.class);
        target.mTvCashPledge = Utils.findRequiredViewAsType(source, R.id.tv_cash_pledge, "field 'mTvCashPledge'", TextView.class);
        target.mTvUCoin = Utils.findRequiredViewAsType(source, R.id.tv_u_coin, "field 'mTvUCoin'", TextView.class);
        // The description string names both the field and the method, so a failed lookup's message
        // shows which binding was being made.
        View view2 = Utils.findRequiredView(source, R.id.btn_buy_wait_send, "field 'mBadgeBuyWaitSend' and method 'onViewClicked'");
        // BadgeButton comes from the ezy.ui.view library; a plain button under this id would make
        // the cast throw.
        target.mBadgeBuyWaitSend = Utils.castView(view2, R.id.btn_buy_wait_send, "field 'mBadgeBuyWaitSend'", BadgeButton.class);
        this.view2131296417 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Follows the same four-step pattern as above: find, cast into the fragment field, keep
        // the reference, attach the forwarding listener.
        View view3 = Utils.findRequiredView(source, R.id.btn_buy_wait_confirm, "field 'mBadgeBuyWaitConfirm' and method 'onViewClicked'");
        target.mBadgeBuyWaitConfirm = Utils.castView(view3, R.id.btn_buy_wait_confirm, "field 'mBadgeBuyWaitConfirm'", BadgeButton.class);
        this.view2131296415 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_sell_wait_send, "field 'mBadgeSellWaitSend' and method 'onViewClicked'");
        target.mBadgeSellWaitSend = Utils.castView(view4, R.id.btn_sell_wait_send, "field 'mBadgeSellWaitSend'", BadgeButton.class);
        this.view2131296439 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.btn_sell_has_send, "field 'mBadgeSellHasSend' and method 'onViewClicked'");
        target.mBadgeSellHasSend = Utils.castView(view5, R.id.btn_sell_has_send, "field 'mBadgeSellHasSend'", BadgeButton.class);
        this.view2131296438 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // An ImageView with no click handling, so only the fragment field is set.
        target.mIvMessageRed = Utils.findRequiredViewAsType(source, R.id.iv_message_red, "field 'mIvMessageRed'", ImageView.class);
        // The clickable containers are cast to LinearLayout; changing their layout type to another
        // ViewGroup requires changing the fragment field type as well.
        View view6 = Utils.findRequiredView(source, R.id.c_money_bar, "field 'mCMoneyBar' and method 'onViewClicked'");
        target.mCMoneyBar = Utils.castView(view6, R.id.c_money_bar, "field 'mCMoneyBar'", LinearLayout.class);
        this.view2131296485 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The whole container is the click target here, separately from the badge buttons bound
        // nearby, so both fire onViewClicked, each with its own view.
        View view7 = Utils.findRequiredView(source, R.id.c_user_buy, "field 'mCUserBuy' and method 'onViewClicked'");
        target.mCUserBuy = Utils.castView(view7, R.id.c_user_buy, "field 'mCUserBuy'", LinearLayout.class);
        this.view2131296504 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Unlike the fields named mBadge, this BadgeButton field is named mBtn, but it is bound
        // and handled the same way.
        View view8 = Utils.findRequiredView(source, R.id.btn_buy_wait_pay, "field 'mBtnBuyWaitPay' and method 'onViewClicked'");
        target.mBtnBuyWaitPay = Utils.castView(view8, R.id.btn_buy_wait_pay, "field 'mBtnBuyWaitPay'", BadgeButton.class);
        this.view2131296416 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.btn_buy_finish, "field 'mBtnBuyFinish' and method 'onViewClicked'");
        target.mBtnBuyFinish = Utils.castView(view9, R.id.btn_buy_finish, "field 'mBtnBuyFinish'", BadgeButton.class);
        this.view2131296414 = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same pattern for a container; its listener reference goes into its own field for unbind
        // to clear.
        View view10 = Utils.findRequiredView(source, R.id.c_user_sell, "field 'mCUserSell' and method 'onViewClicked'");
        target.mCUserSell = Utils.castView(view10, R.id.c_user_sell, "field 'mCUserSell'", LinearLayout.class);
        this.view2131296505 = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.btn_sell_canceled, "field 'mBtnSellCanceled' and method 'onViewClicked'");
        target.mBtnSellCanceled = Utils.castView(view11, R.id.btn_sell_canceled, "field 'mBtnSellCanceled'", BadgeButton.class);
        this.view2131296436 = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.btn_sell_finish, "field 'mBtnSellFinish' and method 'onViewClicked'");
        target.mBtnSellFinish = Utils.castView(view12, R.id.btn_sell_finish, "field 'mBtnSellFinish'", BadgeButton.class);
        this.view2131296437 = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining LinearLayout containers up to the contact one all follow this pattern and
        // forward to the same handler.
        View view13 = Utils.findRequiredView(source, R.id.c_publish_commodity, "field 'mCPublishCommodity' and method 'onViewClicked'");
        target.mCPublishCommodity = Utils.castView(view13, R.id.c_publish_commodity, "field 'mCPublishCommodity'", LinearLayout.class);
        this.view2131296492 = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.c_charge, "field 'mCCharge' and method 'onViewClicked'");
        target.mCCharge = Utils.castView(view14, R.id.c_charge, "field 'mCCharge'", LinearLayout.class);
        this.view2131296459 = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.c_fund, "field 'mCFund' and method 'onViewClicked'");
        target.mCFund = Utils.castView(view15, R.id.c_fund, "field 'mCFund'", LinearLayout.class);
        this.view2131296478 = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.c_collect, "field 'mCCollect' and method 'onViewClicked'");
        target.mCCollect = Utils.castView(view16, R.id.c_collect, "field 'mCCollect'", LinearLayout.class);
        this.view2131296465 = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view17 = Utils.findRequiredView(source, R.id.c_apply, "field 'mCApply' and method 'onViewClicked'");
        target.mCApply = Utils.castView(view17, R.id.c_apply, "field 'mCApply'", LinearLayout.class);
        this.view2131296453 = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view18 = Utils.findRequiredView(source, R.id.c_feedback, "field 'mCFeedback' and method 'onViewClicked'");
        target.mCFeedback = Utils.castView(view18, R.id.c_feedback, "field 'mCFeedback'", LinearLayout.class);
        this.view2131296475 = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view19 = Utils.findRequiredView(source, R.id.c_contact, "field 'mCContact' and method 'onViewClicked'");
        target.mCContact = Utils.castView(view19, R.id.c_contact, "field 'mCContact'", LinearLayout.class);
        this.view2131296469 = view19;
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two ImageViews and the refresh layout below are bound for display or refresh control
        // only and get no listener here.
        target.mUserSmallAd = Utils.findRequiredViewAsType(source, R.id.user_small_ad, "field 'mUserSmallAd'", ImageView.class);
        target.mUserBigAd = Utils.findRequiredViewAsType(source, R.id.user_big_ad, "field 'mUserBigAd'", ImageView.class);
        // SmartRefreshLayout comes from the com.scwang.smartrefresh library; any refresh listener
        // for it must be set by the fragment, not by this binding.
        target.mRefreshLayoutUser = Utils.findRequiredViewAsType(source, R.id.refresh_layout_user_fragment, "field 'mRefreshLayoutUser'", SmartRefreshLayout.class);
        // From here the last three views are click-only: the description names just the method, no
        // fragment field is written, and this binding holds the only reference to them.
        View view20 = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onViewClicked'");
        this.view2131296835 = view20;
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view21 = Utils.findRequiredView(source, R.id.user_fl_message, "method 'onViewClicked'");
        this.view2131297638 = view21;
        view21.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last of the 22 clickable views; every one registered in this constructor has a matching
        // removal in unbind.
        View view22 = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        this.view2131296888 = view22;
        view22.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Must be called once the fragment's views are no longer needed; after it runs, the fragment's
     * view fields are null and clicks no longer reach it.
     */
    @Override
    public void unbind() {
        // The local copy is needed because the field is set to null before the fragment's fields
        // are cleared through it.
        UserFragment target = this.target;
        if (target == null) {
            // Guards against a double unbind; the second call finds target already null and throws
            // instead of failing on a null view reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first marks the binding as spent even if a later step were to throw.
        this.target = null;
        // Nulling all 26 fragment view fields stops the fragment from holding views whose layout
        // is gone; code in the fragment that reads them after unbind sees null.
        target.mTvUserNick = null;
        target.mTvUsefulMoney = null;
        target.mTvCashPledge = null;
        target.mTvUCoin = null;
        target.mBadgeBuyWaitSend = null;
        target.mBadgeBuyWaitConfirm = null;
        target.mBadgeSellWaitSend = null;
        target.mBadgeSellHasSend = null;
        target.mIvMessageRed = null;
        target.mCMoneyBar = null;
        target.mCUserBuy = null;
        target.mBtnBuyWaitPay = null;
        target.mBtnBuyFinish = null;
        target.mCUserSell = null;
        target.mBtnSellCanceled = null;
        target.mBtnSellFinish = null;
        target.mCPublishCommodity = null;
        target.mCCharge = null;
        target.mCFund = null;
        target.mCCollect = null;
        target.mCApply = null;
        target.mCFeedback = null;
        target.mCContact = null;
        target.mUserSmallAd = null;
        target.mUserBigAd = null;
        target.mRefreshLayoutUser = null;
        // Removing the listener matters because each anonymous listener captures the fragment;
        // while it stays set, the view keeps the fragment reachable.
        this.view2131297617.setOnClickListener(null);
        // The reference is dropped only after its listener is removed, since the removal needs it;
        // this pair repeats for all 22 views.
        this.view2131297617 = null;
        this.view2131296417.setOnClickListener(null);
        this.view2131296417 = null;
        this.view2131296415.setOnClickListener(null);
        this.view2131296415 = null;
        this.view2131296439.setOnClickListener(null);
        this.view2131296439 = null;
        this.view2131296438.setOnClickListener(null);
        this.view2131296438 = null;
        this.view2131296485.setOnClickListener(null);
        this.view2131296485 = null;
        this.view2131296504.setOnClickListener(null);
        this.view2131296504 = null;
        this.view2131296416.setOnClickListener(null);
        this.view2131296416 = null;
        this.view2131296414.setOnClickListener(null);
        this.view2131296414 = null;
        this.view2131296505.setOnClickListener(null);
        this.view2131296505 = null;
        this.view2131296436.setOnClickListener(null);
        this.view2131296436 = null;
        this.view2131296437.setOnClickListener(null);
        this.view2131296437 = null;
        this.view2131296492.setOnClickListener(null);
        this.view2131296492 = null;
        this.view2131296459.setOnClickListener(null);
        this.view2131296459 = null;
        this.view2131296478.setOnClickListener(null);
        this.view2131296478 = null;
        this.view2131296465.setOnClickListener(null);
        this.view2131296465 = null;
        this.view2131296453.setOnClickListener(null);
        this.view2131296453 = null;
        this.view2131296475.setOnClickListener(null);
        this.view2131296475 = null;
        this.view2131296469.setOnClickListener(null);
        this.view2131296469 = null;
        // The three click-only views are cleared here too, even though the fragment never had
        // fields for them.
        this.view2131296835.setOnClickListener(null);
        this.view2131296835 = null;
        this.view2131297638.setOnClickListener(null);
        this.view2131297638 = null;
        this.view2131296888.setOnClickListener(null);
        // After this line the binding refers to no view and no fragment; any later unbind throws
        // at the target check.
        this.view2131296888 = null;
    }
}
