/*
 * Screen for buying a video membership. It reads a commodity number from the launching intent and
 * fetches the item's title, retail price, wholesale price, wholesale minimum and maximum quantity,
 * then shows a quantity and a total. The minus and plus buttons and a number dialog all change the
 * quantity, and each path recomputes needPayMoney through getNeedPayMoney. Going to buy posts an
 * order with that total. On success it fetches pre-pay info and opens either the coin payment page
 * or the checkout. An order error with status -800002 instead shows a dialog that leads to
 * real-name certification.
 */
package com.cyratec.module.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.cyratec.network.response.WithdrawModel;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.dialog.ModifyBuyNumberDialog;

import java.math.BigDecimal;

public class VideoMermberBuyActivity extends BaseActivity {


    @BindView(R.id.title_bar_back)
    ImageView mTitleBarBack;
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.title_bar_right)
    ImageView mTitleBarRight;
    @BindView(R.id.buy_tv_title)
    TextView mBuyTvTitle;
    @BindView(R.id.buy_tv_retail_price)
    TextView mBuyTvRetailPrice;
    @BindView(R.id.buy_tv_trade_price)
    TextView mBuyTvTradePrice;
    @BindView(R.id.buy_tv_need_pay)
    TextView mBuyTvNeedPay;
    @BindView(R.id.video_member_buy_tv_decrease)
    TextView mBuyTvDecrease;
    @BindView(R.id.video_member_buy_tv_buy_num)
    TextView mBuyTvBuyNum;
    @BindView(R.id.video_member_buy_tv_increase)
    TextView mBuyTvIncrease;
    @BindView(R.id.buy_et_note_inform)
    EditText mBuyEtNoteInform;
    @BindView(R.id.video_member_buy_ll_goBuy)
    LinearLayout mrBuyLlGoBuy;
    @BindView(R.id.buy_ll_trade_price)
    LinearLayout mLlTradePrice;

    /**
     * Stays empty if the intent lacks "key_video_buy", and is still sent as an empty query value.
     */
    private String commodityNo = "";
    private double price;
    /**
     * Upper bound on the quantity from the detail response. The plus button clamps to it, and the
     * quantity dialog receives it.
     */
    private int number;
    /**
     * 需要支付的钱
     */
    private double needPayMoney;
    /**
     * 买家购买的数量
     */
    private int buyNum;
    //批发价
    private double wholesaleprice;

    //起买量
    private int wholesaleminnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_mermber_buy);
        ButterKnife.bind(this);
        initTitleBar();
        // handleIntent starts the network fetch, so it must come after ButterKnife.bind, because
        // the callback writes into the bound views.
        handleIntent(getIntent());

    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // The detail request is sent whether or not the extra is present. With a null intent
            // nothing is fetched and every price stays 0.
            if (intent.hasExtra("key_video_buy"))
                commodityNo = intent.getStringExtra("key_video_buy");
            getVideoBuyDetail();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("视频会员购买");
    }

    private void getVideoBuyDetail() {
        // commodityNo is concatenated into the query string as is. A null result leaves the views
        // in their layout state.
        UURequestExcutor.doGetVideoBuyInfo(null, "?commodityNo=" + commodityNo, new JsonCallBack<RechargeBean1>() {
            @Override
            protected void onSuccess(RechargeBean1 data) {
                if (data != null) {
                    initVideoBuyInfo(data);
                }
            }

            @Override
            public void onError(Response<RechargeBean1> response) {
                super.onError(response);
            }
        });
    }

    private void initVideoBuyInfo(RechargeBean1 bean1) {
        mBuyTvTitle.setText(bean1.title);
        price = bean1.price;
        mBuyTvRetailPrice.setText("¥" + price);
        wholesaleprice = bean1.wholesaleprice;
        wholesaleminnum = bean1.wholesaleminnum;
        // A wholesale price of 0 means no wholesale offer, so the row is hidden. getNeedPayMoney
        // also skips wholesale pricing in that case.
        if (wholesaleprice == 0) {
            mLlTradePrice.setVisibility(View.GONE);
        } else {
            mLlTradePrice.setVisibility(View.VISIBLE);
        }
        // For example, a wholesaleprice of 9.5 and a wholesaleminnum of 10 give "9.5元/件，10件起". The
        // text is set even when the row is hidden.
        String tradePrice = wholesaleprice + "元/件，" + wholesaleminnum + "件起";
        mBuyTvTradePrice.setText(tradePrice);
        // The total starts at one item, priced by getNeedPayMoney. Wholesale applies only once the
        // quantity reaches wholesaleminnum.
        getNeedPayMoney(1);
        // Only the field and the total are reset here. The displayed quantity comes from the
        // layout text, which the other methods parse as an integer.
        buyNum = 1;
        number = bean1.number;
    }

    @OnClick({R.id.title_bar_back, R.id.video_member_buy_tv_decrease, R.id.video_member_buy_tv_buy_num, R.id.video_member_buy_tv_increase, R.id.video_member_buy_ll_goBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.video_member_buy_tv_decrease:
                //减
                setBuyNum(true);
                break;
            case R.id.video_member_buy_tv_buy_num:
                //输入
                inputCount();
                break;
            case R.id.video_member_buy_tv_increase:
                //加
                setBuyNum(false);
                break;
            case R.id.video_member_buy_ll_goBuy:
                // The analytics event is recorded before the order request, whatever the order's
                // outcome.
                UMengAnalysisHelper.onEvent(this, "videoMemberGoBuyEvent");
                goVideoBuy();
                break;
        }
    }

    /**
     * 输入购买数量
     */
    private void inputCount() {
        // The dialog starts from the quantity currently shown and is capped by number. Its
        // listener updates the text, buyNum and the total together.
        ModifyBuyNumberDialog dialog = new ModifyBuyNumberDialog(this, getBuyNum(), number);
        dialog.setOnModifySuccessListener((buyNumber) -> {
            mBuyTvBuyNum.setText("" + buyNumber);
            buyNum = buyNumber;
            getNeedPayMoney(buyNumber);
        });
        dialog.show();
    }

    private Integer getBuyNum() {
        // Throws NumberFormatException if the quantity view ever holds non-digit text.
        return Integer.valueOf(mBuyTvBuyNum.getText().toString());

    }

    /**
     * 设置购买数量
     *
     * @param isSubtraction 是否是减少数量
     */
    private void setBuyNum(boolean isSubtraction) {
        // Reads the quantity as currently displayed, so the plus and minus buttons always step
        // from what the user sees.
        int num = Integer.valueOf(mBuyTvBuyNum.getText().toString());
        if (isSubtraction) {
            //减
            if (num < 2) {
                ToastUtil.showToast("数量不能少于1");
                num = 1;
            } else {
                num -= 1;
            }
        } else {
            //加
            if (num >= number) {
                ToastUtil.showToast("购买数量不能超过最大值");
                num = number;
            } else {
                num += 1;
            }
        }
        mBuyTvBuyNum.setText("" + num);
        getNeedPayMoney(num);
    }

    private void getNeedPayMoney(int num) {
        // Wholesale applies only when the minimum is reached and a wholesale price exists. With
        // price 15, wholesaleprice 12 and wholesaleminnum 5, a quantity of 4 gives 4 × 15 = 60.0,
        // and a quantity of 5 gives 5 × 12 = 60.0.
        if (num >= wholesaleminnum && wholesaleprice != 0) {
            needPayMoney = wholesaleprice * num;
        } else {
            needPayMoney = price * num;
        }
        // Rounds half-up to two decimals to remove binary float noise. For example, 3 × 0.1 =
        // 0.30000000000000004 becomes 0.3 and is shown as "¥0.3", because double's toString drops
        // the trailing zero.
        needPayMoney = new BigDecimal(needPayMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mBuyTvNeedPay.setText("¥" + needPayMoney);
    }

    private void goVideoBuy() {
        RequestModel requestModel = new RequestModel();
        requestModel.commodityNo = commodityNo;
        // The quantity is re-read from the display, while price sends the total last computed by
        // getNeedPayMoney. Both come from the same update because every quantity change also
        // recomputes the total.
        requestModel.number = Integer.valueOf(mBuyTvBuyNum.getText().toString());
        requestModel.remark = mBuyEtNoteInform.getText().toString();
        requestModel.title = mBuyTvTitle.getText().toString();
        requestModel.price = needPayMoney;
        // The loading indicator is hidden in both the success and the error callback below.
        showLoading(this);
        UURequestExcutor.doGetVideoBuyOrder(null, requestModel, new JsonCallBack<String>() {
            @Override
            protected void onSuccess(String orderNo) {
                hideLoading(VideoMermberBuyActivity.this);
                // Only a non-null order number moves on to pre-pay. doGetPrePayInfo also returns
                // early on an empty one.
                if (orderNo != null) {
                    doGetPrePayInfo(orderNo, 0);
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideLoading(VideoMermberBuyActivity.this);
                // Only a UUException carrying that exact status gets the real-name dialog. Every
                // other error falls through to JsonCallBack's default onError.
                if (response.getException() instanceof UUException) {
                    if (((UUException) response.getException()).status == -800002) {
                        new BaseHintDialog.Builder(VideoMermberBuyActivity.this)
                                .setTitle("根据《网络游戏管理暂行办法》，未成年人不得参与网游虚拟交易")
                                .setTitleTwoShow(true)
                                .setTitleTwo("由于您的账号还未完成实名，需要完成实名认证以后，才能购买商品")
                                .setNegative((dialog, which) -> dialog.dismiss())
                                .setPositiveText(getString(R.string.uu_go_RealName))
                                .setPositive((dialog, which) -> {
                                    dialog.dismiss();
                                    // After the dialog closes, doGetWithdraw fetches the account's
                                    // withdraw info to choose which page to open.
                                    doGetWithdraw();
                                }).build().show();
                    } else {
                        super.onError(response);
                    }
                } else {
                    super.onError(response);
                }
            }
        });
    }

    /**
     * 看是否需要实名
     */
    private void doGetWithdraw() {
        // On success with data, it opens the certification page with that model. On error it opens
        // intentMyApply with false instead.
        UURequestExcutor.doGetWithdrawInfo(null, new JsonCallBack<WithdrawModel>() {
            @Override
            protected void onSuccess(WithdrawModel data) {
                if (data != null) {
                    IntentUtil.intentCertification(VideoMermberBuyActivity.this, data);
                }
            }

            @Override
            public void onError(Response<WithdrawModel> response) {
                hideLoading(VideoMermberBuyActivity.this);
                IntentUtil.intentMyApply(VideoMermberBuyActivity.this, false);
            }

            @Override
            public void onStart(Request<WithdrawModel, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator is shown in onStart and hidden in onFinish, so it covers
                // the request whatever the outcome.
                showLoading(VideoMermberBuyActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(VideoMermberBuyActivity.this);
            }
        });
    }

    private void doGetPrePayInfo(String orderNo, int isMall) {
        // An empty or null order number ends the flow silently, with no request and no message.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        requestModel.type = "1";
        // goVideoBuy always passes 0 for isMall, so this request sends "0".
        requestModel.isMall = String.valueOf(isMall);
        UURequestExcutor.doGetPayPreInfo(null, requestModel, new JsonCallBack<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo orderInfo) {
                if (orderInfo != null) {
                    // payType is set to "1" on the returned info before it is passed to the
                    // payment page.
                    orderInfo.payType = "1";
                    // When isOnlyZuan is set, the order goes to the coin payment page. Otherwise
                    // it goes to the general checkout.
                    if (orderInfo.isOnlyZuan) {
                        IntentUtil.intent2UCoinPay(VideoMermberBuyActivity.this, orderInfo);
                    } else {
                        IntentUtil.intent2CheckStand(VideoMermberBuyActivity.this, orderInfo);
                    }
                }
            }

            @Override
            public void onStart(Request<OrderInfo, ? extends Request> request) {
                super.onStart(request);
                showLoading(VideoMermberBuyActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(VideoMermberBuyActivity.this);
            }
        });
    }
}
