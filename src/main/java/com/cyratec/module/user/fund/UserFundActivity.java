/*
 * Runs the user's fund screen. Each time the screen resumes, it requests the user's balances, the
 * frozen-deposit totals and the fingerprint setting. Results go into the bound text views or into
 * two float fields. Clicks on the bound rows go through onViewClicked, which either opens another
 * screen directly or shows a ShowInfoDialog whose confirm button moves on. The two float fields
 * are written only by getDepositInfo and read only by the deposit and transfer dialogs, so those
 * dialogs show whatever the last successful deposit request returned. The certification-state
 * check in doJumpResult leads through goJumpyIntent, and for some states through doGetBankInfo,
 * before reaching WithdrawActivity.
 */
package com.cyratec.module.user.fund;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.module.apply.MessageBean;
import com.cyratec.module.user.ChargeActivity;
import com.cyratec.module.user.FingerprintActivity;
import com.cyratec.module.user.publish.UserPublishCommodityActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.dialog.ShowInfoDialog;

/**
 * 我的资金
 */
public class UserFundActivity extends BaseActivity {
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_useful_money)
    TextView mTvUsefulMoney;
    @BindView(R.id.tv_cash_pledge)
    TextView mTvCashPledge;
    @BindView(R.id.tv_u_coin)
    TextView mTvUCoin;
    @BindView(R.id.tv_finger_status)
    TextView mTvFingerStatus;
    @BindView(R.id.c_finger)
    View mCFinger;
    @BindView(R.id.c_commodity_deposit_tv)
    TextView mDepositTv;
    @BindView(R.id.c_transfer_order_tv)
    TextView mCTransferOrderTv;
    /**
     * Sum of the two goods-deposit amounts from the last successful deposit-info response; it
     * stays 0 until one arrives, so the dialog then shows 0.0.
     */
    private float cashPledge;//商品押金
    /**
     * Sum of the withdraw-order and transfer-order amounts from the same response, read only by
     * jumpSellerOrder.
     */
    private float TransfeMoney;//转款订单
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_fund);
        // Binding must follow setContentView so the ids resolve, and initTitleBar must follow
        // binding because it writes to mTitleBarTitle.
        ButterKnife.bind(this);
        initTitleBar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this newer intent rather
        // than the one that created the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The three requests are restarted on every resume and none waits for another, so balances
        // are re-read after returning from the charge or withdraw screens.
        doGetUser();
        doGetUserDepositInfo();
        doGetIsOpenFinger();
    }

    @Override
    protected void initTitleBar() {
        mTitleBarTitle.setText(getResources().getString(R.string.uu_user_fund));
    }

    @OnClick({R.id.c_finger, R.id.c_bank, R.id.c_ali, R.id.c_charge, R.id.c_withdraw, R.id.c_fund_statement,R.id.title_bar_back,R.id.c_commodity_deposit_ll,R.id.c_transfer_order_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.c_finger:
                // Only hardware presence decides here: a device with a sensor but no enrolled
                // fingerprints still opens FingerprintActivity, while below API 23
                // hasFingerPrintHardware is false and the toast shows instead.
                boolean hardware = hasFingerPrintHardware();
                boolean finger = hasFingers();
                if (hardware) {
                    Intent intent = new Intent(this, FingerprintActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("请使用带指纹功能的手机");
                }
                break;
            case R.id.c_bank:
                // The c_bank and c_ali rows call the same helper and differ only in the int
                // argument, 0 for c_bank and 1 for c_ali.
                IntentUtil.intent2UserBank(this, 0);
                break;
            case R.id.c_ali:
                IntentUtil.intent2UserBank(this,1);
                break;
            case R.id.c_charge:
                Intent charge = new Intent(this, ChargeActivity.class);
                startActivity(charge);
                break;
            case R.id.c_withdraw:
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
            case R.id.c_commodity_deposit_ll:
                jumpUserPublish();
                break;
            case R.id.c_transfer_order_ll:
                jumpSellerOrder();
                break;
            case R.id.c_fund_statement:
                startActivity(new Intent(this, UserFundStatementActivity.class));
                break;

        }
    }
    /**
     * 跳转转款详情
     */
    private void jumpSellerOrder() {
        // The float is concatenated into the message, so 30 plus 20.5 from getDepositInfo shows as
        // 50.5. The listener is attached after show(), which still comes before any tap because
        // taps are dispatched later on the UI thread.
        ShowInfoDialog dialog = new ShowInfoDialog(this, "您当前延时转款订单金额是"+TransfeMoney+"元",
                "查看商品");
        dialog.show();
        dialog.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                IntentUtil.intent2UserSell(UserFundActivity.this,0);

            }
        });
    }

    /**
     * 跳转商品详情
     */
    private void jumpUserPublish() {
        // The message shows cashPledge as a float, for example 150.0; confirming opens the
        // published-commodity list.
        ShowInfoDialog dialog = new ShowInfoDialog(this, "您当前商品押金是"+cashPledge+"元",
                "查看商品");
        dialog.show();
        dialog.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                startActivity(new Intent(UserFundActivity.this, UserPublishCommodityActivity.class));
            }
        });

    }

    /**
     * 提现实名认证结果状态判断
     */
    private void doJumpResult() {
        // Requests the certification state; a null success body does nothing. On a UUException, a
        // hint dialog titled with the server message appears only for status -800003; its negative
        // button also finishes this activity and its positive button only dismisses. Errors that
        // are not UUException go to the base onError.
        UURequestExcutor.doGetZMCertifyState(null, new JsonCallBack<MessageBean>() {
            @Override
            protected void onSuccess(MessageBean messageBean) {
                if (messageBean!=null) {
                    goJumpyIntent(messageBean);
                }
            }
            @Override
            public void onError(Response<MessageBean> response) {
                if (response.getException() instanceof UUException){
                    int status = ((UUException)response.getException()).status;
                    String message = ((UUException)response.getException()).message;

                    if (status==-800003){
                        new BaseHintDialog.Builder(UserFundActivity.this)
                                .setTitle(message)
                                .setNegative((dialog1, which) -> {
                                    dialog1.dismiss();
                                    finish();
                                }).setPositiveText("确定")
                                .setPositive((dialog12, which) -> {
                                    dialog12.dismiss();
                                }).build().show();
                    }
                }else {
                    super.onError(response);
                }
            }
        });
    }


    private void doGetUser() {
        // A null model leaves the previous label texts in place; see bindData.
        UURequestExcutor.doGetUserInfo(null, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel model) {
                bindData(model);
            }
        });
    }

    private void doGetBankInfo() {
        UURequestExcutor.doGetWithdrawInfo(null, new JsonCallBack<WithdrawModel>() {
            @Override
            protected void onSuccess(WithdrawModel withdrawModel) {
                // Certification opens only when at least one account exists; with a null model, a
                // null list or an empty list, nothing further happens after the loading indicator
                // closes.
                if (withdrawModel != null && withdrawModel.accountList != null && !withdrawModel.accountList.isEmpty()) {
                    IntentUtil.intentCertification(UserFundActivity.this,withdrawModel);
                }
            }

            @Override
            public void onError(Response<WithdrawModel> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<WithdrawModel, ? extends Request> request) {
                super.onStart(request);
                // The indicator is shown in onStart and hidden in onFinish, so it closes on both
                // success and error.
                showLoading(UserFundActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(UserFundActivity.this);
            }
        });


    }
    /**
     * 获取资金冻结信息
     */
    private void doGetUserDepositInfo() {
        // The query string "?type=1" is passed as-is; on error the base handler runs and
        // cashPledge and TransfeMoney keep their earlier values.
        UURequestExcutor.doGetUserDepositInfo(null, "?type=1", new JsonCallBack<FundCountBean>() {

            @Override
            protected void onSuccess(FundCountBean fundCountBean) {
                getDepositInfo(fundCountBean);
            }

            @Override
            public void onError(Response<FundCountBean> response) {
                super.onError(response);
            }
        });
    }
    /**
     * 显示冻结信息数据
     * @param fundCountBean
     */
    private void getDepositInfo(FundCountBean fundCountBean) {
        if (fundCountBean!=null&&!"".equals(fundCountBean)){
            // Example: goodsDepositDur 100 and goodsDepositNoDur 50 give cashPledge 150, shown as
            // 150.0. withDrawOrderMoney and transferOrderMoney are summed the same way into
            // TransfeMoney.
            cashPledge = fundCountBean.goodsDepositDur +fundCountBean.goodsDepositNoDur;
            TransfeMoney = fundCountBean.withDrawOrderMoney+fundCountBean.transferOrderMoney;
        }

    }
    /**
     * 获取是否已开启指纹验证
     */
    private void doGetIsOpenFinger() {
        // The server is asked only when the device has a sensor and at least one enrolled
        // fingerprint; otherwise mTvFingerStatus keeps its current visibility.
        if (hasFingerPrintHardware() && hasFingers()) {
            UURequestExcutor.doGetIsOpenFingerprint(null, new JsonCallBack<Integer>(true) {
                @Override
                protected void onSuccess(Integer isOpen) {
                    // Any success makes the label visible, then the returned value picks the
                    // opened or closed text.
                    mTvFingerStatus.setVisibility(View.VISIBLE);
                    if (StringUtils.isTrue(isOpen)) {
                        mTvFingerStatus.setText(R.string.uu_fingerprint_opened);
                    } else {
                        mTvFingerStatus.setText(R.string.uu_fingerprint_closed);
                    }
                }

                @Override
                public void onError(Response<Integer> response) {
                    super.onError(response);
                    // A failed request hides the label after the base error handling has run.
                    mTvFingerStatus.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 根据实名认证状态跳转
     *
     * @param messageBean
     */
    private void goJumpyIntent(MessageBean messageBean) {
        // States 1, 4 and 5 open the result screen with a fresh MessageBean carrying that state.
        // States -1, 0 and 2 fetch withdraw info through doGetBankInfo, and 3 opens
        // WithdrawActivity directly. Any other value does nothing. Every dialog case waits for the
        // confirm button before acting.
        switch (messageBean.state) {
            case 1://信息验证中
                ShowInfoDialog dialog1 = new ShowInfoDialog(this, "您还未完成实名认证暂时无法提现，请实名后再操作", "确定");
                dialog1.show();
                dialog1.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        MessageBean messageBean1 = new MessageBean();
                        messageBean1.state = 1;
                        IntentUtil.intentResult(UserFundActivity.this,messageBean1);
                    }
                });
                break;
            case 4://验证失败

                ShowInfoDialog dialog2 = new ShowInfoDialog(this, "您还未完成实名认证暂时无法提现，请实名后再操作", "确定");
                dialog2.show();
                dialog2.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        MessageBean messageBean1 = new MessageBean();
                        messageBean1.state = 4;
                        // Only state 4 carries the refusal title and detail over from the server
                        // response.
                        messageBean1.refuseTitle = messageBean.refuseTitle;
                        messageBean1.refuseDetail = messageBean.refuseDetail;
                        IntentUtil.intentResult(UserFundActivity.this,messageBean1);
                    }
                });

                break;
            case 5:
                ShowInfoDialog dialog3 = new ShowInfoDialog(this, "您还未完成实名认证暂时无法提现，请实名后再操作", "确定");
                dialog3.show();
                dialog3.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        MessageBean messageBean1 = new MessageBean();
                        messageBean1.state = 5;
                        IntentUtil.intentResult(UserFundActivity.this,messageBean1);
                    }
                });
                break;
            case 3://成功
                startActivity(new Intent(this, WithdrawActivity.class));

                break;
            case -1://未实名认证
                ShowInfoDialog dialog4 = new ShowInfoDialog(this, "您还未完成实名认证暂时无法提现，请实名后再操作", "确定");
                dialog4.show();
                dialog4.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        doGetBankInfo();

                    }
                });
                break;
            case 0:

                ShowInfoDialog dialog6 = new ShowInfoDialog(this, "您还未完成实名认证暂时无法提现，请实名后再操作", "确定");
                dialog6.show();
                dialog6.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        doGetBankInfo();

                    }
                });
                break;
            case 2:
                ShowInfoDialog dialog7 = new ShowInfoDialog(this, "您还未完成实名认证暂时无法提现，请实名后再操作", "确定");
                dialog7.show();
                dialog7.setOnItemSelectedListener(new ShowInfoDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        doGetBankInfo();

                    }
                });
                break;
        }
    }


    private void bindData(ResponseModel model) {
        // A null model leaves all four labels with their previous text.
        if (model != null) {
            mTvTotalMoney.setText(String.valueOf(model.totalMoney));
            mTvUsefulMoney.setText(String.valueOf(model.money));
            mTvCashPledge.setText(String.valueOf(model.cashPledge));
            mTvUCoin.setText(String.valueOf(model.uCoin));
        }
    }


    // 设备是否支持指纹功能
    private boolean hasFingerPrintHardware() {
        // Fingerprint APIs start at API 23 (M), so older devices report no hardware without
        // querying the manager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return FingerprintManagerCompat.from(this).isHardwareDetected();
    }

    // 设备是否录入指纹
    private boolean hasFingers() {
        // Same API 23 guard as hasFingerPrintHardware, here for enrolled fingerprints.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return FingerprintManagerCompat.from(this).hasEnrolledFingerprints();
    }

    private void auth() {
        // Starts authentication with no crypto object and flags 0. Callbacks arrive through a
        // Handler on the main looper, so each toast is shown from the UI thread. The error and
        // help toasts include the numeric id and the system message.
        FingerprintManagerCompat.from(this).authenticate(null, 0, new CancellationSignal(), new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                ToastUtil.showToast("指纹验证失败：" + errMsgId + " 《》" + errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);
                ToastUtil.showToast("指纹验证帮助：" + helpMsgId + " 《》" + helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                ToastUtil.showToast("指纹验证成功");
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                ToastUtil.showToast("指纹验证失败");
            }
        }, new Handler(getMainLooper()));
    }
}
