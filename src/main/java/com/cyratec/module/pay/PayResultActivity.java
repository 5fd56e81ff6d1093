/*
 * Polls the server for the status of a paid order and sends the user to a follow-up screen chosen
 * by the response. The order number and order type arrive as intent extras, at creation or through
 * onNewIntent, and each arrival resets the attempt counter and starts a query. A failed query is
 * retried through a delayed Runnable posted on the title view, which onDestroy removes. Once the
 * attempt limit is reached, a dialog offers to contact support.
 */
package com.cyratec.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.dialog.BaseHintDialog;

public class PayResultActivity extends BaseActivity {

    TextView mTitleBarTitle;
    private String mOrderNo = "";
    /**
     * Total number of status requests allowed, counting the first one: with mCheckTime starting at
     * 0, requests 1 to 4 run, and only the fourth failure shows the error dialog.
     */
    private final int DEFAULT_CHECK_TIME = 4;
    private int mCheckTime = 0;
    private String orderType = "";
    /**
     * Reads mOrderNo when it runs, so a retry queued before a new intent arrives queries the newer
     * order.
     */
    private final Runnable mRetryRunnable = () -> doGetStatus(mOrderNo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        initTitleBar();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Drops a retry still waiting in the title view's queue, so no request or dialog starts
        // after the screen is gone.
        mTitleBarTitle.removeCallbacks(mRetryRunnable);
        super.onDestroy();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_pay_result);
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
        if (intent != null && intent.hasExtra("key_pay_result")) {
            mOrderNo = intent.getStringExtra("key_pay_result");
            orderType = intent.getStringExtra("key_pay_result_orderType");
            // Resets the counter so a newly delivered order gets the full set of attempts.
            mCheckTime = 0;
            doGetStatus(mOrderNo);
        }
    }

    public void onViewClicked() {
        onBackPressedSupport();
    }

    //请求付款订单状态
    private void doGetStatus(String orderNo) {
        // Incremented before the request is sent, so the check in onError sees how many requests
        // have already gone out.
        mCheckTime++;
        UURequestExcutor.doGetPayOrderStatus(null, orderType, orderNo, new JsonCallBack<ResponseModel>(true) {
            @Override
            protected void onSuccess(ResponseModel model) {
                if (model != null) {
                    // The target screen is chosen by redirectType; a null model, or any value
                    // other than -1, 1 or 2, leaves this screen open with no navigation.
                    if (model.redirectType == -1) {
                        //-1=聊天页,透传订单号
                        IntentUtil.intent2WebChat(PayResultActivity.this, mOrderNo, true);
                        finish();
                    } else if (model.redirectType == 1) {
                        //1=我买到的页面
                        if ("4".equals(orderType)) {
                            EventBusUtil.postEmpty(64);
                        } else if ("3".equals(orderType)) {
                            EventBusUtil.postEmpty(57);
                        } else {
                            EventBusUtil.postEmpty(56);
                        }
                        IntentUtil.intent2UserBuy(PayResultActivity.this, 0);
                        finish();
                    } else if (model.redirectType == 2) {
                        //2=按订单类型进入对应的订单详情页
                        if ("1".equals(orderType)) {
                            if (model.businessType == 5) {
                                IntentUtil.intentAccountOrderDetail(PayResultActivity.this, mOrderNo);
                            } else {
                                if (model.gameId == 598) {
                                    IntentUtil.intentVideoOrderInfo(PayResultActivity.this, mOrderNo);
                                } else {
                                    IntentUtil.intent2OrderDetail(PayResultActivity.this, mOrderNo);
                                }
                            }
                        } else if ("4".equals(orderType)) {
                            IntentUtil.intentTeleOrderInfo(PayResultActivity.this, mOrderNo);
                        } else if ("3".equals(orderType)) {
                            IntentUtil.intentGameCardOrderInfo(PayResultActivity.this, mOrderNo);
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                // Below the limit the same order is queried again after 2000 ms; the posted
                // Runnable re-enters doGetStatus, which increments the counter again.
                if (mCheckTime < DEFAULT_CHECK_TIME) {
                    mTitleBarTitle.postDelayed(mRetryRunnable, 2000);
                } else {
                    new BaseHintDialog.Builder(PayResultActivity.this)
                            .setTitle(getString(R.string.uu_pay_result_exception))
                            .setPositiveText(getString(R.string.uu_contact))
                            .setPositive((dialog, view) -> {
                                dialog.dismiss();
                                finish();
                                NeTalkHelper.startSimpleChat(PayResultActivity.this, 0);
                            }).setNegative((dialog, view) -> dialog.dismiss())
                            .build().show();

                }
            }
        });
    }
}
