/*
 * Shows a cashier screen for one order and pays it either from account balance and coin credit or
 * through WeChat or Alipay. handleIntent reads an OrderInfo from the extras, and bindData copies
 * its amounts into fields and labels. The two checkbox listeners recompute the shown deduction and
 * the amount still due. Checking a box also starts a balance payment through chargeNeedPay, which
 * picks a verification route and ends in doBalancePay. The third-party rows call doThirdPay, whose
 * outcome arrives through the plugin handler registered in initWFT, or through mHandler for
 * Alipay; a successful payment opens the result screen and finishes this activity.
 */
package com.cyratec.module.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.activity.PayResult;
import com.switfpass.pay.bean.RequestMsg;
import com.switfpass.pay.handle.PayHandlerManager;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.util.ACache;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.log.L;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.dialog.CashierPhoneVerifyDialog;
import com.cyratec.view.dialog.FingerPayDialog;
import com.cyratec.view.dialog.ShowVerifyErrorDialog;

import java.text.NumberFormat;

public class CheckStandActivity extends BaseActivity {
    TextView mTvPayMoney;
    TextView mTvBalance;
    CheckBox mCbBalance;
    TextView mTvUCoin;
    CheckBox mCbUCoin;
    TextView mTvUseMoney;
    TextView mTvUseCoin;
    TextView mTvNeedPay;
    View mCCoin;
    View mCCoin2;
    View mCWeChat;
    View mCAliPay;
    TextView mTitleBarTitle;

    /**
     * Always formats with exactly two decimals, using the default locale's grouping. It is set up
     * in onCreate before any listener can use it.
     */
    private NumberFormat mFormat;

    /**
     * Null until an intent carrying key_pay_model arrives. Both checkbox listeners do nothing
     * while it is null, but the payment methods dereference it directly.
     */
    private OrderInfo mOrderInfo;
    /**
     * Copied from mOrderInfo by bindData and read by the checkbox listeners. They stay at 0 until
     * an order is bound.
     */
    private double mOrderPrice = 0;
    private double mAccountBalance = 0;
    private double mAccountCoin = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_stand);
        ButterKnife.bind(this);
        mFormat = NumberFormat.getInstance();
        mFormat.setMaximumFractionDigits(2);
        mFormat.setMinimumFractionDigits(2);
        initTitleBar();
        // Listeners are attached before handleIntent binds the order. bindData only enables, hides
        // or relabels controls and never toggles the boxes, so no listener fires while binding.
        initCheckBox();
        handleIntent(getIntent());
        initWFT();
    }

    private void initCheckBox() {
        mCbBalance.setOnCheckedChangeListener((buttonView, isChecked) -> {  //使用余额CheckBox的点击事件

            if (mOrderInfo != null) {
                // Coin credit counts only when its row is visible and its box is checked.
                double coin = (mCCoin.getVisibility() == View.VISIBLE && mCbUCoin.isChecked() ? mAccountCoin : 0.0);
                if (isChecked) {
                    // Balance covers what coin leaves over. For an order of 100 with 30 coin and
                    // 50 balance, temp is 70, which is more than 50, so -50.00 is shown as used
                    // and ¥20.00 is still due. With a balance of 80, -70.00 is used and 0 is due.
                    double temp = Math.max(0.0, mOrderPrice - coin);
                    if (temp > mAccountBalance) {
                        mTvUseMoney.setText(String.format("-%s", mFormat.format(mAccountBalance)));
                        mTvNeedPay.setText(String.format("￥%s", mFormat.format(temp - mAccountBalance)));

                    } else {
                        mTvUseMoney.setText(String.format("-%s", mFormat.format(temp)));
                        mTvNeedPay.setText(String.format("￥%s", 0));
                    }
                    // Checking the box submits a balance payment at once. The true flag makes a
                    // cancelled verification uncheck this box, which re-enters this listener with
                    // isChecked false and resets the labels.
                    chargeNeedPay(true);


                } else {
                    // Unchecking only resets the labels; no request is sent.
                    mTvUseMoney.setText(String.format("-%s", 0));
                    mTvNeedPay.setText(String.format("￥%s", mFormat.format(mOrderPrice - coin)));

                }

            }

        });

        mCbUCoin.setOnCheckedChangeListener((buttonView, isChecked) -> {  //使用UCoin的点击事件

            if (mOrderInfo != null) {
                // The balance part is the smaller of the order price and the balance, without
                // subtracting coin. For an order of 100 with a balance of 50 checked, money is 50.
                double money = (mCbBalance.isChecked() ? (mOrderPrice > mAccountBalance ? mAccountBalance : mOrderPrice) : 0.0);

                if (isChecked) {

                    mTvUseCoin.setText(String.format("-%s", mFormat.format(mAccountCoin)));
                    // Continuing the example with 30 coin: 100 - 50 = 50, which is more than 30,
                    // so ¥20.00 is due. With 60 coin, 0 is due.
                    if (mOrderPrice - money > mAccountCoin) {
                        mTvNeedPay.setText(String.format("￥%s", mFormat.format(mOrderPrice - money - mAccountCoin)));
                    } else {
                        mTvNeedPay.setText(String.format("￥%s", 0));
                    }
                    // The false flag ties a cancelled verification to the coin box instead of the
                    // balance box.
                    chargeNeedPay(false);

                } else {
                    mTvUseCoin.setText(String.format("-%s", 0));
                    if (mOrderPrice > money) {
                        mTvNeedPay.setText(String.format("￥%s", mFormat.format(mOrderPrice - money)));
                    } else {
                        mTvNeedPay.setText(String.format("￥%s", 0));

                    }
                }
            }

        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the order now shown.
        setIntent(intent);
        handleIntent(intent);
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without the extra, the previous order and its fields stay in place. The wallet
        // visibility query below still runs on every call.
        if (intent != null && intent.hasExtra("key_pay_model")) {
            mOrderInfo = (OrderInfo) intent.getSerializableExtra("key_pay_model");
            bindData(mOrderInfo);
        }
        doGetHideWeChat();
    }

    private void bindData(OrderInfo orderInfo) {
        if (orderInfo != null) {

            mOrderPrice = orderInfo.orderPrice;
            mAccountBalance = orderInfo.userMoney;
            mAccountCoin = orderInfo.userUZuan;
            // The verification dialog in getPhoneOrWechatVerify reads this field, not mOrderInfo.
            orderNo = orderInfo.orderNo;
            // A zero or negative balance disables the box, so its listener cannot start a balance
            // payment.
            mCbBalance.setEnabled(mAccountBalance > 0.0);

            // The coin rows appear only for a positive credit. The balance listener also checks
            // this visibility before counting coin.
            if (orderInfo.userUZuan > 0) {
                mCCoin.setVisibility(View.VISIBLE);
                mCCoin2.setVisibility(View.VISIBLE);
            } else {
                mCCoin.setVisibility(View.GONE);
                mCCoin2.setVisibility(View.GONE);
            }

            mTvPayMoney.setText(String.format("￥%.2f", mOrderInfo.orderPrice));
            mTvBalance.setText(String.format("%.2f元", orderInfo.userMoney));
            mTvUCoin.setText(String.format("%s元", orderInfo.userUZuan));
            mTvUseMoney.setText("-0");
            mTvUseCoin.setText("-0");
            mTvNeedPay.setText(String.format("￥%.2f", orderInfo.orderPrice));
        } else {
            // A null order hides the coin rows but keeps any amounts bound earlier.
            mCCoin.setVisibility(View.GONE);
            mCCoin2.setVisibility(View.GONE);
        }

    }

    /**
     * Picks how a balance payment is verified before it is sent. It uses the stored default route
     * if this order was already verified, route "8" if a verification flag is cached under the
     * order number, and otherwise a dialog. It must not run while mOrderInfo is null.
     */
    private void chargeNeedPay(boolean isCheckBalance) {

        // doBalancePay writes this cache entry after a route "8" payment or error, so a second
        // checkbox can pay without asking again.
        String valid = ACache.get(getApplicationContext()).getAsString(mOrderInfo.orderNo);
        if (mOrderInfo.isValid) {
            doBalancePay("", mOrderInfo.defaultValidateWay, null);
        } else if (!TextUtils.isEmpty(valid)) {
            doBalancePay("", "8", null);
        } else {
            // With no bound verification method, both boxes are cleared and a prompt offers to
            // open the binding screen.
            if (mOrderInfo.isBindMobile || mOrderInfo.isBindWechat || mOrderInfo.isFinger) {
                // Fingerprint is offered only when the order allows it and the device has the
                // hardware and at least one enrolled finger. Otherwise the phone or WeChat dialog
                // is used.
                if (mOrderInfo.isFinger && hasFingerPrintHardware() && hasFingers()) {
                    FingerPayDialog fingerPayDialog = new FingerPayDialog(this, mOrderInfo);
                    fingerPayDialog.setOnNextListener(new FingerPayDialog.OnNextListener() {
                        @Override
                        public void onNext(Dialog dialog, String code, String checkType) {
                            doBalancePay(code, checkType, dialog);
                        }

                        @Override
                        public void cancelChoose() {
                            // Cancelling unchecks only the box that started this payment. That
                            // fires its listener, which restores the labels.
                            if (isCheckBalance) {
                                if (mCbBalance.isChecked()) {
                                    mCbBalance.setChecked(false);
                                }
                            } else {
                                if (mCbUCoin.isChecked()) {
                                    mCbUCoin.setChecked(false);
                                }
                            }
                        }

                        @Override
                        public void changeVerifyStyle() {
                            // Switching style leaves the fingerprint dialog to its own handling
                            // and opens the phone or WeChat dialog with the same box flag.
                            getPhoneOrWechatVerify(isCheckBalance);
                        }
                    });
                    fingerPayDialog.show();

                } else {
                    getPhoneOrWechatVerify(isCheckBalance);
                }

            } else {
                mCbBalance.setChecked(false);
                mCbUCoin.setChecked(false);
                new BaseHintDialog
                        .Builder(this)
                        .setTitle(getString(R.string.uu_no_bind))
                        .setPositiveText(getString(R.string.uu_go_bind))
                        .setPositive((dialog, view) -> {
                            dialog.dismiss();
                            IntentUtil.intent2ExtraBind(this);
                        }).setNegative((dialog, view) -> {
                    dialog.dismiss();
                }).build().show();
            }
        }
    }

    /**
     * Opens the phone or WeChat verification dialog for the bound orderNo. Confirming sends the
     * code and route to doBalancePay, and cancelling unchecks the box named by isCheckBalance.
     */
    public void getPhoneOrWechatVerify(boolean isCheckBalance) {
        CashierPhoneVerifyDialog cashierPhoneVerifyDialog = new CashierPhoneVerifyDialog(this, orderNo, 54);
        cashierPhoneVerifyDialog.setOnNextListener(new CashierPhoneVerifyDialog.OnNextListener() {
            @Override
            public void onNext(Dialog dialog, String code, String checkType) {
                // The dialog is passed along so doBalancePay can dismiss it or report an error
                // into it.
                doBalancePay(code, checkType, dialog);
            }

            @Override
            public void onCancel(Dialog dialog) {
                if (isCheckBalance) {
                    if (mCbBalance.isChecked()) {
                        mCbBalance.setChecked(false);
                    }
                } else {
                    if (mCbUCoin.isChecked()) {
                        mCbUCoin.setChecked(false);
                    }
                }
            }

        });


        cashierPhoneVerifyDialog.show();
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_check_stand);
    }

    /**
     * Reached through the debounced click listeners set up by CheckStandActivity_ViewBinding. The
     * third-party rows pass the checkbox states as they are at the moment of the click.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                this.onBackPressedSupport();
                break;
            case R.id.c_we_pay:
                doThirdPay(mCbBalance.isChecked(), mCbUCoin.isChecked(), true);
                break;
            case R.id.c_ali_pay:
                doThirdPay(mCbBalance.isChecked(), mCbUCoin.isChecked(), false);
                break;
            default:
                break;
        }

    }

    /**
     * Asks the server which third-party rows to show and sets the WeChat and Alipay rows visible
     * only when the matching flag is true. A null response leaves both rows as they are.
     */
    private void doGetHideWeChat() {
        UURequestExcutor.doHideThird(null, new JsonCallBack<ResponseModel>(true) {
            @Override
            protected void onSuccess(ResponseModel data) {
                if (data != null) {

                    if (StringUtils.isTrue(data.isShowWechatPay)) {
                        mCWeChat.setVisibility(View.VISIBLE);
                    } else {
                        mCWeChat.setVisibility(View.GONE);
                    }

                    if (StringUtils.isTrue(data.isShowAliPay)) {
                        mCAliPay.setVisibility(View.VISIBLE);
                    } else {
                        mCAliPay.setVisibility(View.GONE);
                    }

                }
            }
        });

    }

    /**
     * Filled by bindData and passed to the verification dialog. It stays empty until an order is
     * bound.
     */
    private String orderNo = "";

    /**
     * Sends the balance payment with the code and route from verification. The balance and coin
     * flags are read from the boxes when the request is built. A loading view covers the call from
     * start to finish.
     */
    private void doBalancePay(String code, String checkType, Dialog dialog) {
        RequestModel model = new RequestModel();
        model.orderNo = mOrderInfo.orderNo;
        model.payCode = code;
        model.type = mOrderInfo.payType;
        model.vMode = checkType;
        model.useBalance = mCbBalance.isChecked() ? "1" : "0";
        model.useUzuan = mCbUCoin.isChecked() ? "1" : "0";
        UURequestExcutor.doPayOrder(null, model, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel data) {

                // Records the verification so that chargeNeedPay skips the dialog next time. Route
                // "8" is cached instead, for 1800 seconds as the ACache call takes it.
                if (!"8".equals(checkType)) {
                    mOrderInfo.isValid = true;
                } else {
                    ACache.get(getApplicationContext()).put(mOrderInfo.orderNo, "valid", 1800);//验证之后半小时以内有效
                }
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Each successful balance payment leaves this screen for the result screen.
                IntentUtil.intent2PayResult(CheckStandActivity.this, mOrderInfo.orderNo, mOrderInfo.payType);
                CheckStandActivity.this.finish();
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                Throwable exception = response.getException();
                String message = "";
                if (exception instanceof UUException) {
                    message = ((UUException) exception).message;
                    // For this code the dialog is closed and the verification is recorded just as
                    // on success, but the screen stays open and no result screen is shown.
                    if ("-500005".equals(((UUException) exception).code)) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (!"8".equals(checkType)) {
                            mOrderInfo.isValid = true;
                        } else {
                            ACache.get(getApplicationContext()).put(mOrderInfo.orderNo, true, 1800);//验证之后半小时以内有效
                        }

                    } else if ("-200015".equals(((UUException) exception).code)) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ShowVerifyErrorDialog showVerifyErrorDialog = new ShowVerifyErrorDialog(CheckStandActivity.this, "");
                        showVerifyErrorDialog.show();
                        showVerifyErrorDialog.setOnItemSelectedListener(new ShowVerifyErrorDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                NeTalkHelper.startSimpleChat(CheckStandActivity.this, 0);
                            }
                        });


                    } else if (!(dialog instanceof CashierPhoneVerifyDialog)) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtil.showToast(message);
                        mCbBalance.setChecked(false);
                        mCbUCoin.setChecked(false);
                    }
                } else {
                    // Errors that are not a UUException fall back to the callback's default
                    // handling.
                    super.onError(response);
                }

                // In every error case the phone dialog receives the message, which is empty when
                // the error is not a UUException.
                if (dialog instanceof CashierPhoneVerifyDialog) {
                    ((CashierPhoneVerifyDialog) dialog).getVerifyResult(message);
                }

            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                showLoading(CheckStandActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(CheckStandActivity.this);
            }
        });
    }


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Asks the server to prepare a WeChat or Alipay payment that also carries the balance and coin
     * flags. WeChat sends payType "14", Alipay sends "13", and a null order payType is sent as
     * empty. A null response starts nothing.
     */
    private void doThirdPay(boolean isBalanceChecked, boolean isUCoinChecked, boolean isWePay) {
        RequestModel model = new RequestModel();
        model.orderNo = mOrderInfo.orderNo;
        model.useBalance = isBalanceChecked ? "1" : "0";
        model.useUzuan = isUCoinChecked ? "1" : "0";
        model.payType = isWePay ? "14" : "13";
        model.type = mOrderInfo.payType == null ? "" : mOrderInfo.payType;

        UURequestExcutor.doThirdPayOrder(null, model, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel data) {
                if (data != null) {
                    // 微信支付
                    if (isWePay) {
                        weChatPayStart(data);
                    } else {
                        // 支付宝支付

                        aliPayStart(data);
                    }
                }
            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                showLoading(CheckStandActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(CheckStandActivity.this);
            }
        });


    }

    /**威富通支付结果回调***/
    private void initWFT() {
        // The handler uses the main looper, so the plugin's result messages update the UI on the
        // main thread. Only what values 4, 5 and -1 have effects.
        PayHandlerManager.registerHandler(3, new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 4:
                        // 支付成功

                        IntentUtil.intent2PayResult(CheckStandActivity.this, mOrderInfo.orderNo, mOrderInfo.payType);
                        CheckStandActivity.this.finish();
                        break;
                    case 5:
                        // 支付失败
                        ToastUtil.showToast(getString(R.string.uu_pay_failed));
                        L.d("logger-charge", msg.obj);
                        break;
                    case -1:
                        // 支付取消
                        ToastUtil.showToast(getString(R.string.uu_pay_canceled));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void weChatPayStart(ResponseModel data) {

        // With an empty token no payment is started and nothing is shown.
        if (!TextUtils.isEmpty(data.token)) {
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(data.token);
            msg.setTradeType(MainApplication.WX_APP_TYPE);
            msg.setServerType(data.services);
            // 微信开放平台审核通过的应用APPID
            msg.setAppId("YOUR_WECHAT_APP_ID");
            PayPlugin.unifiedAppPay(this, msg);
        }


    }

    private final int ALI_PAY_FLAG = 4657;

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result string
     * is handed to mHandler for the UI work.
     */
    private void aliPayStart(ResponseModel data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(CheckStandActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(data.tradeNo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * Created while the activity is constructed on the main thread, so it handles messages there.
     * Only SDK_PAY_FLAG is acted on.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    final String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("支付结果", resultStatus);
                    // Status "9000" shows a success toast and posts event tag 73. It does not open
                    // the result screen or finish this activity. Statuses other than the four
                    // listed show nothing.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUtil.showToast(getString(R.string.uu_pay_success));
                        EventBusUtil.postTag(73);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showToast(getString(R.string.uu_pay_result_loading));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtil.showToast(getString(R.string.uu_not_install_ali));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToast(getString(R.string.uu_pay_canceled));
                    }

                }
                break;
                default:
                    break;
            }


        }
    };

    /**
     * Always false below Android M, so fingerprint is never offered there. From M on, it asks
     * FingerprintManagerCompat whether a sensor exists.
     */
    private boolean hasFingerPrintHardware() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;

        } else {

            return FingerprintManagerCompat.from(this)
                    .isHardwareDetected();

        }
    }

    /**
     * Like hasFingerPrintHardware, it returns false below M; otherwise it reports whether at least
     * one fingerprint is enrolled.
     */
    private boolean hasFingers() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else {
            return FingerprintManagerCompat.from(this).hasEnrolledFingerprints();
        }
    }


}
