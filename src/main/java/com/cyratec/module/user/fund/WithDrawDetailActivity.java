/*
 * Shows one withdrawal order, fetched by the trade number from the launching intent, and for
 * status "5" lets the user pick a bank, type a card number and resubmit. onCreate binds views and
 * calls handleIntent, which stores tradeNo and starts doGetWithdrawDetail. Its success callback
 * hands the bean to initWithDrawInfo, which fills either the modify panel or the progress panel. A
 * bank picked in BankListDialog is kept in BankName, bankID and index, which doModifyWithdraw
 * reads. A successful modify refetches the detail with the same tradeNo, and leaving by the title
 * bar or the back key posts event 65 first.
 */
package com.cyratec.module.user.fund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.dialog.BankListDialog;

import java.math.BigDecimal;
import java.text.MessageFormat;

/**
 * 提现详情
 * status 为 5 时显示提现信息修改
 */
public class WithDrawDetailActivity extends BaseActivity {

    TextView mTitleBarTitle;
    TextView mTvNameModify;
    TextView mTvCardNumModify;
    LinearLayout mLlCardModify;
    TextView mTvBankModify;
    LinearLayout mLlBankModify;
    EditText mEtCardModify;
    TextView mTvMoneyModify;
    TextView mTvSercharModify;
    TextView mTvRealMoneyModify;
    TextView mTvOrderNumModify;
    LinearLayout mSumbitModify;
    View mWithViewLine2;
    ImageView mIv3;
    TextView mTv3;
    TextView m1TvCreateOrder;
    TextView mTvWithdrawTime;
    TextView mTvZz;
    TextView mTvHour;
    TextView mSure;
    TextView mTvCause;
    TextView mTvDelayTime;
    TextView mTvBank;
    TextView mTvMoney;
    TextView mTvServiceMoney;
    TextView mTvRealMoney;
    TextView mTvOrderNum;
    LinearLayout mTvLookDetail;
    LinearLayout mLlDegress;
    LinearLayout mLlReason;
    LinearLayout mLlModify;
    LinearLayout mLlOther;
    TextView mTvCompleteTime;

    /**
     * Stays empty until the intent carries the trade number; it is sent in both requests and shown
     * as the order number.
     */
    private String tradeNo = "";
    /**
     * Set only by the bank dialog callback, together with bankID. doModifyWithdraw refuses to
     * submit while it is empty, so a default bankID of 0 is never sent.
     */
    private String BankName = "";
    private String withDrawMoney = "";
    private String payTime = "";
    private int bankID;
    /**
     * Position of the last bank chosen, passed into BankListDialog on the next open.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_detail);
        ButterKnife.bind(this);
        initTitleBar();
        // Runs after ButterKnife.bind so the fields exist before the detail callback writes to
        // them.
        handleIntent(getIntent());
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without the extra, no request is made and the views keep their layout defaults.
        if (intent != null && intent.hasExtra("key_withdraw_tradeno")) {
            tradeNo = intent.getStringExtra("key_withdraw_tradeno");
            doGetWithdrawDetail();
        }
    }

    private void doGetWithdrawDetail() {
        UURequestExcutor.doGetWithdrawDetail(null, tradeNo, new JsonCallBack<WithDrawBean>() {
            @Override
            protected void onSuccess(WithDrawBean bean) {
                // A null bean leaves the screen unchanged.
                if (bean != null) {
                    initWithDrawInfo(bean);
                }
            }

            @Override
            public void onStart(Request<WithDrawBean, ? extends Request> request) {
                super.onStart(request);
                // Paired with hideLoading in onFinish, so the indicator covers the whole request.
                showLoading(WithDrawDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(WithDrawDetailActivity.this);
            }

            @Override
            public void onError(Response<WithDrawBean> response) {
                // Errors only reach the base callback; the screen keeps whatever it showed before.
                super.onError(response);
            }
        });
    }

    /**
     * Status "5" shows the modify panel and hides the other one. Every other status shows the
     * progress panel, with step styling chosen per status, and then fills the shared bank, amount
     * and order fields.
     */
    private void initWithDrawInfo(WithDrawBean bean) {
        final String status = bean.status;
        if ("5".equals(status)) {
            mLlModify.setVisibility(View.VISIBLE);
            mLlOther.setVisibility(View.GONE);
            String userName = StringUtils.getNameString(bean.userName, 1);
            // 银行卡信息
            mTvNameModify.setText("只能使用" + userName + "的银行卡，请修改后重新提交");
            payTime = bean.payTime;
            String cardNumber = bean.backAcc;
            // Keeps only the last four digits, e.g. "6222001234" becomes "1234". Numbers of four
            // digits or fewer are shown whole.
            if (cardNumber.length() > 4) {
                cardNumber = cardNumber.substring(cardNumber.length() - 4);
            }
            mTvCardNumModify.setText("原提现银行卡" + bean.bankName + "尾号" + cardNumber);
            // 金额信息
            withDrawMoney = bean.money;
            mTvMoneyModify.setText(bean.money + "元");
            mTvSercharModify.setText(bean.chargeMoney + "元");
            mTvRealMoneyModify.setText(bean.factxMoney + "元");
            mTvOrderNumModify.setText(tradeNo);
        } else {
            mLlModify.setVisibility(View.GONE);
            mLlOther.setVisibility(View.VISIBLE);
            // Filled only under status "0". Other statuses leave mTvHour as it was.
            String hourText="";
            if ("0".equals(status)) {
                // With ifShowImmeCharge "1" a fixed ten-minute text is shown. Otherwise
                // bean.timeStr follows "预计", e.g. "预计" + "2小时".
                if ("1".equals(bean.ifShowImmeCharge)) {
                    hourText="预计10分钟内";
                }else{
                    hourText="预计"+ bean.timeStr;
                }
                mTvHour.setText(hourText);
            } else if ("1".equals(status)) {
                // Status "1" recolors the line, the dot and the text of the third step, and the
                // completion labels, to the blue and white theme colors.
                mWithViewLine2.setBackgroundColor(getResources().getColor(R.color.uu_blue));
                mIv3.setImageResource(R.drawable.shape_corner_solid_blue_30);
                mTv3.setTextColor(getResources().getColor(R.color.white));
                mSure.setTextColor(getResources().getColor(R.color.uu_blue));
                mTvCompleteTime.setTextColor(getResources().getColor(R.color.uu_blue));
            } else if ("2".equals(status)) {
                // Status "2" swaps the progress steps for the reason block, fills it from
                // cancelReason and hides the delay line.
                mLlDegress.setVisibility(View.GONE);
                mLlReason.setVisibility(View.VISIBLE);
                mTvCause.setText(bean.cancelReason);
                mTvDelayTime.setVisibility(View.GONE);

            } else if ("3".equals(status)) {
                // Status "3" fills the reason block from reason and writes timeStr into the delay
                // line, leaving its visibility as the layout sets it. Any other status skips all
                // four branches and gets only the shared fields below.
                mLlDegress.setVisibility(View.GONE);
                mLlReason.setVisibility(View.VISIBLE);
                mTvCause.setText(bean.reason);
                mTvDelayTime.setText("订单将于" + bean.timeStr + "自动提现");
            }
            mTvWithdrawTime.setText(bean.addTime);

            String cardNumber = bean.backAcc;
            if (cardNumber.length() > 4) {
                // Replaces everything before the last four digits with five asterisks, e.g.
                // "6222001234" becomes "*****1234", whatever the length of the hidden part.
                cardNumber = cardNumber.replace(cardNumber.substring(0, cardNumber.length() - 4), "*****");
            }
            String bankStr = MessageFormat.format("{0}{1}", bean.bankName, cardNumber);
            mTvBank.setText(bankStr);
            mTvMoney.setText(bean.money + "元");
            String chargeMoney = bean.chargeMoney;
            String immeCharge = bean.immeCharge;
            // ifShowImmeCharge 1 则显示手续费+马上提现的手续费，不为1时候显示手续费
            String serviceMoney=chargeMoney;
            if ("1".equals(bean.ifShowImmeCharge)) {
                // Both strings must be numeric or BigDecimal throws NumberFormatException.
                // Rounding to 2 places keeps trailing zeros, e.g.
                // "2.00" + "1.50" shows "3.50".
                serviceMoney=new BigDecimal(chargeMoney).add(new BigDecimal(immeCharge)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString();
            }
            // Written for every non-"5" status, not only status "1".
            mTvCompleteTime.setText(bean.completeTime);
            mTvServiceMoney.setText(serviceMoney + "元");
            mTvRealMoney.setText(bean.factxMoney + "元");
            mTvOrderNum.setText(tradeNo);
        }
    }

    /**
     * Receives clicks from the four views wired in the binding class and branches on the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                // Same event the back key posts in onKeyDown, so both exits notify alike.
                EventBusUtil.postEmpty(65);
                onBackPressedSupport();
                break;
            case R.id.with_draw_detail1_sumbit_modify:
                doModifyWithdraw();
                break;
            case R.id.with_draw_detail_ll_bank_modify:
                BankListDialog bankDialog = new BankListDialog(this, index);
                // The lambda's index parameter hides the field, so the field is reached through
                // WithDrawDetailActivity.this.
                bankDialog.setOnItemSelectedListener((bankId, bankName, index) -> {
                    BankName = bankName;
                    bankID = bankId;
                    mTvBankModify.setText(bankName);
                    WithDrawDetailActivity.this.index = index;
                });
                bankDialog.show();
                break;
            case R.id.with_draw_detail_tv_look_detail:
                Intent detailIntent = new Intent(this, UserFundStatementActivity.class);
                startActivity(detailIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the bank first, then the card number, and shows a toast and returns at the first gap.
     * The card text is sent as typed, with no format check here.
     */
    private void doModifyWithdraw() {
        if (TextUtils.isEmpty(BankName)) {
            ToastUtil.showToast(getString(R.string.uu_bank_deposit_hint));
            return;
        }
        if (TextUtils.isEmpty(mEtCardModify.getText().toString())) {
            ToastUtil.showToast(getString(R.string.uu_bank_number_hint));
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = tradeNo;
        requestModel.account = mEtCardModify.getText().toString();
        requestModel.bankId = String.valueOf(bankID);

        // No onError override, so a failed modify keeps the current screen with only the loading
        // indicator cleared.
        UURequestExcutor.doGetModifyWithdrawBank(null, requestModel, new JsonCallBack<Object>() {

            @Override
            protected void onSuccess(Object o) {
                // 修改成功，重新获取详情
                doGetWithdrawDetail();
            }

            @Override
            public void onStart(Request<Object, ? extends Request> request) {
                super.onStart(request);
                showLoading(WithDrawDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(WithDrawDetailActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts event 65 and finishes before passing the event on. Other keys go
        // straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusUtil.postEmpty(65);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
