/*
 * Lets the user top up a balance by picking one of six preset amounts or typing one, then pays it
 * through Alipay or WeChat. The radio buttons and the amount field clear each other, so only one
 * source of the amount is live at a time. onViewClicked turns that source into a whole number of
 * hundredths, where 100 is one yuan going by the messages shown. doGetChargeOrder then asks the
 * server for an order and passes the reply to aliPayStart, whose result returns through mHandler,
 * or to weChatPayStart, whose result returns through the handler registered in initWFT. On
 * creation the activity also asks the server which of the two pay buttons to show.
 */
package com.cyratec.module.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.activity.PayResult;
import com.switfpass.pay.bean.RequestMsg;
import com.switfpass.pay.handle.PayHandlerManager;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.log.L;

public class ChargeActivity extends BaseActivity {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate. They are null before that
     * call and again after the binding is unbound.
     */
    TextView mTitleBarTitle;
    EditText mEtInputMoney;
    RadioButton mRb1;
    RadioButton mRb2;
    RadioButton mRb3;
    RadioButton mRb4;
    RadioButton mRb5;
    RadioButton mRb6;
    View mCWeChat;
    View mCAliPay;

    /**
     * Holds the preset amount in yuan from the checked radio button, or 0 when none is checked. A
     * value of 0 is what makes onViewClicked fall back to the typed amount.
     */
    private int mSelectChargeMoney = 0;//选择的充值金额


    /**
     * Tags the Alipay result messages posted by the worker thread in aliPayStart; mHandler acts
     * only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private final int ALI_PAY_FLAG = 0x1230;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Toasts here therefore run on the UI thread even though the payment call ran
     * elsewhere.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG){
                // PayResult parses the raw string returned by PayTask.pay, and only its status
                // decides what the user sees.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                Log.e("支付结果",resultStatus);
                // Statuses other than the four checked in this chain are logged above but produce
                // no toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showToast(getString(R.string.uu_pay_success));
                    // Success is broadcast on the event bus as tag 73, the same tag the WeChat
                    // success path posts, so listeners get one signal for either channel.
                    EventBusUtil.postTag(73);
                }else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.showToast(getString(R.string.uu_pay_result_loading));
                }else if(TextUtils.equals(resultStatus, "4000")){
                    ToastUtil.showToast(getString(R.string.uu_not_install_ali));
                }else if(TextUtils.equals(resultStatus, "6001")){
                    ToastUtil.showToast(getString(R.string.uu_pay_canceled));
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        initTitleBar();
        initButtons();
        // Typing into the amount field unchecks every preset and zeroes mSelectChargeMoney, so a
        // typed amount always replaces an earlier preset.
        mEtInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length test matters. The presets clear the field with setText(""), which
                // fires this callback with empty text, and without the test that would undo the
                // preset just chosen.
                if (s.toString().length() > 0) {
                    clearAllCheck();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //微信支付结果监听
        initWFT();
        initAliHandler();
        //查询是否隐藏充值
        doGetHideWeChat();
    }

    /**
     * Registers, under key 3, a main-looper handler that receives WeChat pay results. It holds the
     * activity only weakly, so a result that arrives after the screen closes does not keep the
     * activity alive.
     */
    private void initWFT() {
// 微信通知支付结果使用
        PayHandlerManager.registerHandler(3,
                createPayHandler(getMainLooper(), new WeakReference<>(this)));
    }

    /**
     * The method is static so the anonymous handler captures no hidden reference to the activity.
     * The activity is read from the weak reference on each message and may be null.
     */
    private static Handler createPayHandler(Looper looper, WeakReference<ChargeActivity> activityRef) {
        return new Handler(looper) {

                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        ChargeActivity activity = activityRef.get();
                        switch (msg.what) {
                            case 4:// 支付成功
                                // This event is posted even when the activity is gone, because
                                // posting to the bus does not need the activity.
                                EventBusUtil.postTag(73);
                                break;
                            case 5:// 支付失败
                                if (activity != null) {
                                    ToastUtil.showToast(activity.getString(R.string.uu_pay_failed));
                                }
                                // The failure payload is logged whether or not the activity still
                                // exists.
                                L.d("logger-charge",msg.obj);
                                break;
                            case -1:// 用户取消支付
                                if (activity != null) {
                                    ToastUtil.showToast(activity.getString(R.string.uu_pay_canceled));
                                }
                                break;
                            default:
                                break;
                        }
                    }

                };
    }

    /**
     * Each of the six listeners stores its amount in yuan (5, 10, 50, 100, 500 or 1000), empties
     * the input field and unchecks the other five. Together they give single-choice behaviour by
     * hand.
     */
    private void initButtons() {
        mRb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelectChargeMoney = 5;
                // Emptying the field fires the TextWatcher with empty text, which leaves the
                // preset alone. Unchecking the others fires their listeners with isChecked false,
                // which do nothing.
                mEtInputMoney.setText("");
                mEtInputMoney.clearFocus();
                mRb2.setChecked(false);
                mRb3.setChecked(false);
                mRb4.setChecked(false);
                mRb5.setChecked(false);
                mRb6.setChecked(false);
            }
        });
        mRb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtInputMoney.setText("");
                mEtInputMoney.clearFocus();
                mSelectChargeMoney = 10;
                mRb1.setChecked(false);
                mRb3.setChecked(false);
                mRb4.setChecked(false);
                mRb5.setChecked(false);
                mRb6.setChecked(false);
            }
        });
        mRb3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtInputMoney.setText("");
                mEtInputMoney.clearFocus();
                mSelectChargeMoney = 50;
                mRb1.setChecked(false);
                mRb2.setChecked(false);
                mRb4.setChecked(false);
                mRb5.setChecked(false);
                mRb6.setChecked(false);
            }
        });
        mRb4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtInputMoney.setText("");
                mEtInputMoney.clearFocus();
                mSelectChargeMoney = 100;
                mRb1.setChecked(false);
                mRb2.setChecked(false);
                mRb3.setChecked(false);
                mRb5.setChecked(false);
                mRb6.setChecked(false);
            }
        });
        mRb5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtInputMoney.setText("");
                mEtInputMoney.clearFocus();
                mSelectChargeMoney = 500;
                mRb1.setChecked(false);
                mRb2.setChecked(false);
                mRb3.setChecked(false);
                mRb4.setChecked(false);
                mRb6.setChecked(false);
            }
        });
        mRb6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEtInputMoney.setText("");
                mEtInputMoney.clearFocus();
                mSelectChargeMoney = 1000;
                mRb1.setChecked(false);
                mRb2.setChecked(false);
                mRb3.setChecked(false);
                mRb4.setChecked(false);
                mRb5.setChecked(false);
            }
        });
    }

    /**
     * Runs when the user types in or taps the amount field. Resetting the amount to 0 sends
     * onViewClicked down the typed-amount branch.
     */
    private void clearAllCheck() {
        mSelectChargeMoney = 0;
        mRb1.setChecked(false);
        mRb2.setChecked(false);
        mRb3.setChecked(false);
        mRb4.setChecked(false);
        mRb5.setChecked(false);
        mRb6.setChecked(false);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_charge);
    }


    /**
     * Single click entry point for the amount field, both pay buttons and the back button, all
     * wired up by the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c_ali_pay:
                //支付宝支付
                String aliInputMoney = mEtInputMoney.getText().toString();
                // Fails only when there is neither a preset nor non-blank typed text.
                if (mSelectChargeMoney == 0 && StringUtils.isTrimEmpty(aliInputMoney)) {
                    ToastUtil.showToast("请选择或输入充值金额");
                } else {
                    int payMoney;
                    // A preset takes priority over typed text. For example, 50 yuan becomes 5000,
                    // and pay type 13 marks Alipay for doGetChargeOrder.
                    if (mSelectChargeMoney != 0) {
                        payMoney = mSelectChargeMoney * 100;
                        doGetChargeOrder(payMoney, 13);
                    } else {
                        if (!StringUtils.isTrimEmpty(aliInputMoney)) {
                            try {
                                // Double.valueOf throws NumberFormatException on text such as
                                // "12a", and the catch below reports a format error.
                                double inPutMoney = Double.valueOf(aliInputMoney);
                                // The 999999 cap keeps the later product within int range, since
                                // 999999 * 100 + 0.5 is about 1.0e8, far below Integer.MAX_VALUE.
                                if (inPutMoney > 999999) {
                                    ToastUtil.showToast("最大充值金额为999999元");
                                } else {
                                    // Adding 0.5 before the cast rounds to the nearest hundredth
                                    // instead of truncating. For example, 12.345 gives 1234.5 +
                                    // 0.5, which becomes 1235. 19.99 multiplies to
                                    // 1998.9999999999998 and still becomes 1999.
                                    doGetChargeOrder((int) (inPutMoney * 100 + 0.5), 13);
                                }
                            } catch (NumberFormatException e) {
                                ToastUtil.showToast("请输入正确格式的金额");
                            }
                        }
                    }
                }

                break;
            case R.id.c_we_chat:
                //微信支付
                String weChatInputMoney = mEtInputMoney.getText().toString();
                // Uses the same validation and conversion as the Alipay branch; only the pay type
                // differs, with 14 for WeChat.
                if (mSelectChargeMoney == 0 && StringUtils.isTrimEmpty(weChatInputMoney)) {
                    ToastUtil.showToast("请选择或输入充值金额");
                } else {
                    int payMoney;
                    if (mSelectChargeMoney != 0) {
                        payMoney = mSelectChargeMoney * 100;
                        doGetChargeOrder(payMoney, 14);
                    } else {
                        if (!StringUtils.isTrimEmpty(weChatInputMoney)) {
                            try {
                                double inPutMoney = Double.valueOf(weChatInputMoney);
                                if (inPutMoney > 999999) {
                                    ToastUtil.showToast("最大充值金额为999999元");
                                } else {
                                    doGetChargeOrder((int) (inPutMoney * 100 + 0.5), 14);
                                }
                            } catch (NumberFormatException e) {
                                ToastUtil.showToast("请输入正确格式的金额");
                            }
                        }

                    }
                }
                break;
            case R.id.et_input_money:
                mEtInputMoney.requestFocus();
                // Tapping the field drops any preset so that the typed amount is used.
                clearAllCheck();
                break;
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
        }
    }

    /**
     * money is in hundredths. Anything below 100 is rejected, which also catches zero and negative
     * input: for example, -5 gives -500 + 0.5, which truncates to -499.
     */
    private void doGetChargeOrder(long money, int payType) {
        if (money < 100) {
            ToastUtil.showToast("充值金额必须大于1元");
            return;
        }
        Log.e("充值金额", "" + money);
        RequestModel requestModel = new RequestModel();
        // Both the pay type and the amount go to the server as strings.
        requestModel.payType = String.valueOf(payType);
        requestModel.money = String.valueOf(money);
        // The reply is dispatched by the captured payType: 13 goes to Alipay and any other value
        // to WeChat. A null body is reported as a failed order, and no failure callback is
        // overridden here.
        UURequestExcutor.doCharge(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel data) {
                if (data != null) {
                    if (payType == 13) {
                        aliPayStart(data);
                    } else {
                        weChatPayStart(data);
                    }
                } else {
                    ToastUtil.showToast("支付订单获取失败");
                }
            }

        });
    }

    /**
     * 查询是否隐藏充值
     */
    private void doGetHideWeChat() {
        // Sets each pay button's visibility from its own flag in the reply. If the reply is null,
        // both buttons keep the visibility they have in the layout.
        UURequestExcutor.doHideThird(null, new JsonCallBack<ResponseModel>(true) {
            @Override
            protected void onSuccess(ResponseModel data) {
                if (data != null) {
                    if (com.cyratec.util.StringUtils.isTrue(data.isShowWechatPay)) {
                        mCWeChat.setVisibility(View.VISIBLE);
                    } else {
                        mCWeChat.setVisibility(View.GONE);
                    }
                    if (com.cyratec.util.StringUtils.isTrue(data.isShowAliPay)) {
                        mCAliPay.setVisibility(View.VISIBLE);
                    } else {
                        mCAliPay.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void weChatPayStart(ResponseModel data) {
        // Without a token nothing happens, and the user gets no message.
        if (!TextUtils.isEmpty(data.token)) {
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(data.token);
            msg.setTradeType(MainApplication.WX_APP_TYPE);
            // The service type comes from the same server reply as the token. The pay result is
            // later delivered to the handler registered in initWFT.
            msg.setServerType(data.services);
            msg.setAppId("YOUR_WECHAT_APP_ID");
            PayPlugin.unifiedAppPay(this, msg);
        }
    }

    /**
     * 支付宝支付
     */
    private void aliPayStart(ResponseModel data) {
        // PayTask.pay blocks until Alipay returns, so it runs on a new thread. Its raw result
        // string is posted to mHandler to be handled on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeActivity.this);
                // data.tradeNo is passed as the order string, and true asks the SDK to show its
                // own loading indicator while paying.
                String result = alipay.pay(data.tradeNo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void initAliHandler() {
    }

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Shows a message dialog with one confirm button that only closes it. onDismiss may be null,
     * in which case closing the dialog triggers nothing more.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss).show();
    }

    private static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }
}
