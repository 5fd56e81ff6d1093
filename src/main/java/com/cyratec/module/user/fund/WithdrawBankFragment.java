/*
 * Runs the bank-card withdrawal screen inside a view pager: it loads the user's balance and bound
 * accounts, asks for a fee quote whenever the amount or payout speed changes, and submits the
 * withdrawal. doGetWithdrawInfo fills the views and sets the two binding flags. The confirm button
 * and doGetRealName then check those flags before doWithdraw may run. doGetWithdrawRate stores the
 * fee, the net amount and the refundable amount in fields that the refund dialog and
 * doOriginalRefundApply read later. EventBus tags 67 and 71 trigger a new quote and a reload from
 * other screens.
 */
package com.cyratec.module.user.fund;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseViewPagerFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.dialog.BaseHintDialog;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//银行提现
public class WithdrawBankFragment extends BaseViewPagerFragment {


    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_money_tip)
    TextView mTvMoneyTip;
    @BindView(R.id.tv_money_tax)
    TextView mTvMoneyTax;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_six_time)
    Button mTvSixTime;
    @BindView(R.id.tv_time_at_once)
    Button mTvTimeAtOnce;

    @BindView(R.id.bankmoney)
    TextView mBankMoney;
    @BindView(R.id.bankrtn)
    TextView mBankRtn;
    @BindView(R.id.bankrtn_re)
    RelativeLayout mBankrtnRe;

    private String userId;
    private WithdrawModel withdrawModel;//提现信息
    /**
     * Starts true and is set again on every info response. Confirming needs both this flag and
     * bankNotBound to be false; if both are true, the user is sent to bind an account.
     */
    private boolean withdrawNotBound = true;//是否提现账号bank账号item没有绑定
    /**
     * True whenever the info response has an empty bankName, even when accounts exist. In that
     * case the real-name step only shows a toast.
     */
    private boolean bankNotBound = true;

    /**
     * These IDs are sent unchanged as the toAccountTime request value, "1" or "2". mToTimeID holds
     * the selected one and starts on the six-hour option.
     */
    private int toTime1ID = 1;//6小时到账id
    private int toTime2ID = 2;//是否是立即到账id
    private int mToTimeID = toTime1ID;
    /**
     * Both values come from the last rate response and stay at 0 until one arrives.
     */
    private float mServiceCharge = 0;//手续费
    private float mRealMoney = 0;//实际到账金额
    private String name = "";
    private String sfzh = "";
    /**
     * Balance from the last info response. It stays 0 before that, so the all-money button would
     * fill in "0.0".
     */
    private double mAllMoney;
    /**
     * Two-decimal refundable amount from the last rate response. It stays empty until a quote
     * succeeds, and both the refund dialog and the refund request use it.
     */
    private String cashMoney = "";
    private int mStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_bank, container, false);
        // Views must be bound here before any callback writes to them. The network callbacks
        // assume these fields are not null.
        ButterKnife.bind(this, view);
        userId = SharePHelper.getInstance().getUserId();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load runs as soon as the view exists. The subscriber is registered after it,
        // so events only arrive once the views are bound.
        doGetWithdrawInfo();//获取银行提现信息

        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated, so events stop reaching views that have been torn
        // down.
        EventBusUtil.unRegister(this);
    }

    public static WithdrawBankFragment newInstance() {
        return new WithdrawBankFragment();
    }

    @Override
    public void manualRefresh() {
        // mTvAccount is null until onCreateView binds the views. Refreshes that arrive earlier are
        // dropped so the callback never writes to unbound views.
        if (null != mTvAccount) {
            doGetWithdrawInfo();
        }
    }

    /**
     * 接收活动发来的消息。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        switch (event.tag()) {
            // Tag 67 asks for a new quote, but only while this page is visible.
            case 67:
                if (isSupportVisible()) {
                    String mStr = mEtMoney.getText().toString();
                    float f = 0;
                    try {
                        // An empty field also throws NumberFormatException here, so blank input
                        // ends the handler quietly.
                        f = Float.valueOf(mStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    doGetWithdrawRate(f, mToTimeID);
                }
                break;
            case 71:
                doGetWithdrawInfo();//刷新银行提现信息
                break;
        }
    }

    @OnClick({R.id.iv_change_bank_card, R.id.btn_confirm_get, R.id.tv_six_time, R.id.tv_time_at_once, R.id.tv_all_money, R.id.tv_bank_rtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_bank_card:
                // With no account, the icon opens the binding screen. Otherwise it opens the edit
                // screen with the displayed account name.
                if (withdrawNotBound) {//目前为空状态==去绑定
                    IntentUtil.intent2UserBank(_mActivity, 0);
                } else {
                    IntentUtil.intent2ModifyBank(_mActivity, true, mTvAccount.getText().toString());
                }
                break;
            case R.id.btn_confirm_get:
                // An early check for the case where nothing is bound; partial binding is handled
                // after the real-name request.
                if (withdrawNotBound && bankNotBound) {
                    new BaseHintDialog.Builder(_mActivity)
                            .setTitle(getString(R.string.uu_please_bind_bank_ali))
                            .setNegative((dialog, which) -> dialog.dismiss())
                            .setPositiveText(getString(R.string.uu_go_optimize))
                            .setPositive((dialog, which) -> {
                                dialog.dismiss();
                                IntentUtil.intent2UserBank(_mActivity, 0);
                                _mActivity.finish();
                            }).build().show();
                    return;
                }
                doGetRealName();
                break;
            case R.id.tv_six_time:
                // The mode is stored first so that the quote below uses it. The two buttons then
                // swap solid and outlined styles.
                mToTimeID = toTime1ID;

                mTvSixTime.setTextColor(getResources().getColor(R.color.uu_white));//字体颜色
                mTvSixTime.setBackgroundResource(R.drawable.shape_corner_solid_green);//背景颜色
                mTvTimeAtOnce.setTextColor(getResources().getColor(R.color.uu_green));
                mTvTimeAtOnce.setBackgroundResource(R.drawable.shape_corner_stroke_green);

                String mStr = mEtMoney.getText().toString();
                // Switching speed only re-quotes when an amount is entered; a blank field just
                // keeps the new style.
                if (TextUtils.isEmpty(mStr)) return;
                float f = 0;
                try {
                    f = Float.valueOf(mStr);
                } catch (NumberFormatException e) {
                    return;
                }
                doGetWithdrawRate(f, mToTimeID);
                break;
            case R.id.tv_time_at_once:
                mToTimeID = toTime2ID;

                mTvTimeAtOnce.setTextColor(getResources().getColor(R.color.uu_white));
                mTvTimeAtOnce.setBackgroundResource(R.drawable.shape_corner_solid_green);
                mTvSixTime.setTextColor(getResources().getColor(R.color.uu_green));
                mTvSixTime.setBackgroundResource(R.drawable.shape_corner_stroke_green);

                String mStr1 = mEtMoney.getText().toString();
                if (TextUtils.isEmpty(mStr1)) return;
                float f1 = 0;
                try {
                    f1 = Float.valueOf(mStr1);
                } catch (NumberFormatException e) {
                    return;
                }
                doGetWithdrawRate(f1, mToTimeID);
                break;
            case R.id.tv_all_money:
                // Fills in the whole balance, moves the cursor to the end, and quotes it directly
                // from the double, without parsing the text.
                mEtMoney.setText(String.valueOf(mAllMoney));
                mEtMoney.setSelection(mEtMoney.getText().toString().length());
                doGetWithdrawRate(mAllMoney, mToTimeID);
                break;

            //换原路退还
            case R.id.tv_bank_rtn:
                // The title shows cashMoney, so it only holds a real amount after a quote has set
                // that field.
                new BaseHintDialog.Builder(_mActivity)// 弹出给用户提示的dialog
                        .setTitle("是否将充值未消费的金额" + cashMoney + "元,申请原路退还")
                        .setTitleTwo("申请后实时到账")
                        .setTitleThree("实际到账时间已银行转账时间为准")
                        .setTitleTwoShow(true)
                        .setTitleThreeShow(true)
                        .setNegative((dialog, which) -> {
                            dialog.dismiss();
                        }).setPositiveText("立即申请")
                        .setPositive((dialog, which) -> {
                            dialog.dismiss();
                            doOriginalRefundApply();

                        })
                        .build()
                        .show();

                break;
        }
    }

    /**
     * Asks for the refundable part to go back by the original route. It sends cashMoney as the
     * amount, and on success offers a jump to the fund screen with index 2.
     */
    private void doOriginalRefundApply() {

        RequestModel params = new RequestModel();
        params.money = cashMoney;

        UURequestExcutor.doOriginalRefundApply(null, params, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                new BaseHintDialog.Builder(_mActivity)// 弹出给用户提示的dialog
                        .setTitle("申请已完成,系统将尽快为您原路退还")
                        .setNegative((dialog, which) -> {
                            dialog.dismiss();
                        }).setPositiveText("查看原路退还记录")
                        .setPositive((dialog, which) -> {
                            dialog.dismiss();
                            IntentUtil.intentUserFund(_mActivity, 2);

                        })
                        .build()
                        .show();
            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
            }
        });

    }

    /**
     * 获取提现信息
     */
    private void doGetWithdrawInfo() {
        // On success with accounts, it stores the model, fills the labels, sets both flags and
        // loads the payout-speed labels. With no data or no accounts, it clears binding and may
        // redirect.
        UURequestExcutor.doGetWithdrawInfo(null, new JsonCallBack<WithdrawModel>() {
            @Override
            protected void onSuccess(WithdrawModel withdraw) {
                // A null model, a null list and an empty list all count as having no account.
                if (withdraw == null || withdraw.accountList == null || withdraw.accountList.isEmpty()) {
                    withdrawNotBound = true;
                    bankNotBound = true;
                    //是否处于可见状态
                    if (isSupportVisible()) {
                        new BaseHintDialog.Builder(_mActivity)
                                .setTitle(getString(R.string.uu_please_bind_bank_ali))
                                .setNegative((dialog, which) -> dialog.dismiss())
                                .setPositiveText(getString(R.string.uu_go_optimize))
                                .setPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    IntentUtil.intent2UserBank(_mActivity, 0);
                                    _mActivity.finish();
                                }).build().show();
                    }

                } else {
                    withdrawNotBound = false;//标记提现账号不为空
                    withdrawModel = withdraw;
                    name = withdraw.accountName;
                    sfzh = withdraw.idNo;

                    mTvAccount.setText(withdraw.accountName);
                    mTvBankName.setText(withdraw.bankName);
                    SharePHelper.getInstance().putName(withdraw.accountName);
                    if (TextUtils.isEmpty(withdraw.bankName)) {
                        bankNotBound = true;
                    } else {
                        bankNotBound = false;//标记银行名称不为空
                    }

                    // If several entries have type 2, the last one decides the card number shown.
                    for (WithdrawModel.AccountListBean bean : withdraw.accountList) {//type为2时-银行账号信息
                        if (bean.type == 2) {
                            mTvBankCard.setText(bean.accountNumber);
                        }
                    }
                    mAllMoney = withdraw.money;
                    mTvMoneyTip.setText(String.format("可用余额%s元", withdraw.money));

                    // Finds the balance inside the formatted text so that it can be colored. For
                    // example, a money value of 12.5 gives the text "可用余额12.5元"; indexOf returns 4
                    // because the prefix is four chars, and end is 4 + 4 = 8.
                    int start = String.format("可用余额%s元", withdraw.money).indexOf("" + withdraw.money);
                    int end = start + ("" + withdraw.money).length();

                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.format("可用余额%s元", withdraw.money));
                    // The red span covers only the number, from start up to end.
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mTvMoneyTip.setText(stringBuilder);

                    try {
                        // Key 1 labels the six-hour button. Any other key labels the instant
                        // button, so with two or more such keys the last one wins.
                        for (WithdrawModel.ToAccountTimeBean bean : withdraw.toAccountTime) {
                            int key = bean.key;
                            String value = bean.value;
                            if (key == 1) {
                                mTvSixTime.setText(value);
                            } else {
                                mTvTimeAtOnce.setText(value);
                            }
                        }
                    } catch (Exception e) {
                    }
                }


            }

            @Override
            public void onError(Response<WithdrawModel> response) {

                // Errors whose message StringUtils.isWithdrawNothing accepts count as "no
                // account". They get the same flags and dialog as an empty list, while other
                // errors use the default handling.
                if (StringUtils.isWithdrawNothing(response.getException().getMessage())) {
                    withdrawNotBound = true;
                    bankNotBound = true;
                    //是否处于可见状态
                    if (isSupportVisible()) {
                        new BaseHintDialog.Builder(_mActivity)
                                .setTitle(getString(R.string.uu_please_bind_bank_ali))
                                .setNegative((dialog, which) -> dialog.dismiss())
                                .setPositiveText(getString(R.string.uu_go_optimize))
                                .setPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    IntentUtil.intent2UserBank(_mActivity, 0);
                                    _mActivity.finish();
                                }).build().show();
                    }
                } else {
                    super.onError(response);
                }

            }

            @Override
            public void onStart(Request<WithdrawModel, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * 获取是否实名认证
     */
    private void doGetRealName() {
        // Any successful response counts as verified; the bean's content is not read. The binding
        // flags are checked again here because a refresh can reset them while the request runs.
        UURequestExcutor.doGetRealName(null, new JsonCallBack<RealNameBean>() {
            @Override
            protected void onSuccess(RealNameBean bean) {
                Log.e("是否实名认证", "已认证！！！");
                mStatus = 0;
                if (withdrawNotBound && bankNotBound) {
                    new BaseHintDialog.Builder(_mActivity)
                            .setTitle(getString(R.string.uu_please_bind_bank_ali))
                            .setNegative((dialog, which) -> dialog.dismiss())
                            .setPositiveText(getString(R.string.uu_go_optimize))
                            .setPositive((dialog, which) -> {
                                dialog.dismiss();
                                IntentUtil.intent2UserBank(_mActivity, 0);
                                _mActivity.finish();
                            }).build().show();
                } else if (withdrawNotBound || bankNotBound) {
                    ToastUtil.showToast("请完善银行信息");
                } else {
                    String mStr = mEtMoney.getText().toString();
                    // Only an empty field gets a prompt. Text that will not parse returns without
                    // one.
                    if (TextUtils.isEmpty(mStr)) {
                        ToastUtil.showToast("请输入提现金额");
                        return;
                    }
                    float f = 0;
                    try {
                        f = Float.valueOf(mStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    doWithdraw(f, mToTimeID);
                }
            }

            @Override
            public void onError(Response<RealNameBean> response) {
                super.onError(response);

                // Only a UUException with status -800002 opens the certification dialog. It passes
                // the current withdrawModel, which can still be null if info never loaded.
                if (response.getException() instanceof UUException) {
                    UUException e = (UUException) response.getException();
                    if (e.status == -800002) {
                        mStatus = -800002;
                        new BaseHintDialog.Builder(_mActivity)
                                .setTitle(getString(R.string.uu_please_RealName))
                                .setNegative((dialog, which) -> dialog.dismiss())
                                .setPositiveText(getString(R.string.uu_go_RealName))
                                .setPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    IntentUtil.intentCertification(_mActivity, withdrawModel);
                                }).build().show();
                    }
                }
            }
        });
    }

    /**
     * 汇率
     */
    private void doGetWithdrawRate(double money, int toAccountTime) {
        // The destination is fixed at "2" and the amount is formatted to two decimals. For
        // example, "0.1" parsed as a float widens to 0.10000000149 as a double, but %.2f sends
        // "0.10".
        RequestModel params = new RequestModel();
        params.withdrawTo = String.valueOf(2);
        params.money = String.format("%.2f", money);
        params.toAccountTime = String.valueOf(toAccountTime);

        UURequestExcutor.doGetWithdrawRate(null, params, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                if (responseModel != null) {
                    cashMoney = String.format("%.2f", responseModel.cashMoney2);
                    // The refund row appears only when the refundable amount is positive; zero or
                    // less hides it.
                    if (responseModel.cashMoney2 > 0) {
                        mBankrtnRe.setVisibility(View.VISIBLE);
                        // In the format string, %% prints a literal percent sign, so the text
                        // reads 2%.
                        mBankMoney.setText("因您含有充值未消费的金额：" + String.format("%s元,根据银行规定此部分按照2%%收取转账手续费。您也可以选择原路退还。", responseModel.cashMoney2));

                        // The amount is searched for in the displayed text so that just the number
                        // turns red. The string is built with "" + value so it matches the %s
                        // output above.
                        int start = mBankMoney.getText().toString().indexOf("" + responseModel.cashMoney2);
                        int end = start + ("" + responseModel.cashMoney2).length();

                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mBankMoney.getText().toString());
                        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        mBankMoney.setText(stringBuilder);
                    } else {
                        mBankrtnRe.setVisibility(View.GONE);
                    }

                    // These are kept so the success path of doWithdraw has the latest quote.
                    mServiceCharge = responseModel.payServer;
                    mRealMoney = responseModel.factMonery;

                    // The fee and the net amount are each located by indexOf and colored red
                    // separately.
                    mTvMoneyTax.setText(String.format("银行转账手续费%s元,实际到账%s元", responseModel.payServer, responseModel.factMonery));

                    int start = mTvMoneyTax.getText().toString().indexOf("" + responseModel.payServer);
                    int end = start + ("" + responseModel.payServer).length();

                    int start1 = mTvMoneyTax.getText().toString().indexOf("" + responseModel.factMonery);
                    int end1 = start1 + ("" + responseModel.factMonery).length();

                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mTvMoneyTax.getText().toString());
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mTvMoneyTax.setText(stringBuilder);

                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
            }
        });

    }

    /**
     * 提现
     */
    private void doWithdraw(double money, int toAccountTime) {
        // The range is inclusive. For example, 7.99 and 50000.01 are rejected while 8 and 50000
        // are sent, and a rejected amount never reaches the network.
        if (money < 8 || money > 50000) {
            ToastUtil.showToast("提现金额不能低于8元，不能大于50000元");
            return;
        }

        RequestModel params = new RequestModel();
        params.withdrawTo = String.valueOf(2);
        params.money = String.format("%.2f", money);
        params.toAccountTime = String.valueOf(toAccountTime);

        UURequestExcutor.doWithdraw(null, params, new JsonCallBack<String>() {
            @Override
            protected void onSuccess(String orderId) {
                String titleTimeStr = "";
                // Which label goes into the title depends on mToTimeID when the response arrives,
                // not when the request was sent.
                if (mToTimeID == toTime1ID) {
                    titleTimeStr = String.format("预计%s到账", mTvSixTime.getText().toString());
                } else {
                    titleTimeStr = String.format("预计%s", mTvTimeAtOnce.getText().toString());
                }
                String titleBankName = MessageFormat.format("{0}{1}", mTvBankName.getText().toString(), mTvBankCard.getText().toString());

                String mBankName = mTvBankName.getText().toString();
                String mBankCard = mTvBankCard.getText().toString();
                String mWithdrawMoney = String.format("%.2f元", money);
                String mTaxMoney = String.format("%.2f元", mServiceCharge);
                String mRealMoney1 = String.format("%.2f元", mRealMoney);

                // The order id returned by the server opens the detail screen.
                IntentUtil.intent2WithDrawDetail(_mActivity, orderId);

                // Reloads the info so the balance on this page reflects the withdrawal, and tag 72
                // tells other subscribers that a withdrawal was made.
                doGetWithdrawInfo();
                EventBusUtil.postTag(72);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }
}
