/*
 * Shows the user's withdrawable balance and their type-1 payout account, quotes fees for an
 * entered amount and submits withdrawals. doGetWithdraw loads the balance and accounts and sets
 * the two "not bound" flags. doGetWithdrawRate asks the server for the fee, the net amount and any
 * recharged-but-unspent sum, and the last one feeds the original-route refund dialog. Confirming
 * runs doGetRealName, and only when it succeeds and the flags allow does doWithdraw place the
 * order. Event-bus tag 72 reloads the page and tag 67 re-quotes the typed amount; a successful
 * withdrawal refreshes and posts tag 71.
 */
package com.cyratec.module.user.fund;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import butterknife.Unbinder;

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

public class WithdrawAliFragment extends BaseViewPagerFragment {

    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_ali_card)
    TextView mTvAliCard;
    @BindView(R.id.tv_six_time)
    Button mTvSixTime;
    @BindView(R.id.tv_time_at_once)
    Button mTvTimeAtOnce;
    @BindView(R.id.tv_money_tip)
    TextView mTvMoneyTip;
    @BindView(R.id.tv_money_tax)
    TextView mTvMoneyTax;
    @BindView(R.id.alirtn_re)
    RelativeLayout mAlirtnRe;
    @BindView(R.id.tv_ali_rtn)
    TextView mAliRtn;
    @BindView(R.id.ali_money)
    TextView mAliMoney;
    Unbinder unbinder;


    /**
     * Holds the last non-empty response from doGetWithdraw and stays null until one arrives. It is
     * handed to the certification screen when the real-name check fails with -800002.
     */
    private WithdrawModel withdrawModel;
    /**
     * Becomes false only after doGetWithdraw receives a non-empty account list. Both flags start
     * true, so pressing confirm before the first load shows the bind prompt.
     */
    private boolean withdrawNotBound = true;
    /**
     * Set only while scanning a type-1 account: false when its account number is non-empty. If a
     * response has no type-1 entry, the previous value is kept.
     */
    private boolean aliNotBound = true;

    /**
     * The two arrival-time options are sent as toAccountTime. Option 1 belongs to the tv_six_time
     * button and option 2 to tv_time_at_once.
     */
    private int toTime1ID = 1;
    private int toTime2ID = 2;
    /**
     * Starts on option 1, matching the button the layout is assumed to show as selected. It
     * changes on every button press, even when no amount is typed.
     */
    private int mToTimeID = toTime1ID;
    /**
     * The balance from the last load. The "all money" button writes it into the input and quotes
     * it.
     */
    private double mAllMoney;

    /**
     * The fee and net amount from the last successful quote; they keep their old values if a later
     * quote fails.
     */
    private float mServiceCharge = 0.0f;
    private float mRealMoney = 0.0f;
    private String userId = "";
    private String name = "";
    private String sfzh = "";
    /**
     * The unspent recharged amount from the last quote, formatted to two decimals. It is empty
     * until a quote succeeds, and it is both shown in the refund dialog and sent as the refund
     * amount.
     */
    private String cashMoney = "";

    /**
     * Set to 0 when the real-name check succeeds, or to -800002 when the server reports that
     * status.
     */
    private int mStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_ali, container, false);
        // Binds the annotated views before any of them are touched by the load started in
        // onViewCreated.
        ButterKnife.bind(this, view);
        userId = SharePHelper.getInstance().getUserId();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the page load first, then subscribes. Unsubscribing in onDestroyView keeps events
        // from reaching views that no longer exist.
        doGetWithdraw();
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        // Only tags 72 and 67 are handled; every other tag is ignored.
        switch (event.tag()) {//判断是否是自己需要的消息
            case 72:
                doGetWithdraw();
                break;
            case 67:
                // Only the visible instance re-quotes, so a hidden page sends no fee request for
                // its own input.
                if (!isSupportVisible()) {
                    return;
                }
                String tf = mEtMoney.getText().toString();
                Float withdrawMoney = 0.0f;
                // Empty or non-numeric text makes Float.valueOf throw, so nothing is requested.
                // The parsed Float is widened to double for the quote.
                try {
                    withdrawMoney = Float.valueOf(tf);
                } catch (NumberFormatException e) {
                    return;
                }
                doGetWithdrawRate(withdrawMoney, mToTimeID);
                break;
        }
    }

    public static WithdrawAliFragment newInstance() {

        WithdrawAliFragment fragment = new WithdrawAliFragment();
        return fragment;
    }

    @Override
    public void manualRefresh() {
        // The view is null before onCreateView has bound it, so a refresh that arrives earlier is
        // dropped.
        if (mTvAccount != null) {
            doGetWithdraw();
        }
    }


    @OnClick({R.id.tv_all_money, R.id.tv_six_time, R.id.tv_time_at_once, R.id.iv_change_ali, R.id.btn_confirm_get, R.id.tv_ali_rtn})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_all_money:
                // String.valueOf(double) gives Java's shortest form, for example 120.5 becomes
                // "120.5". The cursor is then moved to the end of that text.
                mEtMoney.setText(String.valueOf(mAllMoney));
                mEtMoney.setSelection(mEtMoney.getText().toString().length());
                // Quotes the balance directly instead of re-parsing the text just written.
                doGetWithdrawRate(mAllMoney, mToTimeID);
                break;
            case R.id.tv_six_time:
                // Selecting an option swaps the filled and outlined styles of the two buttons. It
                // then re-quotes only if the input holds a parseable amount.
                mToTimeID = toTime1ID;
                mTvSixTime.setTextColor(getResources().getColor(R.color.uu_white));
                mTvSixTime.setBackgroundResource(R.drawable.shape_corner_solid_green);
                mTvTimeAtOnce.setTextColor(getResources().getColor(R.color.uu_green));
                mTvTimeAtOnce.setBackgroundResource(R.drawable.shape_corner_stroke_green);

                String tf = mEtMoney.getText().toString();
                // With no amount entered, only the selection changes. The later quote or
                // withdrawal still uses the new option.
                if (TextUtils.isEmpty(tf)) {
                    return;
                }
                Float withdrawMoney = 0.0f;
                try {
                    withdrawMoney = Float.valueOf(tf);
                } catch (NumberFormatException e) {
                    return;
                }
                // 更新税率
                doGetWithdrawRate(withdrawMoney, mToTimeID);
                break;
            case R.id.tv_time_at_once:
                // The mirror of the option-1 branch, selecting option 2 and restyling both buttons
                // the other way.
                mToTimeID = toTime2ID;
                mTvTimeAtOnce.setTextColor(getResources().getColor(R.color.uu_white));
                mTvTimeAtOnce.setBackgroundResource(R.drawable.shape_corner_solid_green);
                mTvSixTime.setTextColor(getResources().getColor(R.color.uu_green));
                mTvSixTime.setBackgroundResource(R.drawable.shape_corner_stroke_green);

                String atf = mEtMoney.getText().toString();
                if (TextUtils.isEmpty(atf)) {
                    return;
                }
                Float withdrawMoney2 = 0.0f;
                try {
                    withdrawMoney2 = Float.valueOf(atf);
                } catch (NumberFormatException e) {
                    return;
                }
                // 更新税率
                doGetWithdrawRate(withdrawMoney2, mToTimeID);
                break;
            case R.id.iv_change_ali:
                // With no accounts loaded this opens the bind screen with argument 1; otherwise it
                // opens the modify screen with the displayed account name.
                if (withdrawNotBound) {
                    IntentUtil.intent2UserBank(_mActivity, 1);
                } else {
                    IntentUtil.intent2ModifyBank(_mActivity,
                            false,
                            mTvAccount.getText().toString());
                }
                break;

            case R.id.btn_confirm_get:
                // With nothing bound, the user is sent to the bind screen and the host activity is
                // finished. Otherwise the real-name check runs, which checks the flags again
                // before withdrawing.
                if (withdrawNotBound && aliNotBound) {
                    new BaseHintDialog.Builder(_mActivity)
                            .setTitle(getString(R.string.uu_please_bind_bank_ali))
                            .setNegative((dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveText(getString(R.string.uu_go_optimize))
                            .setPositive((dialog, which) -> {
                                dialog.dismiss();
                                IntentUtil.intent2UserBank(_mActivity, 0);
                                _mActivity.finish();
                            })
                            .build()
                            .show();
                } else {
                    doGetRealName();
                }

                break;

            case R.id.tv_ali_rtn:

                // Shows cashMoney as it stood at the last quote. Confirming sends exactly that
                // string as the refund amount.
                new BaseHintDialog.Builder(_mActivity)
                        .setTitle("是否将充值未消费的金额" + cashMoney + "元,申请原路退还")
                        .setTitleTwo("申请后实时到账")
                        .setTitleThree("实际到账时间已银行转账时间为准")
                        .setTitleTwoShow(true)
                        .setTitleThreeShow(true)
                        .setNegative((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveText("立即申请")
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
     * 申请原路退还充值未消费的金额
     */
    private void doOriginalRefundApply() {

        RequestModel requestModel = new RequestModel();
        // The refund request carries only the amount, in the two-decimal text produced by the
        // quote.
        requestModel.money = cashMoney;


        UURequestExcutor.doOriginalRefundApply(null, requestModel, new JsonCallBack<ResponseModel>() {

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator is shown at start and hidden in onFinish, which the
                // callback base class is expected to call after both success and error.
                showLoading();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<ResponseModel> response) {
                super.onError(response);
            }

            @Override
            protected void onSuccess(ResponseModel responseModel) {

                // After a successful request the user is offered the fund screen, opened with
                // argument 2.
                new BaseHintDialog.Builder(_mActivity)
                        .setTitle("申请已完成,系统将尽快为您原路退还")
                        .setNegative((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveText("查看原路退还记录")
                        .setPositive((dialog, which) -> {
                            dialog.dismiss();
                            IntentUtil.intentUserFund(_mActivity, 2);
                        })
                        .build()
                        .show();

            }
        });


    }

    /**
     * 提现首页
     */
    private void doGetWithdraw() {
        UURequestExcutor.doGetWithdrawInfo(null, new JsonCallBack<WithdrawModel>() {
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

            @Override
            protected void onSuccess(WithdrawModel data) {
                // A null response or an empty account list both count as nothing bound. The prompt
                // appears only when this page is visible, and the old balance and labels are left
                // untouched.
                if (data == null || data.accountList == null || data.accountList.isEmpty()) {
                    withdrawNotBound = true;
                    aliNotBound = true;
                    if (isSupportVisible()) {
                        new BaseHintDialog.Builder(_mActivity)
                                .setTitle(getString(R.string.uu_please_bind_bank_ali))
                                .setNegative((dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .setPositiveText(getString(R.string.uu_go_optimize))
                                .setPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    IntentUtil.intent2UserBank(_mActivity, 0);
                                    _mActivity.finish();
                                })
                                .build()
                                .show();
                    }

                    return;
                }
                withdrawNotBound = false;
                withdrawModel = data;
                name = data.accountName;
                sfzh = data.idNo;
                mTvAccount.setText(data.accountName);
                // Only type-1 entries update the label and aliNotBound. If several type-1 entries
                // appear, the last one wins.
                for (WithdrawModel.AccountListBean accountListBean : data.accountList) {

                    if (accountListBean.type == 1) {
                        if (TextUtils.isEmpty(accountListBean.accountNumber)) {
                            aliNotBound = true;
                        } else {
                            aliNotBound = false;
                        }
                        mTvAliCard.setText(accountListBean.accountNumber);
                    }
                }
                mAllMoney = data.money;
                mTvMoneyTip.setText(String.format("可用余额%s元", data.money));
                // %s and string concatenation both render the amount through its toString, so
                // indexOf finds the same text. For example, 120.5 gives "可用余额120.5元", which colors
                // characters 4 up to 9 red.
                int startI = String.format("可用余额%s元", data.money).indexOf("" + data.money);
                int endI = (startI + ("" + data.money).length());
                SpannableStringBuilder style = new SpannableStringBuilder(String.format("可用余额%s元", data.money)); //字体变色
                style.setSpan(new ForegroundColorSpan(Color.RED), startI, endI, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvMoneyTip.setText(style);

                try {
                    // Only the entry with bankId 9 sets the option-1 label; interBankTime is read
                    // as minutes. For example, 360 gives "6小时内", 90 gives "90分钟内", and 30 gives
                    // "30分钟内" because 30/60 is 0.
                    for (WithdrawModel.BankChargeListBean bankChargeListBean : data.bankChargeList) {
                        if (bankChargeListBean.bankId == 9) {
                            int interBankTime = bankChargeListBean.interBankTime;
                            String showTxt;
                            if (interBankTime / 60 >= 1 && interBankTime % 60 == 0) {
                                showTxt = interBankTime / 60 + "小时内";
                            } else {
                                showTxt = interBankTime + "分钟内";
                            }
                            mTvSixTime.setText(showTxt);

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<WithdrawModel> response) {

                // StringUtils.isWithdrawNothing decides whether the error message means "no
                // account". That case is handled like an empty list; any other error gets the
                // default handling.
                if (StringUtils.isWithdrawNothing(response.getException().getMessage())) {
                    withdrawNotBound = true;
                    aliNotBound = true;
                    if (isSupportVisible()) {
                        new BaseHintDialog.Builder(_mActivity)
                                .setTitle(getString(R.string.uu_please_bind_bank_ali))
                                .setNegative((dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .setPositiveText(getString(R.string.uu_go_optimize))
                                .setPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    IntentUtil.intent2UserBank(_mActivity, 0);
                                    _mActivity.finish();
                                })
                                .build()
                                .show();
                    }

                } else {
                    super.onError(response);
                }
            }
        });
    }


    /**
     * 提现手续费计算
     *
     * @param withdrawMoney 提现金额
     */
    private void doGetWithdrawRate(double withdrawMoney, final int toTime) {
        RequestModel requestModel = new RequestModel();

        // The destination code is fixed at 1. The amount goes as two-decimal text, for example
        // 120.5 becomes "120.50".
        requestModel.withdrawTo = String.valueOf(1);
        requestModel.money = String.format("%.2f", withdrawMoney);
        requestModel.toAccountTime = String.valueOf(toTime);

        UURequestExcutor.doGetWithdrawRate(null, requestModel,
                new JsonCallBack<ResponseModel>() {
                    @Override
                    protected void onSuccess(ResponseModel data) {

                        // A null body leaves the previous quote, the refund row and the labels as
                        // they were.
                        if (data != null) {
                            cashMoney = String.format("%.2f", data.cashMoney2);
                            // The refund row is visible only when the unspent amount is positive,
                            // and that amount is colored red within the notice text.
                            if (data.cashMoney2 > 0) {
                                mAlirtnRe.setVisibility(View.VISIBLE);

                                String a = "因您含有充值未消费的金额：" + data.cashMoney2 + "元,根据银行规定此部分按照2%收取转账手续费。您也可以选择原路退还。";
                                mAliMoney.setText(a);
                                int startI = a.indexOf("" + data.cashMoney2);
                                int endI = (startI + ("" + data.cashMoney2).length());
                                SpannableStringBuilder style = new SpannableStringBuilder(a); //字体变色
                                style.setSpan(new ForegroundColorSpan(Color.RED), startI, endI, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                mAliMoney.setText(style);

                            } else {
                                mAlirtnRe.setVisibility(View.GONE);
                            }
                            // The stored fee and net amount are those of the latest quote to
                            // succeed, whatever amount was entered.
                            mServiceCharge = data.payServer;
                            mRealMoney = data.factMonery;
                            mTvMoneyTax.setText(String.format("银行转账手续费%s元,实际到账%s元", data.payServer, data.factMonery));
                            String money = String.format("银行转账手续费%s元,实际到账%s元", data.payServer, data.factMonery);

                            // Each span's range comes from the first occurrence of that number's
                            // text in the sentence.
                            int startI1 = money.indexOf("" + data.payServer);
                            int endI1 = (startI1 + ("" + data.payServer).length());


                            int startI2 = money.indexOf("" + data.factMonery);
                            int endI2 = (startI2 + ("" + data.factMonery).length());

                            SpannableStringBuilder style = new SpannableStringBuilder(money); //字体变色
                            style.setSpan(new ForegroundColorSpan(Color.RED), startI1, endI1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.RED), startI2, endI2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            mTvMoneyTax.setText(style);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<ResponseModel> response) {
                        super.onError(response);
                    }
                });


    }

    /**
     * 提现——下单
     *
     * @param withdrawMoney 提现金额
     * @param toTime        到账时间选项
     */
    private void doWithdraw(double withdrawMoney, int toTime) {
        // The limits are inclusive, so 8 and 50000 are accepted while 7.99 is rejected with a
        // toast and no request.
        if (withdrawMoney < 8 || withdrawMoney > 50000) {
            ToastUtil.showToast("提现金额不能低于8元，不能大于50000元");
            return;
        }
        RequestModel requestModel = new RequestModel();

        // Uses the same three fields as the fee quote, so the order matches what was quoted for
        // that amount and option.
        requestModel.withdrawTo = String.valueOf(1);
        requestModel.money = String.format("%.2f", withdrawMoney);
        requestModel.toAccountTime = String.valueOf(toTime);


        UURequestExcutor.doWithdraw(null, requestModel, new JsonCallBack<String>() {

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

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
            }

            @Override
            protected void onSuccess(String data) {
                String payType = (mToTimeID == toTime1ID) ?
                        String.format("预计%s到账", mTvSixTime.getText().toString()) :
                        String.format("预计%s", mTvTimeAtOnce.getText().toString());
                String wxOrAli = "支付宝：";
                wxOrAli = MessageFormat.format("{0}{1}",
                        wxOrAli,
                        mTvAliCard.getText().toString());

                String withdrawMoney1 = String.format("%.2f元", withdrawMoney);
                String stax = String.format("%.2f元", mServiceCharge);
                String realMoney = String.format("%.2f元", mRealMoney);

                // Opens the detail screen with the server's returned string, reloads balance and
                // accounts, then posts tag 71 for other listeners.
                IntentUtil.intent2WithDrawDetail(_mActivity, data);
                //刷新账户信息
                doGetWithdraw();
                EventBusUtil.postTag(71);
            }
        });

    }


    /**
     * 获取实名
     */
    private void doGetRealName() {
        // Real-name status is checked on every confirm. The withdrawal itself goes out only from
        // this success branch.
        UURequestExcutor.doGetRealName(null, new JsonCallBack<RealNameBean>() {
            @Override
            protected void onSuccess(RealNameBean data) {
                mStatus = 0;

                // The flags are read when the reply arrives, so a reload finished in between
                // decides which branch runs.
                if (withdrawNotBound && aliNotBound) {
                    new BaseHintDialog.Builder(_mActivity)
                            .setTitle(getString(R.string.uu_please_bind_bank_ali))
                            .setNegative((dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveText(getString(R.string.uu_go_optimize))
                            .setPositive((dialog, which) -> {
                                dialog.dismiss();
                                IntentUtil.intent2UserBank(_mActivity, 0);
                                _mActivity.finish();
                            })
                            .build()
                            .show();
                } else if (!withdrawNotBound && !aliNotBound) {
                    // An empty input gets a toast, but non-numeric text returns without any
                    // message.
                    String tf1 = mEtMoney.getText().toString();
                    if (TextUtils.isEmpty(tf1)) {
                        ToastUtil.showToast("请输入提现金额");
                        return;
                    }
                    Float withdrawMoney1 = 0.0f;
                    try {
                        withdrawMoney1 = Float.valueOf(tf1);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    doWithdraw(withdrawMoney1, mToTimeID);
                } else {
                    // Reached when accounts have loaded but no type-1 account number is set.
                    ToastUtil.showToast("请完善支付宝信息");
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<RealNameBean> response) {
                // Only a UUException carrying status -800002 opens the certification prompt, with
                // the last loaded model. Every other error falls back to the default handling.
                if (response.getException() instanceof UUException) {
                    int i = ((UUException) response.getException()).status;
                    if (i == -800002) {
                        mStatus = -800002;
                        new BaseHintDialog.Builder(_mActivity)
                                .setTitle(getString(R.string.uu_please_RealName))
                                .setNegative((dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .setPositiveText(getString(R.string.uu_go_RealName))
                                .setPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    IntentUtil.intentCertification(_mActivity, withdrawModel);
                                })
                                .build()
                                .show();
                        return;
                    }
                    super.onError(response);
                } else {
                    super.onError(response);
                }
            }
        });

    }


}
