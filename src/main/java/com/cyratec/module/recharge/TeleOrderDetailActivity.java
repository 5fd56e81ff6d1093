/*
 * Shows one phone top-up order. The order number from the intent is sent to the server, and the
 * reply fills the status image, status text, hint text and order fields. A loading indicator is
 * shown at the start of each request and hidden in onFinish. The pay row is made visible only for
 * unpaid orders (status 0). Tapping it requests pre-payment data for the same order and opens
 * either the screen from intent2UCoinPay or the checkout, depending on isOnlyZuan.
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

public class TeleOrderDetailActivity extends BaseActivity {

    TextView mTitleBarTitle;
    ImageView mStatusIv;
    TextView mTvStatusName;
    LinearLayout mTeleOrderDetailLlPay;
    TextView mTvContact;
    TextView mTvOrderNum;
    TextView mTvOrderTime;
    TextView mTvPhoneNum;
    TextView mTvBuyNum;
    TextView mlTvPayMoney;
    /**
     * Stays empty until an intent supplies a number; doGetPrePayInfo returns early while it is
     * empty.
     */
    private String orderNo="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tele_order_detail);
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
        // Without the extra no request is made, and the views keep the layout's defaults.
        if(intent!=null&&intent.hasExtra("key_orderinfo_phone")){
            orderNo=intent.getStringExtra("key_orderinfo_phone");
            doGetPhoneOrderInfo();
        }
    }

    private void doGetPhoneOrderInfo() {
        // The order number is sent as a query string appended to the request.
        UURequestExcutor.doGetPhoneOrderDetail(null, "?orderNo="+orderNo, new JsonCallBack<RechargeBean1>() {
            @Override
            protected void onSuccess(RechargeBean1 bean) {
                // A null reply leaves the screen as it was.
                if(bean!=null){
                    initOrderInfo(bean);
                }
            }

            @Override
            public void onError(Response<RechargeBean1> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<RechargeBean1, ? extends Request> request) {
                super.onStart(request);
                showLoading(TeleOrderDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(TeleOrderDetailActivity.this);
            }
        });
    }

    private void initOrderInfo(RechargeBean1 info) {
        // Status 1 and 2 share one display; any code outside 0 to 5 leaves the status views
        // unchanged, while the fields below are still filled.
        switch (info.status) {
            case 0:
                mStatusIv.setImageResource(R.drawable.wait_pay);
                mTvStatusName.setText("等待支付");
                mTvContact.setText("如有疑问请联系在线客服");
                mTeleOrderDetailLlPay.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                mStatusIv.setImageResource(R.drawable.deal_during);
                mTvStatusName.setText("支付成功，正在为您充值");
                mTvContact.setText("如有问题请联系在线客服");
                break;

            case 3:
                mStatusIv.setImageResource(R.drawable.deal_done);
                mTvStatusName.setText("充值成功");
                mTvContact.setText("订单已充值成功，请注意查收");
                break;
            case 4:
                mStatusIv.setImageResource(R.drawable.cancle_order);
                mTvStatusName.setText("订单取消");
                // For cancelled orders the server's cancel reason replaces the usual hint text.
                mTvContact.setText(info.cancelReason);
                break;
            case 5:
                mStatusIv.setImageResource(R.drawable.pay_over_time);
                mTvStatusName.setText("订单超时");
                mTvContact.setText("订单支付超时，已自动取消");
                break;
        }
        mTvOrderNum.setText(info.orderNo);
        mTvOrderTime.setText(info.addTime);
        mTvPhoneNum.setText(info.phone);
        // For example, number 1 and price 0.96 show as "1件" and "¥0.96".
        mTvBuyNum.setText(info.number+"件");
        mlTvPayMoney.setText("¥"+info.price);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.tele_order_detail_ll_pay:
                // The pay row always asks for non-mall payment info (isMall 0) on the order shown.
                doGetPrePayInfo(orderNo,0);
                break;

        }
    }

    private void doGetPrePayInfo(String orderNo, int isMall) {
        // A null or empty order number sends no request.
        if(TextUtils.isEmpty(orderNo)){
            return;
        }
        RequestModel model = new RequestModel();
        model.orderNo = orderNo;
        // type is fixed at "4" (a phone top-up), and the reply's payType is set to "4" before it is handed on.
        model.type = "4";
        // isMall is sent as a string, for example "0".
        model.isMall = String.valueOf(isMall);
        UURequestExcutor.doGetPayPreInfo(null, model, new JsonCallBack<OrderInfo>() {


            @Override
            protected void onSuccess(OrderInfo info) {
                if (info != null) {
                    info.payType = "4";
                    // isOnlyZuan decides which payment screen opens; both receive the same
                    // OrderInfo with payType already set.
                    if (info.isOnlyZuan) {
                        IntentUtil.intent2UCoinPay(TeleOrderDetailActivity.this, info);
                    } else {
                        IntentUtil.intent2CheckStand(TeleOrderDetailActivity.this, info);
                    }
                }
            }

            @Override
            public void onStart(Request<OrderInfo, ? extends Request> request) {
                super.onStart(request);
                showLoading(TeleOrderDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(TeleOrderDetailActivity.this);
            }
        });
    }

}
