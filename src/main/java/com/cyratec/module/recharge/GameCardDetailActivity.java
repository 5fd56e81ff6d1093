/*
 * Shows the details of one game-card order: the order number arrives as an intent extra, a detail
 * request is sent with it, and the response fills the status area and the order fields. A loading
 * indicator is shown when each request starts and hidden when it finishes. The pay row is revealed
 * only for orders awaiting payment. Tapping it requests pre-payment info for the same order number
 * and opens one of two payment screens, chosen by the response.
 */
package com.cyratec.module.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.cyratec.network.response.OrderInfo;
import com.cyratec.util.IntentUtil;

public class GameCardDetailActivity extends BaseActivity {

    /**
     * These view fields are filled by the binding class when ButterKnife.bind runs in onCreate, so
     * they are null before that call and again after the binding's unbind.
     */
    TextView mTitleBarTitle;
    TextView mTvOrderNum;
    TextView mTvOrderTime;
    TextView mTvAccount;
    TextView mTvArea;
    TextView mTvTitle;
    TextView mTvBuyNum;
    TextView mTvPayMoney;
    ImageView mIvStatus;
    TextView mIvStatusName;
    TextView mIvContact;
    LinearLayout mLlPay;

    /**
     * Stays empty until an intent carrying the order extra arrives; the pay click reuses it, and
     * doGetPrePayInfo returns without sending anything while it is empty.
     */
    private String orderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_card_detail);
        // Binding must come before initTitleBar and handleIntent, because both end up writing into
        // bound views: the title now and the order fields once the request answers.
        ButterKnife.bind(this);
        initTitleBar();
        handleIntent(getIntent());

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("订单详情");

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // Without this extra no request is sent, and the screen keeps whatever its layout
            // shows.
            if (intent.hasExtra("key_orderinfo_card")) {
                orderNo = intent.getStringExtra("key_orderinfo_card");
                doGetGameCardOrderInfo();
            }
        }

    }

    private void doGetGameCardOrderInfo() {
        // The order number is appended as a query string, so an orderNo of A1 is sent as
        // ?orderNo=A1.
        UURequestExcutor.doGetCardOrderDetail(null, "?orderNo=" + orderNo, new JsonCallBack<RechargeBean1>() {
            @Override
            protected void onSuccess(RechargeBean1 data) {
                // A null body leaves the screen unchanged.
                if (data != null){
                    initOrderInfo(data);
                }
            }


            @Override
            public void onError(Response<RechargeBean1> response) {
                super.onError(response);
            }
            @Override
            public void onStart(Request<RechargeBean1, ? extends Request> request) {
                super.onStart(request);
                showLoading(GameCardDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(GameCardDetailActivity.this);

            }
        });

    }

    private void initOrderInfo(RechargeBean1 data) {
        // The status picks the icon and two texts: 1 is success, and 2 is awaiting payment, the
        // only case that reveals the pay row. 3 is cancelled, with the server's cancelReason
        // shown; 0 and 4 are paid and being recharged; 5 is a payment timeout. Any other value
        // leaves the status views as the layout set them.
        int status = data.status;
        if (status == 1){
            //成功，已充值成功，请注意查收
            mIvStatus.setImageResource(R.drawable.deal_done);
            mIvStatusName.setText("充值成功");
            mIvContact.setText("订单已充值成功，请注意查收");

        }else if (status == 2){
            //待付款，请联系在线客服
            mIvStatus.setImageResource(R.drawable.wait_pay);
            mIvStatusName.setText("等待支付");
            mIvContact.setText("如有疑问请联系在线客服");
            mLlPay.setVisibility(View.VISIBLE);
        }else if (status ==3){
            //取消，取消原因
            mIvStatus.setImageResource(R.drawable.cancle_order);
            mIvStatusName.setText("订单取消");
            mIvContact.setText(data.cancelReason);
        }else if (status == 4 || status ==0){
            //支付成功，正在为您充值，如有问题请联系在线客服
            mIvStatus.setImageResource(R.drawable.deal_during);
            mIvStatusName.setText("支付成功，正在为您充值");
            mIvContact.setText("如有问题请联系在线客服");
        }else if (status == 5){
            //订单支付超时，已自动取消
            mIvStatus.setImageResource(R.drawable.pay_over_time);
            mIvStatusName.setText("支付超时");
            mIvContact.setText("订单支付超时，已自动取消");
        }
        // The order fields are filled for every status. Number and price get unit suffixes by
        // string concatenation, so a number of 2 shows as 2件.
        mTvOrderNum.setText(data.sequence);
        mTvOrderTime.setText(data.paytime);
        mTvAccount.setText(data.gameAccount);
        mTvArea.setText(data.areaServer);
        mTvTitle.setText(data.title);
        mTvBuyNum.setText(data.number + "件");
        mTvPayMoney.setText(data.price + "元");

    }




    /**
     * The binding class wires this to both the back button and the pay row; any other id falls
     * through the switch and is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.game_card_order_detail_ll_pay:
                // 0 is the only order type passed from this screen, so isMall is always sent as
                // "0" from here.
                doGetPrePayInfo(orderNo, 0);
                break;
        }
    }

    private void doGetPrePayInfo(String orderNumber, final int orderType) {
        if (TextUtils.isEmpty(orderNumber))
            return;

        // The request always carries type "3", and the same "3" is written into the response's
        // payType before the info is handed on.
        RequestModel reqModel = new RequestModel();
        reqModel.orderNo = orderNumber;
        reqModel.type = "3";
        reqModel.isMall = orderType + "";

        UURequestExcutor.doGetPayPreInfo(null, reqModel, new JsonCallBack<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo data) {
                if (null != data){
                    data.payType = "3";
                    // isOnlyZuan routes to intent2UCoinPay, otherwise to intent2CheckStand; both
                    // receive the order info with payType already set.
                    if (data.isOnlyZuan) {
                        IntentUtil.intent2UCoinPay(GameCardDetailActivity.this, data);
                    } else {
                        IntentUtil.intent2CheckStand(GameCardDetailActivity.this, data);
                    }


                }
            }
            @Override
            public void onStart(Request<OrderInfo, ? extends Request> request) {
                super.onStart(request);
                showLoading(GameCardDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(GameCardDetailActivity.this);

            }
        });

    }


}
