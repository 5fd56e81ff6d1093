/*
 * Runs the coin-payment checkout. It shows the user's coin balance and the order's coin price from
 * an OrderInfo passed as an intent extra, and on confirm it picks a verification path and submits
 * the payment. There are three routes: a prompt to bind an account when nothing is bound, a
 * fingerprint dialog when the order allows it and the device has enrolled prints, or the dialog
 * from getPhoneOrWechatVerify otherwise. Both verification dialogs hand their pay code and mode to
 * doBalancePay, which on success closes this screen and opens the pay result screen.
 */
package com.cyratec.module.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.dialog.CashierPhoneVerifyDialog;
import com.cyratec.view.dialog.FingerPayDialog;
import com.cyratec.view.dialog.ShowVerifyErrorDialog;

public class UCoinPayActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TextView mTvAccountCoin;
    TextView mTvPayCoin;
    private String orderNo = "";
    /**
     * The order being paid. It stays null until an intent carries key_pay_model, and the confirm
     * button does nothing while it is null.
     */
    private OrderInfo mOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucoin_pay);
        ButterKnife.bind(this);
        initTitleBar();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null && intent.hasExtra("key_pay_model")) {
            mOrderInfo = (OrderInfo) intent.getSerializableExtra("key_pay_model");
            bindData(mOrderInfo);
        }
    }

    private void bindData(OrderInfo orderInfo) {
        // Returns early on a null extra, which leaves the previous order number and texts on
        // screen.
        if (orderInfo == null) return;
        orderNo = orderInfo.orderNo;
        // Reads the mOrderInfo field, which handleIntent set to this same object. Both amounts get
        // the same suffix, so a value of 120 shows as "120钻".
        mTvAccountCoin.setText(String.format("%s钻", mOrderInfo.userUZuan));
        mTvPayCoin.setText(String.format("%s钻", mOrderInfo.uzuanPrice));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_check_stand);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                //返回
                onBackPressedSupport();
                break;
            case R.id.btn_confirm:
                //确认付款
                if (mOrderInfo != null) {
                    // With no mobile, wechat or fingerprint binding there is no way to verify, so
                    // the user is offered the bind page instead of a payment dialog.
                    if (!mOrderInfo.isBindMobile && !mOrderInfo.isBindWechat && !mOrderInfo.isFinger) {
                        //未绑定->去绑定
                        new BaseHintDialog.Builder(this).setTitle(getString(R.string.uu_no_bind))
                                        .setPositiveText(getString(R.string.uu_go_bind))
                                        .setPositive((dialog, view1) -> {
                                            dialog.dismiss();
                                            IntentUtil.intent2ExtraBind(this);
                                        }).setNegative((dialog, view1) -> dialog.dismiss())
                                        .build().show();

                    } else if (mOrderInfo.isFinger && hasFingerPrintHardware() && hasFingers()) {
                        //指纹
                        FingerPayDialog dialog = new FingerPayDialog(this, mOrderInfo);
                        dialog.setOnNextListener(new FingerPayDialog.OnNextListener() {
                            @Override
                            public void onNext(Dialog dialog, String PayCode, String vMode) {
                                doBalancePay(PayCode, vMode, dialog);
                            }

                            @Override
                            public void changeVerifyStyle() {
                                //切换验证方式
                                getPhoneOrWechatVerify();
                            }

                            @Override
                            public void cancelChoose() {

                            }
                        });
                        dialog.show();
                    } else {
                        getPhoneOrWechatVerify();
                    }
                }
                break;
        }
    }

    //验证
    public void getPhoneOrWechatVerify() {
        // Passes the orderNo field, set by bindData, and the fixed value 54 to the verify dialog;
        // its onNext submits the payment with the entered code.
        CashierPhoneVerifyDialog dialog = new CashierPhoneVerifyDialog(this, orderNo, 54);
        dialog.setOnNextListener(new CashierPhoneVerifyDialog.OnNextListener() {
            @Override
            public void onNext(Dialog dialog, String PayCode, String vMode) {
                doBalancePay(PayCode, vMode, dialog);
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        });
        dialog.show();
    }

    /**
     * U币支付
     */
    private void doBalancePay(String PayCode, String vMode, Dialog dialog) {
        // Reads mOrderInfo without a null check, relying on the confirm handler having checked it
        // before opening any dialog.
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = mOrderInfo.orderNo;
        requestModel.payCode = PayCode;
        requestModel.type = mOrderInfo.payType;
        requestModel.vMode = vMode;
        // Both flags are fixed strings, useBalance "0" and useUzuan "1", while type is taken from
        // the order's payType.
        requestModel.useBalance = "0";
        requestModel.useUzuan = "1";
        UURequestExcutor.doPayOrder(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel model) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Dismisses the verify dialog, finishes this screen and opens the pay result
                // screen with the order number and payType.
                finish();
                IntentUtil.intent2PayResult(UCoinPayActivity.this, mOrderInfo.orderNo, mOrderInfo.payType);
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                // errorStr stays empty unless the exception is a UUException, in which case it
                // takes that exception's message.
                String errorStr = "";
                Throwable exception = response.getException();
                if (exception instanceof UUException) {
                    UUException uuException = (UUException) exception;
                    errorStr = uuException.message;
                    // Code -200015 closes the verify dialog and shows ShowVerifyErrorDialog, whose
                    // confirm opens the support chat.
                    if ("-200015".equals(uuException.code)) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ShowVerifyErrorDialog dialog = new ShowVerifyErrorDialog(UCoinPayActivity.this, "");
                        dialog.show();
                        dialog.setOnItemSelectedListener(new ShowVerifyErrorDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                NeTalkHelper.startSimpleChat(UCoinPayActivity.this, 0);
                            }
                        });
                    }
                }
                // Refers to the dialog parameter, not the local error dialog above. Only the phone
                // verify dialog gets the error text, so a fingerprint dialog receives nothing
                // here.
                if (dialog instanceof CashierPhoneVerifyDialog) {
                    ((CashierPhoneVerifyDialog) dialog).getVerifyResult(errorStr);
                }
            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator is shown here and hidden again in onFinish.
                showLoading(UCoinPayActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(UCoinPayActivity.this);
            }
        });
    }

    //是否存在指纹识别模块
    private boolean hasFingerPrintHardware() {
        // Fingerprint APIs start at API level 23, so older devices always report no hardware and
        // no enrolled prints.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        return FingerprintManagerCompat.from(this).isHardwareDetected();
    }

    //是否已录入指纹
    private boolean hasFingers() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        return FingerprintManagerCompat.from(this).hasEnrolledFingerprints();
    }
}
