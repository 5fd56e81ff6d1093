/*
 * Settings screen that mirrors the signed-in user's notification and order preferences from the
 * server and writes each change back. onCreate binds views, seeds toggles from local preferences
 * and starts a silent version check. Each onResume then refetches the server list, and
 * initConfigState repaints the payment and delivery chips and their group toggles from it. Clicks
 * all pass through onViewClicked, which flips a flag, restyles the chip, resyncs the group toggle
 * and sends one type/value pair through doModifyPushState. Update checking compares the installed
 * version code with the server's and can download a new APK inside a progress dialog.
 */
package com.cyratec.module.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.AccountStateHelper;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.listener.UpdateDownloadListener;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.GlideHelper;
import com.cyratec.third.OkGoHelper;
import com.cyratec.third.StorageUtil;
import com.cyratec.third.UMengPushHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;

import java.io.File;
import java.util.List;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {
    /**
     * Views below are injected by ButterKnife.bind in onCreate and stay null until then, so no
     * code may touch them before that call.
     */
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    @BindView(R.id.c_modify_pass)
    LinearLayout mCModifyPass;
    @BindView(R.id.c_clear_cache)
    LinearLayout mCClearCache;
    @BindView(R.id.c_check_update)
    LinearLayout mCCheckUpdate;
    @BindView(R.id.setting_tbtn_switch)
    ToggleButton mSettingTbtnSwitch;
    @BindView(R.id.ll_agree1)
    LinearLayout llAgree1;
    @BindView(R.id.ll_agree2)
    LinearLayout llAgree2;
    @BindView(R.id.tv_latest_version)
    TextView mTvLatestVersion;
    @BindView(R.id.tb_note_pay)
    ToggleButton mTbNotePay;
    @BindView(R.id.c_note_pay)
    RelativeLayout mCNotePay;
    @BindView(R.id.c_note_pay_ll_choose)
    LinearLayout mCNotePayLlChoose;
    @BindView(R.id.tb_note_send)
    ToggleButton mTbNoteSend;
    @BindView(R.id.c_note_send)
    RelativeLayout mCNoteSend;
    @BindView(R.id.c_note_send_ll_choose)
    LinearLayout mCNoteSendLlChoose;
    @BindView(R.id.setting_tbtn_sure_goods)
    ToggleButton mSettingTbtnSureGoods;
    @BindView(R.id.setting_rl_sure_goods)
    RelativeLayout mSettingRlSureGoods;
    @BindView(R.id.setting_ll_guarantee_order_pay)
    LinearLayout mSettingLlGuaranteeOrderPay;
    @BindView(R.id.setting_ll_consignment_order_pay)
    LinearLayout mSettingLlConsignmentOrderPay;
    @BindView(R.id.setting_ll_account_order_pay)
    LinearLayout mSettingLlAccountOrderPay;
    @BindView(R.id.setting_ll_guarantee_order_done)
    LinearLayout mSettingLlGuaranteeOrderDone;
    @BindView(R.id.setting_ll_consignment_order_done)
    LinearLayout mSettingLlConsignmentOrderDone;
    @BindView(R.id.setting_ll_account_order_done)
    LinearLayout mSettingLlAccountOrderDone;
    @BindView(R.id.toggle_push)
    ToggleButton togglePush;
    /**
     * Scratch strings shared by several handlers: state holds the online value being sent, while
     * type and value hold the setting key and its 0/1 value; each path overwrites them before use.
     */
    private String state = "";
    private String type = "";
    private String value = "";
    /**
     * Both group flags are cleared at the start of initConfigState and raised by any enabled chip
     * of their group; they decide whether the group toggle is checked and its dropdown shown.
     */
    private boolean isPayNote = false;//控制消息弹窗下拉按钮显示和隐藏
    private boolean isDoneNote = false;

    /**
     * Per-chip selection flags, kept in step with each chip's blue or black styling; the bulk
     * open/close helpers read them to decide which requests to send.
     */
    private boolean isPayGuarantee = false;//控制-标签-订单支付状态，是否被选中
    private boolean isPayConsignment = false;
    private boolean isPayAccount = false;
    private boolean isDoneGuarantee = false;//控制-标签-发货状态，是否被选中
    private boolean isDoneConsignment = false;
    private boolean isDoneAccount = false;
    /**
     * Set only from the locally stored online flag in initOnLineState; the switch handler does not
     * update it.
     */
    private boolean isOnline = false;
    @BindView(R.id.setting_tv_status)
    TextView mSettingTvStatus;
    @BindView(R.id.setting_tv_guarantee_order_pay)
    TextView mSettingTvGuaranteeOrderPay;
    @BindView(R.id.setting_tv_consignment_order_pay)
    TextView mSettingTvConsignmentOrderPay;
    @BindView(R.id.setting_tv_account_order_pay)
    TextView mSettingTvAccountOrderPay;
    @BindView(R.id.setting_tv_guarantee_order_done)
    TextView mSettingTvGuaranteeOrderDone;
    @BindView(R.id.setting_tv_consignment_order_done)
    TextView mSettingTvConsignmentOrderDone;
    @BindView(R.id.setting_tv_account_order_done)
    TextView mSettingTvAccountOrderDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);
        initTitleBar();
        initOnLineState();
        // Provisional values: a stored closed flag shows the toggle unchecked. Because onResume
        // runs after onCreate, initConfigState resets both toggles from the server list whenever
        // that list is non-empty.
        mTbNotePay.setChecked(SharePHelper.getInstance().isPushPayOrderClose() ? false : true);
        mTbNoteSend.setChecked(SharePHelper.getInstance().isPushDeliveryClose() ? false : true);

        //检查是否已是最新版本
        getCurrentVersion();
        // SPUtils returns false for a missing key, so push starts unchecked on first launch.
        final boolean isOpen = SPUtils.getInstance().getBoolean("push_tag");
        // The listener is attached after setChecked, so restoring the saved state does not re-run
        // enable/disable or rewrite the preference.
        togglePush.setChecked(isOpen);
        //设置推送开关的状态改变监听器
        togglePush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change calls the push helper and persists the choice under the same key
                // read above, so the next launch restores it.
                if (isChecked) {
                    // 允许推送
                    UMengPushHelper.enablePush();
                    SPUtils.getInstance().put("push_tag", true);
                } else {
                    // 关闭推送
                    UMengPushHelper.disEnablePush();
                    SPUtils.getInstance().put("push_tag", false);
                }
            }
        });


    }

    /**
     * Restores the online switch and status text from the locally stored flag without querying the
     * server; updateUserOnlineState writes the same two texts after a successful change.
     */
    private void initOnLineState() {
        isOnline = SharePHelper.getInstance().isPushOnLine();
        if (isOnline){
            mSettingTbtnSwitch.setChecked(true);
            mSettingTvStatus.setText("担保、商城出货商品显示中，离线后隐藏");
        }else {
            mSettingTbtnSwitch.setChecked(false);
            mSettingTvStatus.setText(" 担保、商城出货商品已隐藏，在线后显示");
        }
    }


    @Override
    protected void initTitleBar() {
        mTitleBarTitle.setText(getResources().getString(R.string.uu_setting));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the chips reflect the server state each time; the
        // loader stays up until the request ends.
        getUserConfigState();
    }

    private void getUserConfigState() {
        showLoading(SettingActivity.this);
        UURequestExcutor.doGetConfigureState(null, new JsonCallBack<List<SetBean>>() {

            @Override
            protected void onSuccess(List<SetBean> responseModel) {
                hideLoading(SettingActivity.this);
                // A null list leaves every view as it was; the loader is hidden in both outcomes.
                if (responseModel != null)
                    initConfigState(responseModel);

            }

            @Override
            public void onError(Response<List<SetBean>> response) {
                super.onError(response);
                // On failure only the loader is hidden, and the chips keep whatever state they
                // had.
                hideLoading(SettingActivity.this);
            }

        });
    }

    /**
     * Walks the server's setting list, matching each entry by type code: 31 to 33 are the payment
     * chips, 34 to 36 the delivery chips, per the inline comments, and 37 is auto-confirm receipt.
     * Value "0" selects the black unselected look and "1" the blue selected look; any other value
     * leaves that chip and its flag untouched.
     */
    private void initConfigState(List<SetBean> responseModel) {
        // Only the group flags are reset; a chip flag changes only when its own entry appears in
        // the list.
        isPayNote = false;
        isDoneNote = false;

        for (SetBean bean : responseModel) {
                if ("31".equals(bean.type)){                                   //担保-支付
                    // The shared value field is overwritten for each matched entry, so after the
                    // loop it holds the last matched entry's value.
                    value = bean.value;
                    if ("0".equals(value)) {
                            isPayGuarantee = false;
                            mSettingLlGuaranteeOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                        mSettingTvGuaranteeOrderPay.setTextColor(getResources().getColor(R.color.uu_text_lv1));

                    } else if ("1".equals(value)) {
                        isPayNote = true;
                        isPayGuarantee = true;
                        mSettingLlGuaranteeOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                        mSettingTvGuaranteeOrderPay.setTextColor(getResources().getColor(R.color.uu_blue));
                    }

                }else if ("32".equals(bean.type)){                               //寄售-支付
                    value = bean.value;
                    if ("0".equals(value)) {
                        isPayConsignment = false;
                        mSettingLlConsignmentOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                        mSettingTvConsignmentOrderPay.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                    } else if ("1".equals(value)) {
                        isPayNote = true;
                        isPayConsignment = true;
                        mSettingLlConsignmentOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                        mSettingTvConsignmentOrderPay.setTextColor(getResources().getColor(R.color.uu_blue));
                    }

                }else if ("33".equals(bean.type)){                                      //账户-支付
                    value = bean.value;
                    if ("0".equals(value)) {
                        isPayAccount = false;
                        mSettingLlAccountOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                        mSettingTvAccountOrderPay.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                    } else if ("1".equals(value)) {
                        isPayNote = true;
                        isPayAccount = true;
                        mSettingLlAccountOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                        mSettingTvAccountOrderPay.setTextColor(getResources().getColor(R.color.uu_blue));
                    }
                }else if ("34".equals(bean.type)){                                   //担保-发货
                    value = bean.value;
                    if ("0".equals(value)) {
                        isDoneGuarantee = false;
                        mSettingLlGuaranteeOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                        mSettingTvGuaranteeOrderDone.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                    } else if ("1".equals(value)) {
                        isDoneNote = true;
                        isDoneGuarantee = true;
                        mSettingLlGuaranteeOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                        mSettingTvGuaranteeOrderDone.setTextColor(getResources().getColor(R.color.uu_blue));
                    }
                }else if ("35".equals(bean.type)){                                  //寄售-发货
                    value = bean.value;
                    if ("0".equals(value)) {
                        isDoneConsignment = false;
                        mSettingLlConsignmentOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                        mSettingTvConsignmentOrderDone.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                    } else if ("1".equals(value)) {
                        isDoneNote = true;
                        isDoneConsignment = true;
                        mSettingLlConsignmentOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                        mSettingTvConsignmentOrderDone.setTextColor(getResources().getColor(R.color.uu_blue));
                    }
                }else if ("36".equals(bean.type)){                                        //账户-发货
                    value = bean.value;
                    if ("0".equals(value)) {
                        isDoneAccount = false;
                        mSettingLlAccountOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                        mSettingTvAccountOrderDone.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                    } else if ("1".equals(value)) {
                        isDoneNote = true;
                        isDoneAccount = true;
                        mSettingLlAccountOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                        mSettingTvAccountOrderDone.setTextColor(getResources().getColor(R.color.uu_blue));
                    }

                }else if ("37".equals(bean.type)){                                                //开启自动确认收货
                    value = bean.value;
                    if ("0".equals(value)) {
                        mSettingTbtnSureGoods.setChecked(false);
                    } else if ("1".equals(value)) {
                        mSettingTbtnSureGoods.setChecked(true);
                    }
                }
                // This block runs inside the loop, so the group toggles and dropdowns are
                // re-evaluated after every entry and end up following the whole list. Example:
                // entries 31=0 then 32=1 leave the payment toggle unchecked after the first and
                // checked, with the dropdown visible, after the second. With an empty list the
                // body never runs and the toggles keep their onCreate values.
                if (isPayNote) {
                    mCNotePayLlChoose.setVisibility(View.VISIBLE);
                    mTbNotePay.setChecked(true);
                } else {
                    mCNotePayLlChoose.setVisibility(View.GONE);
                    mTbNotePay.setChecked(false);
                }

                if (isDoneNote) {
                    mCNoteSendLlChoose.setVisibility(View.VISIBLE);
                    mTbNoteSend.setChecked(true);
                } else {
                    mCNoteSendLlChoose.setVisibility(View.GONE);
                    mTbNoteSend.setChecked(false);
                }

        }
    }

    /**
     * One handler for every clickable view. Android flips a toggle's checked state before
     * delivering the click, so isChecked() here already reads the new value.
     */
    @OnClick({R.id.title_bar_back, R.id.btn_logout, R.id.setting_ll_guarantee_order_pay, R.id.setting_ll_consignment_order_pay, R.id.setting_ll_account_order_pay, R.id.setting_ll_guarantee_order_done, R.id.setting_ll_consignment_order_done, R.id.setting_ll_account_order_done, R.id.c_modify_pass, R.id.c_clear_cache, R.id.c_check_update, R.id.setting_tbtn_switch,
            R.id.ll_agree1, R.id.ll_agree2, R.id.tb_note_pay, R.id.tb_note_send, R.id.setting_tbtn_sure_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                } else {//取消用户注册别名推送
                    // The aliases are removed with the id read while the session is still active,
                    // before logout() runs below.
                    String userId = SharePHelper.getInstance().getUserId();
                    UMengPushHelper.removeAlias898(userId);
                    UMengPushHelper.removeAliasDelivery(userId);
                    UMengPushHelper.removeAliasPayOrder(userId);
                    UMengPushHelper.removeAliasCompleteOrder(userId);
                    UMengPushHelper.removeAliasSendToTelKefu(userId);

                    ToastUtil.showToast(getResources().getString(R.string.uu_logout));
                    // The local session is cleared first; then the account helper is notified,
                    // event 25 is posted and the screen closes.
                    SharePHelper.getInstance().logout();
                    AccountStateHelper.getInstance().onLogout();
                    EventBusUtil.postEmpty(25);
                    finish();
                }

                break;
            case R.id.c_modify_pass:
                // Signed-out users are sent to login instead of the password screen.
                if (!SharePHelper.getInstance().isLogin()) {
                    IntentUtil.intent2Login(this);
                } else {
                    IntentUtil.intent2FindPassword(this, false);

                }
                break;
            case R.id.c_clear_cache:
                // The loader stays up for a fixed 3000 ms before the success toast, however long
                // the clearing takes; the delayed action is posted through the title view's
                // handler.
                GlideHelper.clearCache(getApplication());
                showLoading(this);
                mTitleBarTitle.postDelayed(() -> {
                    hideLoading(this);
                    ToastUtil.showToast(getString(R.string.uu_clear_success));
                }, 3000L);
                break;

            case R.id.c_check_update:
                checkUpdate(this);
                break;
            case R.id.setting_tbtn_switch:
                // The switch has already flipped when this runs, so the request carries the new
                // state.
                updateUserOnlineState();
                break;
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.ll_agree1:
                // Both agreement rows open fixed pages through IntentUtil.
                IntentUtil.intent3WebCommon(this, "http://html.app.example/protocol/userProtocol_yinsi.htm");
                break;

            case R.id.ll_agree2:
                IntentUtil.intent3WebCommon(this, "http://html.app.example/protocol/userProtocol.htm");
                break;
            case R.id.tb_note_pay:
                // The toggle has already changed; when the user is signed out it is flipped back
                // so it still shows the old state.
                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    mTbNotePay.setChecked(!mTbNotePay.isChecked());
                } else {
                    // Checking shows the dropdown and resends "1" for the chips already selected;
                    // unchecking hides it and sends "0" for those chips. The chip flags are left
                    // alone, so reopening restores the earlier selection.
                    if (mTbNotePay.isChecked()) {
                        mCNotePayLlChoose.setVisibility(View.VISIBLE);
                        payTypeStateOpen();
                    } else {
                        mCNotePayLlChoose.setVisibility(View.GONE);
                        AllpayTypeStateClose();
                    }
                }
                break;
            case R.id.tb_note_send:
                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    mTbNoteSend.setChecked(!mTbNoteSend.isChecked());
                } else {
                    // Same open/close handling for the delivery group, using the delivery chip
                    // flags.
                    if (mTbNoteSend.isChecked()) {
                        mCNoteSendLlChoose.setVisibility(View.VISIBLE);
                        doneTypeStateOpen();
                    } else {
                        mCNoteSendLlChoose.setVisibility(View.GONE);
                        AllDoneTypeStateClose();
                    }
                }
                break;
            //担保-支付
            case R.id.setting_ll_guarantee_order_pay:
                // Each chip click inverts its flag and styling, then justifyIsAllPayClose resyncs
                // the group toggle, and the new 0/1 value is sent with the chip's type. Example:
                // with only this chip selected, a click sets value "0", all three flags become
                // false, and the payment toggle unchecks and hides its dropdown.
                if (isPayGuarantee) {
                    value = "0";
                    isPayGuarantee = false;
                    mSettingLlGuaranteeOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                    mSettingTvGuaranteeOrderPay.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                } else {
                    value = "1";
                    isPayGuarantee = true;
                    mSettingLlGuaranteeOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                    mSettingTvGuaranteeOrderPay.setTextColor(getResources().getColor(R.color.uu_blue));
                }
                justifyIsAllPayClose();
                type = "31";
                doModifyPushState(type,value);
                break;
            //寄售-支付
            case R.id.setting_ll_consignment_order_pay:
                if (isPayConsignment) {
                    value = "0";
                    isPayConsignment = false;
                    mSettingLlConsignmentOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                    mSettingTvConsignmentOrderPay.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                } else {
                    value = "1";
                    isPayConsignment = true;
                    mSettingLlConsignmentOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                    mSettingTvConsignmentOrderPay.setTextColor(getResources().getColor(R.color.uu_blue));
                }
                justifyIsAllPayClose();
                type = "32";
                doModifyPushState(type,value);
                break;
            //账户-支付
            case R.id.setting_ll_account_order_pay:
                if (isPayAccount) {
                    value = "0";
                    isPayAccount = false;
                    mSettingLlAccountOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                    mSettingTvAccountOrderPay.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                } else {
                    value = "1";
                    isPayAccount = true;
                    mSettingLlAccountOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                    mSettingTvAccountOrderPay.setTextColor(getResources().getColor(R.color.uu_blue));
                }
                justifyIsAllPayClose();
                type = "33";
                doModifyPushState(type,value);
                break;
            //担保-发货
            case R.id.setting_ll_guarantee_order_done:
                // Same pattern for the delivery chips, resynced by justifyIsAllDoneClose.
                if (isDoneGuarantee) {
                    value = "0";
                    isDoneGuarantee = false;
                    mSettingLlGuaranteeOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                    mSettingTvGuaranteeOrderDone.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                } else {
                    value = "1";
                    isDoneGuarantee = true;
                    mSettingLlGuaranteeOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                    mSettingTvGuaranteeOrderDone.setTextColor(getResources().getColor(R.color.uu_blue));

                }
                justifyIsAllDoneClose();
                type = "34";
                doModifyPushState(type,value);
                break;
            //寄售-发货
            case R.id.setting_ll_consignment_order_done:
                if (isDoneConsignment) {
                    value = "0";
                    isDoneConsignment = false;
                    mSettingLlConsignmentOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                    mSettingTvConsignmentOrderDone.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                } else {
                    value = "1";
                    isDoneConsignment = true;
                    mSettingLlConsignmentOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                    mSettingTvConsignmentOrderDone.setTextColor(getResources().getColor(R.color.uu_blue));
                }
                justifyIsAllDoneClose();
                type = "35";
                doModifyPushState(type,value);
                break;
            //账户-发货
            case R.id.setting_ll_account_order_done:
                if (isDoneAccount) {
                    value = "0";
                    isDoneAccount = false;
                    mSettingLlAccountOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
                    mSettingTvAccountOrderDone.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                } else {
                    value = "1";
                    isDoneAccount = true;
                    mSettingLlAccountOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_blue));
                    mSettingTvAccountOrderDone.setTextColor(getResources().getColor(R.color.uu_blue));
                }

                justifyIsAllDoneClose();
                type = "36";
                doModifyPushState(type,value);
                break;
            case R.id.setting_tbtn_sure_goods:
                // Same revert rule as the note toggles when signed out; otherwise the already
                // flipped state is sent as type 37.
                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    mSettingTbtnSureGoods.setChecked(!mSettingTbtnSureGoods.isChecked());
                }else {
                    if (mSettingTbtnSureGoods.isChecked()) {
                        value = "1";
                    } else {
                        value = "0";
                    }
                    type = "37";
                    doModifyPushState(type,value);
                }
                break;
            default:

                break;

        }
    }


    /**
     * Sends "0" for each payment chip currently selected, one request each. Flags and styling are
     * left as they are, so the selection survives for payTypeStateOpen.
     */
    public void AllpayTypeStateClose() {
        if (isPayGuarantee) {
            doModifyPushState("31", "0");
        }
        if (isPayConsignment) {
            doModifyPushState("32", "0");
        }
        if (isPayAccount) {
            doModifyPushState("33", "0");
        }
    }

    /**
     * Delivery counterpart of AllpayTypeStateClose, covering types 34 to 36.
     */
    public void AllDoneTypeStateClose() {
        if (isDoneGuarantee) {
            doModifyPushState("34", "0");
        }
        if (isDoneConsignment) {
            doModifyPushState("35", "0");
        }
        if (isDoneAccount) {
            doModifyPushState("36", "0");
        }
    }

    /**
     * Resends "1" only for chips whose flag is set. With none selected no request is made, and the
     * toggle stays checked over an empty dropdown.
     */
    public void payTypeStateOpen() {
        if (isPayGuarantee) {
            doModifyPushState("31", "1");
        }
        if (isPayConsignment) {
            doModifyPushState("32", "1");
        }
        if (isPayAccount) {
            doModifyPushState("33", "1");
        }
    }

    /**
     * Delivery counterpart of payTypeStateOpen, covering types 34 to 36.
     */
    public void doneTypeStateOpen() {
        if (isDoneGuarantee) {
            doModifyPushState("34", "1");
        }
        if (isDoneConsignment) {
            doModifyPushState("35", "1");
        }
        if (isDoneAccount) {
            doModifyPushState("36", "1");
        }
    }

    /**
     * Derives the payment toggle from the three chip flags: checked with the dropdown visible when
     * at least one flag is set, otherwise unchecked and hidden. Calling setChecked here does not
     * re-enter onViewClicked, which only reacts to clicks.
     */
    public void justifyIsAllPayClose() {
        if (!isPayGuarantee && !isPayConsignment && !isPayAccount) {
            mTbNotePay.setChecked(false);
            mCNotePayLlChoose.setVisibility(View.GONE);
        } else {
            mTbNotePay.setChecked(true);
            mCNotePayLlChoose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivery counterpart, driven by the three delivery flags.
     */
    public void justifyIsAllDoneClose() {
        if (!isDoneGuarantee && !isDoneConsignment && !isDoneAccount) {
            mTbNoteSend.setChecked(false);
            mCNoteSendLlChoose.setVisibility(View.GONE);
        } else {
            mTbNoteSend.setChecked(true);
            mCNoteSendLlChoose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives all three payment chips the unselected look without changing their flags.
     */
    private void initPayPush() {
        mSettingLlGuaranteeOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
        mSettingLlConsignmentOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
        mSettingLlAccountOrderPay.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
        mSettingTvGuaranteeOrderPay.setTextColor(getResources().getColor(R.color.uu_text_lv1));
        mSettingTvConsignmentOrderPay.setTextColor(getResources().getColor(R.color.uu_text_lv1));
        mSettingTvAccountOrderPay.setTextColor(getResources().getColor(R.color.uu_text_lv1));
    }

    /**
     * Gives all three delivery chips the unselected look without changing their flags.
     */
    private void initDonePush() {
        mSettingLlGuaranteeOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
        mSettingLlConsignmentOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
        mSettingLlAccountOrderDone.setBackground(getResources().getDrawable(R.drawable.shape_corner_stroke_black_new));
        mSettingTvGuaranteeOrderDone.setTextColor(getResources().getColor(R.color.uu_text_lv1));
        mSettingTvConsignmentOrderDone.setTextColor(getResources().getColor(R.color.uu_text_lv1));
        mSettingTvAccountOrderDone.setTextColor(getResources().getColor(R.color.uu_text_lv1));
    }

    /**
     * Maps the switch to state "1" or "0" and sends it as a query string. The status text and
     * toast change only on success; on error only the loader is hidden.
     */
    private void updateUserOnlineState() {
        if (mSettingTbtnSwitch.isChecked()) {
            state = "1";
        } else {
            state = "0";
        }
        showLoading(SettingActivity.this);
        UURequestExcutor.doGetUserOnline(null, "?state=" + state, new JsonCallBack<SetBean>() {

            @Override
            protected void onSuccess(SetBean responseModel) {

                hideLoading(SettingActivity.this);
                // Reads the field rather than a local copy, so the message follows whatever state
                // holds when the response arrives.
                if ("1".equals(state)) {
                    mSettingTvStatus.setText("担保、商城出货商品显示中，离线后隐藏");
                    ToastUtil.showToast("用户状态已设置为在线!");
                } else {
                    mSettingTvStatus.setText(" 担保、商城出货商品已隐藏，在线后显示");
                    ToastUtil.showToast("用户状态已设置为离线!");
                }

            }

            @Override
            public void onError(Response<SetBean> response) {
                super.onError(response);
                hideLoading(SettingActivity.this);
            }

        });
    }

    /**
     * Sends one setting change; the parameters shadow the fields of the same name. Each call shows
     * the loader, so the bulk helpers can start up to three overlapping requests. The response
     * body is not read.
     */
    private void doModifyPushState(String type,String value) {
        showLoading(SettingActivity.this);
        UURequestExcutor.doGetModifyPushState(null, "?type=" + type + "&value=" + value, new JsonCallBack<SetBean>() {

            @Override
            protected void onSuccess(SetBean responseModel) {
                hideLoading(SettingActivity.this);

            }

            @Override
            public void onError(Response<SetBean> response) {
                super.onError(response);
                hideLoading(SettingActivity.this);
            }

        });
    }



    /**
     * Shows the latest-version label when the installed version code is at least the server's, and
     * hides it when the reply lacks Android data or its version is not an integer. Example:
     * installed 120 with server "118" shows the label, while server "125" hides it.
     */
    private void getCurrentVersion() {
        UURequestExcutor.doCheckUpdate("app-update", new JsonCallBack<ResponseModel>() {

            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel == null||responseModel.android==null) {
                    mTvLatestVersion.setVisibility(View.GONE);
                    return;
                }
                ResponseModel androiModel = responseModel.android;
                try {
                    // Integer.valueOf throws NumberFormatException for null or non-numeric text,
                    // which the catch below handles by hiding the label.
                    Integer integer = Integer.valueOf(androiModel.version);
                    if (AppUtils.getAppVersionCode() >= integer) {
                        mTvLatestVersion.setVisibility(View.VISIBLE);
                    }else {
                        mTvLatestVersion.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    mTvLatestVersion.setVisibility(View.GONE);
                }
            }

        });
    }


    /**
     * 检查版本更新
     */
    private void checkUpdate(Activity activity) {
        // Unlike getCurrentVersion, a missing or unparsable reply counts as already up to date:
        // the label is shown and a toast appears.
        UURequestExcutor.doCheckUpdate("app-update", new JsonCallBack<ResponseModel>() {

            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel == null||responseModel.android==null) {
                    mTvLatestVersion.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(getString(R.string.uu_latest_version));
                    return;
                }
                final ResponseModel androiModel = responseModel.android;
                try {
                    Integer integer = Integer.valueOf(androiModel.version);
                    // For a newer server build the label hides and an upgrade dialog opens; when
                    // forcedUpdate is set, back press cannot cancel it.
                    if (AppUtils.getAppVersionCode() >= integer) {
                        mTvLatestVersion.setVisibility(View.VISIBLE);
                        ToastUtil.showToast(getString(R.string.uu_latest_version));
                    }else {
                        mTvLatestVersion.setVisibility(View.GONE);
                        // autoDismiss(false) stops the buttons from closing the dialog on their
                        // own, so each handler dismisses it explicitly.
                        new MaterialDialog.Builder(activity)
                                .title(R.string.uu_upgrade_tip)
                                .content(androiModel.msg)
                                .positiveText(R.string.uu_upgrade_now)
                                .negativeText(androiModel.forcedUpdate ? "" : getString(R.string.uu_consider_later))
                                .negativeColor(0xFF757575)
                                .cancelable(!androiModel.forcedUpdate)
                                .canceledOnTouchOutside(false)
                                .autoDismiss(false)
                                .onPositive((dialog, which) -> {
                                    // Without storage permission the handler returns before
                                    // dismissing, so the prompt stays up and the user can tap
                                    // again after granting.
                                    if (!StorageUtil.hasPermission(activity)) {
                                        ToastUtil.showToast(getString(R.string.uu_please_sdcard_permission));
                                        StorageUtil.requestPermission(activity);
                                        return;
                                    }
                                    // The prompt is dismissed before the progress dialog opens; an
                                    // empty download URL simply closes the prompt.
                                    dialog.dismiss();
                                    if (!TextUtils.isEmpty(androiModel.apkUrl)) {
                                        showUpdateProgressDialog(activity, androiModel.version, androiModel.apkUrl, androiModel.forcedUpdate);
                                    }
                                })
                                .onNegative((dialog, which) -> {
                                    dialog.dismiss();
                                }).build().show();

                    }
                } catch (NumberFormatException e) {
                    mTvLatestVersion.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(getString(R.string.uu_latest_version));
                }
            }

        });
    }

    /**
     * 显示更新进度显示框
     *
     * @param version      apk版本号
     * @param apkUrl       apk下载地址
     * @param forcedUpdate 是否强制更新
     */
    private static void showUpdateProgressDialog(Activity activity, final String version, String apkUrl, boolean forcedUpdate) {
        // A forced update makes the progress dialog non-cancelable and stops it from
        // auto-dismissing, so it stays up until the error handler below makes it cancelable again.
        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                .title(R.string.uu_upgrade_loading)
                .titleGravity(GravityEnum.START)
                .customView(R.layout.dialog_update_progress, false)
                .cancelable(!forcedUpdate)
                .autoDismiss(!forcedUpdate)
                .canceledOnTouchOutside(false)
                .build();
        materialDialog.show();
        // The views are looked up after show() so the custom layout is already inflated.
        ProgressBar pbUpdate = (ProgressBar) materialDialog.findViewById(R.id.pb_update);
        Button btnInstallUpdate = (Button) materialDialog.findViewById(R.id.bt_install_update);
        Button btnContinue = (Button) materialDialog.findViewById(R.id.bt_continue);
        TextView tvSize = (TextView) materialDialog.findViewById(R.id.tv_size);
        // The bar uses a 0 to 10000 range. The bar, install button and size text go to the
        // listener; btnContinue does not, and only the error handler below changes it.
        pbUpdate.setMax(10000);
        UpdateDownloadListener listener = new UpdateDownloadListener(version, pbUpdate, btnInstallUpdate, tvSize);

        // The version string serves as the download tag. Any task already under it is removed, and
        // passing true also deletes its file, so a fresh download starts instead of resuming.
        DownloadTask task = OkDownload.getInstance().getTask(version);
        if (task != null) {
            task.remove(true);
        }

        // save() stores the task before start(); the file goes into an update folder under the
        // helper's download path and is named after the version.
        OkDownload.request(version, OkGo.<File>get(apkUrl))
                .save()
                .register(listener)
                .folder(OkGoHelper.DOWNLOAD_PATH + "update" + File.separator)
                .fileName("uu898_" + version + ".apk")
                .start();

        // Closing the dialog by any route removes the task and its file, so the download does not
        // keep running without its dialog.
        materialDialog.setOnDismissListener(dialog -> {
            DownloadTask task1 = OkDownload.getInstance().getTask(version);
            if (task1 != null) {
                task1.remove(true);
            }
        });
        // A message containing "breakpoint" reveals the continue button with a file read/write
        // error label, and any other message is toasted. Either way the dialog becomes cancelable
        // and the task is removed, so a forced update no longer holds the user.
        listener.setOnErrorListener(throwable -> {
            if (throwable != null) {
                if (throwable.getMessage() != null && throwable.getMessage().contains("breakpoint")) {
                    btnContinue.setVisibility(View.VISIBLE);
                    btnContinue.setText("读写文件异常");
                } else {
                    btnContinue.setVisibility(View.GONE);
                    ToastUtil.showToast(throwable.getMessage());
                }
            }
            materialDialog.setCancelable(true);
            DownloadTask task1 = OkDownload.getInstance().getTask(version);
            if (task1 != null) {
                task1.remove(true);
            }
        });
    }
}
