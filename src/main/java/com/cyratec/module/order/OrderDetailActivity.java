/*
 * Shows one order's detail page. The order number arrives in the intent, either at creation or
 * through onNewIntent. doGetDetail fetches the order and bindData fills the views. For certain
 * statuses bindData also calls doGetOrderTrade to show the newest trade-log entry. The click
 * handlers work on the cached mOrderData: pay, re-buy, rate, move to the recycle bin, or browse
 * similar commodities. Rating and the recycle-bin dialog both reload the detail when they succeed.
 * Each request shows the loading indicator in onStart and hides it in onFinish.
 */
package com.cyratec.module.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.cyratec.network.response.UserOrder;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.view.dialog.RubbishDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_position)
    TextView mTvOrderPosition;
    @BindView(R.id.tv_order_status_sub)
    TextView mTvOrderStatusSub;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;

    @BindView(R.id.c_reason)
    View mCReason;

    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_receive_rule_title)
    TextView mTvReceiveRuleTitle;
    @BindView(R.id.tv_receive_rule_name)
    TextView mTvReceiveRuleName;
    @BindView(R.id.tv_commodity_title)
    TextView mTvCommodityTitle;

    @BindView(R.id.tv_server)
    TextView mTvServer;

    @BindView(R.id.tv_check_more)
    TextView mTvCheckMore;

    @BindView(R.id.tv_buy_count)
    TextView mTvBuyCount;
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @BindView(R.id.tv_pay_now)
    TextView mTvPayNow;
    @BindView(R.id.tv_re_buy)
    TextView mTvReBuy;

    @BindView(R.id.c_two_button)
    LinearLayout mCTwoButton;
    @BindView(R.id.c_commend)
    LinearLayout mCCommend;
    @BindView(R.id.c_rubbish)
    LinearLayout mCRubbish;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    /**
     * Kept separately from mOrderData so that the trade and rubbish actions still have the number
     * when the detail request has failed.
     */
    private String mOrderNo = "";

    /**
     * Null until a detail response arrives and reset to null on error. While it is null, the pay,
     * re-buy and check-more clicks are ignored.
     */
    private UserOrder mOrderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initTitleBar();
        handleIntent(getIntent());
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_order_detail);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // first launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("key_order_no")) {
            mOrderNo = intent.getStringExtra("key_order_no");
            // Without the key, mOrderNo keeps its previous value and nothing is requested.
            doGetDetail(mOrderNo);
        }
    }

    @OnClick({R.id.c_commend, R.id.c_reason, R.id.c_rubbish, R.id.title_bar_back, R.id.tv_pay_now, R.id.tv_re_buy, R.id.tv_check_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c_commend://评价
                doCommend(mOrderNo);
                break;
            case R.id.c_reason://交易详情
                // Falls back to an empty title when the detail has not loaded, so the trade screen
                // still opens.
                String title = "";
                if (mOrderData != null) {
                    title = mOrderData.title;
                }
                IntentUtil.intent2OrderTrade(this, mOrderNo, title);
                break;
            case R.id.c_rubbish://放入回收站
                RubbishDialog rubbishDialog = new RubbishDialog(this, mOrderNo);
                // Reloads the detail after the dialog reports success so the page reflects the
                // order's new state.
                rubbishDialog.setOnSuccessListener(() -> doGetDetail(mOrderNo));
                rubbishDialog.show();
                break;
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;

            case R.id.tv_pay_now:
                if (mOrderData != null) {
                    // isMall is fixed at 0 here, so the pre-pay request always carries "0".
                    doGetPrePayInfo(mOrderNo, 0);
                }
                break;
            case R.id.tv_re_buy:
                if (mOrderData != null) {
                    // Asks the server whether the commodity is a mall item. A success opens the
                    // mall order page, while an error with code "1" opens the single-item order
                    // page instead.
                    UURequestExcutor.doGetCheckOrderIsMall(null, mOrderData.commodityNo, new JsonCallBack<ResponseModel>(true) {
                        @Override
                        protected void onSuccess(ResponseModel data) {
                            if (data != null) {
                                int configId = data.configId;
                                int minNumber = data.minNumber;
                                double scale = data.scale;
                                // Fills the query from the response; for example configId 7,
                                // minNumber 2 and scale 1.5 give "ID=7&num=2&ssc=1.5".
                                String url = "http://www.gameshop.example/app/createRetailMallOrder.aspx?ID=" + configId + "&num=" + minNumber + "&ssc=" + scale;
                                IntentUtil.intent2WebCommon(OrderDetailActivity.this, url);
                            }
                        }

                        @Override
                        public void onError(Response<ResponseModel> response) {
                            super.onError(response);
                            Throwable throwable = response.getException();
                            // Only a UUException with code "1" leads to the single-order page; any
                            // other failure ends with the default error handling.
                            if (throwable instanceof UUException
                                    && "1".equals(((UUException) throwable).code)) {
                                String commodityNo = mOrderData.commodityNo;
                                String url = "http://www.gameshop.example/app/newCreateSingleOrder.aspx?ID=" + commodityNo;
                                IntentUtil.intent2WebCommon(OrderDetailActivity.this, url);
                            }
                        }

                        @Override
                        public void onStart(Request<ResponseModel, ? extends Request> request) {
                            super.onStart(request);
                            OrderDetailActivity.this.showLoading(OrderDetailActivity.this);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            OrderDetailActivity.this.hideLoading(OrderDetailActivity.this);
                        }
                    });
                }
                break;
            case R.id.tv_check_more:
                if (mOrderData != null) {
                    // Copies the game, type, area and server of this order so the commodity list
                    // opens filtered to the same listing context.
                    Bundle extras = new Bundle();
                    extras.putInt("key_game_id", mOrderData.gameId);
                    extras.putInt("key_type_id", mOrderData.commodityType);
                    extras.putInt("key_area_id", mOrderData.areaId);
                    extras.putInt("key_server_id", mOrderData.serverId);
                    extras.putString("key_type_name", mOrderData.commodityTypeName);
                    extras.putString("key_server_name", mOrderData.serverAndArea);
                    IntentUtil.intent2CommodityList(this, extras);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取业务数据
     */
    private void doGetDetail(String orderNo) {
        // An empty order number skips the request entirely, leaving the views and mOrderData
        // untouched.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;

        UURequestExcutor.doGetOrderDetail(null, requestModel, new JsonCallBack<UserOrder>() {
            @Override
            protected void onSuccess(UserOrder data) {
                bindData(data);
            }

            @Override
            public void onError(Response<UserOrder> response) {
                super.onError(response);
                // Passing null clears mOrderData, which disables the actions that depend on loaded
                // data.
                bindData(null);
            }

            @Override
            public void onStart(Request<UserOrder, ? extends Request> request) {
                super.onStart(request);
                OrderDetailActivity.this.showLoading(OrderDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                OrderDetailActivity.this.hideLoading(OrderDetailActivity.this);
            }
        });
    }

    /**
     * 订单跟踪模块
     */
    private void doGetOrderTrade(String orderNo) {
        UURequestExcutor.doGetOrderTrade(null, orderNo, new JsonCallBack<List<UserOrder>>() {
            @Override
            protected void onSuccess(List<UserOrder> data) {
                // An empty or missing trade log hides the reason panel that bindData had made
                // visible.
                if (data == null || data.isEmpty()) {
                    OrderDetailActivity.this.mCReason.setVisibility(View.GONE);
                } else {
                    // The last entry in the returned list supplies both the text and the time
                    // shown.
                    OrderDetailActivity.this.mTvReason.setText(data.get(data.size() - 1).contentText);
                    OrderDetailActivity.this.mTvTime.setText(data.get(data.size() - 1).addTime);
                }
            }

            @Override
            public void onError(Response<List<UserOrder>> response) {
                super.onError(response);
                OrderDetailActivity.this.mCReason.setVisibility(View.GONE);
            }
        });
    }

    private void doCommend(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;

        UURequestExcutor.doCommendOrder(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel data) {
                // No onError override here, so a failed rating leaves the page as it was, apart
                // from the default error handling.
                doGetDetail(orderNo);
            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                OrderDetailActivity.this.showLoading(OrderDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                OrderDetailActivity.this.hideLoading(OrderDetailActivity.this);
            }
        });
    }

    private void doGetPrePayInfo(String orderNo, int isMall) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        // The request type and, on success, the payType are both fixed to "1" for payments started
        // from this screen.
        requestModel.type = "1";
        requestModel.isMall = String.valueOf(isMall);

        UURequestExcutor.doGetPayPreInfo(null, requestModel, new JsonCallBack<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo data) {
                if (data != null) {
                    data.payType = "1";
                    // The isOnlyZuan flag picks the payment screen: when true the order goes to
                    // the UCoin pay screen, otherwise to the checkout stand.
                    if (data.isOnlyZuan) {
                        IntentUtil.intent2UCoinPay(OrderDetailActivity.this, data);
                    } else {
                        IntentUtil.intent2CheckStand(OrderDetailActivity.this, data);
                    }
                }
            }

            @Override
            public void onStart(Request<OrderInfo, ? extends Request> request) {
                super.onStart(request);
                OrderDetailActivity.this.showLoading(OrderDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                OrderDetailActivity.this.hideLoading(OrderDetailActivity.this);
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindData(UserOrder data) {
        // Stored before the null check so that a failed load also clears the previous order.
        mOrderData = data;
        if (data == null) {
            return;
        }

        // Status texts are HTML and may hold images, loaded through HtmlImageGetter off the main
        // thread, where Android refuses network access.
        new Thread(() -> {
            Spanned status = Html.fromHtml(data.statusName, new HtmlImageGetter(), null);
            Spanned statusSub = Html.fromHtml(data.leftTimes + data.statusName1, new HtmlImageGetter(), null);
            // The parsed text is applied back on the UI thread, because views may only be changed
            // there.
            runOnUiThread(() -> {
                mTvOrderStatus.setText(status);
                mTvOrderStatusSub.setText(statusSub);
            });
        }).start();
        mTvOrderPosition.setText(String.format("交易地点：%s", data.tradePosition));
        mIvOrderStatus.setVisibility(View.VISIBLE);
        // Statuses 1, 2, 3 and 10 show the reason panel and fetch the trade log. Statuses 0, 5 and
        // 13 hide the panel, and 13 reuses the status-3 icon. Any other status hides both the icon
        // and the panel.
        switch (data.orderStatus) {
            case 0:
                mIvOrderStatus.setImageResource(R.drawable.ic_order_state_0);
                mCReason.setVisibility(View.GONE);
                break;
            case 5:
                mIvOrderStatus.setImageResource(R.drawable.ic_order_state_5);
                mCReason.setVisibility(View.GONE);
                break;
            case 3:
                mIvOrderStatus.setImageResource(R.drawable.ic_order_state_3);
                mCReason.setVisibility(View.VISIBLE);
                doGetOrderTrade(mOrderNo);
                break;
            case 2:
                mIvOrderStatus.setImageResource(R.drawable.ic_order_state_2);
                mCReason.setVisibility(View.VISIBLE);
                doGetOrderTrade(mOrderNo);
                break;
            case 10:
                mIvOrderStatus.setImageResource(R.drawable.ic_order_state_10);
                mCReason.setVisibility(View.VISIBLE);
                doGetOrderTrade(mOrderNo);
                break;

            case 1:
                mIvOrderStatus.setImageResource(R.drawable.ic_order_state_1);
                mCReason.setVisibility(View.VISIBLE);
                doGetOrderTrade(mOrderNo);
                break;
            case 13:
                mIvOrderStatus.setImageResource(R.drawable.ic_order_state_3);
                mCReason.setVisibility(View.GONE);
                break;


            default:
                mIvOrderStatus.setVisibility(View.GONE);
                mCReason.setVisibility(View.GONE);
                break;
        }

        mTvOrderNumber.setText(data.orderNo);
        mTvOrderTime.setText(data.addtime);

        mTvReceiveRuleTitle.setText(data.roleNameTitle);
        mTvReceiveRuleName.setText(data.roleName);
        mTvServer.setText(data.serverAndArea);

        mTvCommodityTitle.setText(data.title);

        // The quantity is shown followed by the piece counter, for example 3 becomes "3件".
        mTvBuyCount.setText(String.format("%s件", data.orderNumber));

        // The number format uses the default locale and always shows two decimals. For example,
        // 12.5 becomes "12.50元", and 1234.5 becomes "1,234.50元" where grouping separators apply.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        mTvOrderMoney.setText(MessageFormat.format("{0}元", formatter.format(data.totalPrice)));

        // Each server flag is turned into a boolean by StringUtils.isTrue, and the buttons follow
        // these values.
        boolean isShowPay = StringUtils.isTrue(data.ifShowRePay);
        boolean isShowBuy = StringUtils.isTrue(data.ifShowReBuy);
        boolean isShowMore = StringUtils.isTrue(data.ifShowOther);
        boolean isShowCommend = StringUtils.isTrue(data.ifShowZan);//是否显示评价


        mTvPayNow.setVisibility(isShowPay ? View.VISIBLE : View.GONE);
        mTvReBuy.setVisibility(isShowBuy ? View.VISIBLE : View.GONE);
        mTvCheckMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);

        // The two-button row is only toggled when check-more is hidden. When check-more is
        // visible, the row keeps whatever visibility it had before.
        if (!isShowMore) {
            mCTwoButton.setVisibility(isShowCommend ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Loads the images referenced in the status HTML. It runs on the background thread started in
     * bindData, because it opens network streams.
     */
    private static class HtmlImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            Drawable d;
            try {
                InputStream is = new URL("http:" + source).openStream();
                d = Drawable.createFromStream(is, "");
            } catch (Exception e) {
                // Any failure, whether a bad URL or a network error, yields null instead of an
                // exception, so a missing image does not stop the text from being parsed.
                return null;
            }
            // the stream may not be a decodable image
            if (d == null) {
                return null;
            }
            // Pads the bounds by 30 pixels in each direction, so a 40×20 image is given 70×50
            // bounds.
            d.setBounds(0, 0, d.getIntrinsicWidth() + 30, d.getIntrinsicHeight() + 30);
            return d;
        }
    }
}
