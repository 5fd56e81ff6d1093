/*
 * Runs the "my applications" screen, with two entries: the seller integrity guarantee (type 1) and
 * real-name certification (type 2). Each entry first sets type and then fetches the withdrawal
 * account through doGetBankInfo. showBankResult either checks the signing or certification state
 * and opens the matching screen, or shows a dialog that sends the user to fill in account details.
 * The type, withdrawModel and isBindBank fields carry state from the click, through the network
 * callbacks, to the screen that opens next. Starting the activity with the boolean extra
 * "key_my_apply" set to true runs the type 1 path at once.
 */
package com.cyratec.module.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.dialog.ShowInfoDialog;

/**
 * 用途：我的申请
 */
public class MyApplyActivity extends BaseActivity {
    /**
     * Title text view, filled in by MyApplyActivity_ViewBinding from title_bar_title and set to
     * null again on unbind.
     */
    TextView mTitleBarTitle;
    /**
     * Last withdrawal account response that had a non-empty account list; it is handed to the
     * guarantee and certification screens and keeps its old value, or null, when a later response
     * has no accounts.
     */
    private WithdrawModel withdrawModel;
    /**
     * Result of the latest account check: type 1 needs a non-empty bank name, type 2 only needs a
     * non-empty account list.
     */
    private boolean isBindBank= false;
    private boolean isBandAliPay = false;
    // 1：卖家诚信保障，2：实名认证
    private int type = 1;
    /**
     * True only when the starting intent carries "key_my_apply" set to true.
     */
    private boolean isWebJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply);
        ButterKnife.bind(this);
        handleIntent(getIntent());
        initTitleBar();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra, or one set to false, starts no request, and the screen waits for a
        // click.
        if(null != intent && intent.hasExtra("key_my_apply")){
            isWebJump = intent.getBooleanExtra("key_my_apply",false);
            if(isWebJump){
                // type is set before the request because the response callback reads the field,
                // not a parameter.
                type = 1;
                doGetBankInfo();
            }
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("我的申请");
    }

    /**
     * Each entry sets type before calling doGetBankInfo, since the response reads the field later;
     * a second click before the first response arrives changes which path that response takes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.my_apply_ll_seller_credit_guarantee:
                UMengAnalysisHelper.onEvent(this,"sellerFaithClickEvent");
                type = 1;
                doGetBankInfo();
                break;
            case R.id.my_apply_ll_certification:
                UMengAnalysisHelper.onEvent(this,"sMCertifyClickEvent");
                type = 2;
                doGetBankInfo();
                break;
        }
    }


    /**
     * 获取认证状态后跳转
     */
    private void doJumpResult() {
        // Asks for the certification state; a non-null result goes to goJumpyIntent, and a null
        // one does nothing.
        UURequestExcutor.doGetZMCertifyState(null,new JsonCallBack<MessageBean>() {
            @Override
            protected void onSuccess(MessageBean data) {
                if (null != data) {
                    goJumpyIntent(data);
                }
            }

            @Override
            public void onError(Response<MessageBean> response) {
                // Only status -800003 gets a dialog. Other statuses of this exception type go
                // through the default error handling.
                if(response.getException() instanceof UUException){
                    int status = ((UUException) response.getException()).status;
                    String message = ((UUException) response.getException()).message;
                    switch (status){
                        // The confirm button closes the dialog and finishes this screen; the other
                        // button only dismisses the dialog.
                        case -800003:
                            new BaseHintDialog.Builder(MyApplyActivity.this)
                                    .setTitle(message)
                                    .setNegative((dlg, which) -> dlg.dismiss())
                                    .setPositiveText("确定")
                                    .setPositive((dlg, which) ->{
                                        dlg.dismiss();
                                        finish();
                                    })
                                    .build()
                                    .show();
                            break;
                        default:
                            super.onError(response);
                            break;
                    }
                }else {
                    super.onError(response);
                }
            }

            @Override
            public void onStart(Request<MessageBean, ? extends Request> request) {
                super.onStart(request);
                showLoading(MyApplyActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(MyApplyActivity.this);
            }
        });
    }

    /**
     * 卖家诚信保障是否签署
     */
    private void JustifySMXYState() {
        // Signed opens the guarantee success screen, unsigned opens the agreement screen with
        // withdrawModel, and a null body does nothing.
        UURequestExcutor.doGetSMCertifyState(null,new JsonCallBack<CertificationBean>() {
            @Override
            protected void onSuccess(CertificationBean data) {
                if (null != data) {
                    if (data.certified) {
                        IntentUtil.intentSellerFaithSuccess(MyApplyActivity.this);
                    } else {
                        IntentUtil.intentSellerFaith(MyApplyActivity.this,withdrawModel);
                    }
                }
            }

            @Override
            public void onError(Response<CertificationBean> response) {
                super.onError(response);
                // After the default error handling, the agreement screen still opens, so a failed
                // state check falls back to the unsigned path.
                IntentUtil.intentSellerFaith(MyApplyActivity.this,withdrawModel);
            }

            @Override
            public void onStart(Request<CertificationBean, ? extends Request> request) {
                super.onStart(request);
                showLoading(MyApplyActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(MyApplyActivity.this);
            }
        });
    }


    /**
     * Maps the server state to a screen: -1, 0 and 2 open the certification form; 1, 3 and 5 open
     * the result screen; 4 opens it with the refusal reason; any other value opens nothing.
     */
    private void goJumpyIntent(MessageBean messageBean){
        switch (messageBean.state){
            case -1:
            case 0:
            case 2:
                IntentUtil.intentCertification(this,withdrawModel);
                break;
            case 1:
                // A fresh bean is built so only the state, plus the refusal fields for state 4,
                // reaches the result screen.
                MessageBean bean = new MessageBean();
                bean.state = 1;
                IntentUtil.intentResult(MyApplyActivity.this,bean);
                break;
            case 3:
                MessageBean bean2 = new MessageBean();
                bean2.state = 3;
                IntentUtil.intentResult(MyApplyActivity.this,bean2);
                break;
            case 4:
                MessageBean bean3 = new MessageBean();
                bean3.state = 4;
                bean3.refuseTitle = messageBean.refuseTitle;
                bean3.refuseDetail = messageBean.refuseDetail;
                IntentUtil.intentResult(MyApplyActivity.this,bean3);
                break;
            case 5:
                MessageBean bean4 = new MessageBean();
                bean4.state = 5;
                IntentUtil.intentResult(MyApplyActivity.this,bean4);
                break;
        }
    }

    /**
     * 获取提现账户信息
     */
    private void doGetBankInfo() {

        UURequestExcutor.doGetWithdrawInfo(null,new JsonCallBack<WithdrawModel>() {
            @Override
            protected void onSuccess(WithdrawModel data) {
                // An account counts as present only for a non-null body with a non-empty account
                // list; only then are the name and ID number cached and the model kept.
                if (null != data && null != data.accountList && !data.accountList.isEmpty()) {
                    withdrawModel = data;
                    SharePHelper.getInstance().putName(data.accountName);
                    SharePHelper.getInstance().putSfzh(data.idNo);
                    // For example, type 2 with an empty bankName still sets isBindBank to true,
                    // while type 1 with the same data sets it to false.
                    if(type == 1){
                        if(StringUtils.isEmpty(data.bankName)){
                            isBindBank = false;
                        }else {
                            isBindBank = true;
                        }
                    }else {
                        isBindBank = true;
                    }
                } else {
                    isBindBank = false;
                }
                // Runs for every successful response, including a null body or an empty list,
                // which lead to the prompt dialog.
                showBankResult(isBindBank,data);
            }

            @Override
            public void onError(Response<WithdrawModel> response) {
                // An error whose message StringUtils.isWithdrawNothing accepts is treated like "no
                // account": it shows the prompt instead of the default error handling.
                if(StringUtils.isWithdrawNothing(response.getException().getMessage())){
                    isBindBank = false;
                    showBankResult(isBindBank,null);
                }else {
                    super.onError(response);
                }
            }

            @Override
            public void onStart(Request<WithdrawModel, ? extends Request> request) {
                super.onStart(request);
                showLoading(MyApplyActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(MyApplyActivity.this);
            }

        });
    }

    /**
     * 已绑定则继续申请流程，否则提示先完善账户信息
     */
    private void showBankResult(boolean isBankBinded, WithdrawModel data) {
        // Bound accounts go on to the signing check (type 1) or the certification check (type 2);
        // otherwise a dialog with type-specific text is shown.
        if(isBankBinded){
            if (type == 1) {
                JustifySMXYState();
            } else {
                doJumpResult();
            }
        } else {
            if (type == 1) {
                // The type 1 text asks for name, ID number and bank card; the type 2 text asks
                // only for name and ID number.
                ShowInfoDialog dialog = new ShowInfoDialog(this, "为了将货款转账至您的银行卡，请先完善您的：姓名、身份证号、银行卡号后再来申请", "确定");
                dialog.show();
                dialog.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Both dialogs open the same user bank screen with argument 0 when
                        // confirmed.
                        IntentUtil.intent2UserBank(MyApplyActivity.this, 0);
                    }
                });

            } else {
                ShowInfoDialog dialog = new ShowInfoDialog(this, "请先完善姓名、身份证号后再进认证", "确定");
                dialog.show();
                dialog.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        IntentUtil.intent2UserBank(MyApplyActivity.this, 0);
                    }
                });
            }
        }
    }
}
