/*
 * Shows one account-purchase order. It reads the order number from the launching intent, fetches
 * the order from the server, and maps its status code and string flags onto a four-step progress
 * bar and a set of panels. bindData picks the visible panels and calls initStateTwo,
 * initStateThree and initStateFour to light the progress steps. While the order is in a trading
 * state, handler and runnable refetch it every 60 seconds until onDestroy. Taps start repayment,
 * confirm the purchase, copy the support QQ number, or open account modification after a risk
 * dialog whose acceptance is kept in shared preferences.
 */
package com.cyratec.module.account;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.user.collect.CollectBean;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.network.response.UserOrder;
import com.cyratec.third.GlideHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.ShowRiskHintsDialog;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class AccountOrderDetailActivity extends BaseActivity {

    /**
     * ButterKnife injects these views in onCreate, so they are null before that call; every later
     * method assumes binding has happened.
     */
    @BindView(R.id.iv_status)
    ImageView mIvStatus;

    @BindView(R.id.tv_fail_tv)
    TextView mTvFailTv;

    /**
     * Step indicators 2 to 4 and their connector lines. They are recolored by initStateTwo,
     * initStateThree and initStateFour and are never reset to their unlit look.
     */
    @BindView(R.id.iv2)
    ImageView mIv2;

    @BindView(R.id.iv3)
    ImageView mIv3;

    @BindView(R.id.iv4)
    ImageView mIv4;

    @BindView(R.id.tv2)
    TextView mTv2;

    @BindView(R.id.tv3)
    TextView mTv3;

    @BindView(R.id.tv4)
    TextView mTv4;


    @BindView(R.id.view1)
    View mView1;

    @BindView(R.id.view2)
    View mView2;

    @BindView(R.id.view3)
    View mView3;

    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.tv_jie)
    TextView mTvJie;
    @BindView(R.id.tv_jie_info)
    TextView mTvJieInfo;
    @BindView(R.id.ll_jie)
    LinearLayout mLlJie;
    /**
     * Horizontal strip of order screenshots, fed by ScreenShotAdapter.
     */
    @BindView(R.id.account_order_detail_rv_jie)
    RecyclerView mTvRvJie;

    @BindView(R.id.tv_xiu)
    TextView mTvXiu;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.ll_common_info)
    LinearLayout mLlCommonInfo;
    @BindView(R.id.account_order_detail_ll_buy)
    LinearLayout mLlBuy;
    @BindView(R.id.account_order_detail_tv_done_status)
    TextView mDoneStatus;
    @BindView(R.id.account_order_detail_ll_deal_done)
    LinearLayout mLlDealDone;
    @BindView(R.id.account_order_detail_ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.account_order_detail_ll_conactKefu)
    LinearLayout mLlConactKefu;
    @BindView(R.id.account_order_detail_tv_conactKefu)
    TextView mTvConactKefu;
    @BindView(R.id.account_order_detail_ll_modifyState)
    LinearLayout mAccountLlModifyState;
    @BindView(R.id.account_order_detail_tv_modifyState)
    TextView mTvModifyState;
    @BindView(R.id.account_order_detail_ll_copy)
    LinearLayout mLlCopy;

    @BindView(R.id.tv_jiao)
    TextView mTvJiao;

    @BindView(R.id.account_order_detail_ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.account_order_detail_ll_qq)
    LinearLayout mLlQq;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_other_money)
    TextView mTvOtherMoney;
    @BindView(R.id.account_order_detail_tv_qq)
    TextView mTvQq;
    @BindView(R.id.account_order_detail_tv_back_result)
    TextView mTvBackResult;
    @BindView(R.id.account_order_detail_ll_succes)
    LinearLayout mLlSuceess;
    @BindView(R.id.account_order_detail_ll_deal_fail)
    LinearLayout mAccountLlDealFail;
    @BindView(R.id.account_order_detail_ll_formatGetInfo)
    LinearLayout mAccountLlFormatGetInfo;


    private ScreenShotAdapter mShotAdapter;
    /**
     * Rebuilt by bindData, and replaced with the adapter's current data when a screenshot is
     * tapped.
     */
    private List<AccountBean> imgList;
    /**
     * Starts empty, so doGetDetail and update do nothing until an intent supplies a number.
     */
    private String mOrderNo = "";
    /**
     * Filled by bindData. Opening the commodity page before the detail loads passes an empty
     * value.
     */
    private String commodityNo = "";
    private String screenShot = "";
    private String QQ = "";
    /**
     * Set on every bindData call; true only for trading states other than 2 and 10, and it decides
     * whether another refresh is posted.
     */
    private boolean isRefresh = false;
    /**
     * Accumulated string of orderNo + "&_&" + token entries for which the risk dialog was
     * accepted.
     */
    private String isShowDialog = "";
    private String token = "";

    private Handler handler;
    private Runnable runnable;
    /**
     * Lets bindData skip rescheduling when a network response arrives after onDestroy has already
     * removed pending callbacks.
     */
    private boolean mDestroyed = false;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, which for an activity is
     * the main thread, so update and the UI work it triggers run there.
     */
    public AccountOrderDetailActivity() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                update();
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_order_detail);
        ButterKnife.bind(this);
        // The detail request starts before initRecyclerView creates mShotAdapter. bindData needs
        // that adapter, so the response must arrive after onCreate finishes.
        handleIntent(getIntent());
        initTitleBar();
        initRecyclerView();
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without this extra nothing is loaded and the screen keeps its layout defaults.
        if (intent != null && intent.hasExtra("key_account_order_no")) {
            mOrderNo = intent.getStringExtra("key_account_order_no");
            doGetDetail(mOrderNo);
        }
    }

    /**
     * setIntent makes getIntent return the newest intent. A refresh already posted for the old
     * order will fetch the new mOrderNo, because update reads the field when it runs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }


    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mTvRvJie.setLayoutManager(new LinearLayoutManager(AccountOrderDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no items; bindData supplies them through setNewData.
        mShotAdapter = new ScreenShotAdapter(null);
        mTvRvJie.setAdapter(mShotAdapter);
        // Passes the whole screenshot list plus the tapped position, so the big-image viewer can
        // open at that item and page through the rest.
        mShotAdapter.setOnItemClickListener((adapter, view, position) -> {
            imgList = adapter.getData();
            AccountBean accountBean = new AccountBean();
            accountBean.list = imgList;
            accountBean.index = position;
            IntentUtil.intent2ShowBigImg(this, accountBean);
        });
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("订单详情");
    }


    /**
     * An empty number returns before any loading indicator appears. On error bindData(null)
     * changes nothing, so the previous screen stays and no further refresh is posted, which ends
     * polling.
     */
    private void doGetDetail(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        UURequestExcutor.doGetOrderDetail(null, requestModel, new JsonCallBack<UserOrder>() {
            @Override
            protected void onSuccess(UserOrder order) {
                bindData(order);
            }

            @Override
            public void onError(Response<UserOrder> response) {
                super.onError(response);
                bindData(null);
            }

            @Override
            public void onStart(Request<UserOrder, ? extends Request> request) {
                super.onStart(request);
                // Paired with hideLoading in onFinish, which runs after both success and error.
                showLoading(AccountOrderDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(AccountOrderDetailActivity.this);
            }
        });
    }


    /**
     * Panel visibility is built up by independent branches. A panel that one branch sets VISIBLE
     * is hidden again only if a later branch, in this or a later call, sets it GONE.
     */
    @SuppressLint("SetTextI18n")
    private void bindData(UserOrder order) {
        if (order != null) {
            // First block: 0 is unfinished, 3, 5 and 13 are failed, and 1 (only with isSsjt "1"),
            // 2, 8 and 10 are trading.
            int status = order.orderStatus;
            if (status == 0) {//还未完成
                // A repay flag of "1" shows the pay button with the waiting-payment icon.
                // Otherwise the button is hidden and the icon is the same one the failure branch
                // uses.
                if ("1".equals(order.ifShowRePay)) {
                    mLlPay.setVisibility(View.VISIBLE);
                    mIvStatus.setImageResource(R.drawable.wait_pay);
                } else {
                    mLlPay.setVisibility(View.GONE);
                    mIvStatus.setImageResource(R.drawable.shwtg);
                }
                isRefresh = false;
                mAccountLlDealFail.setVisibility(View.VISIBLE);
                mLlSuceess.setVisibility(View.GONE);
                mTvFailTv.setText(Html.fromHtml(order.statusName));
                mLlQq.setVisibility(View.GONE);
            } else if (status == 5 || status == 13 || status == 3) {//失败订单
                isRefresh = false;
                mAccountLlDealFail.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(R.drawable.shwtg);
                mLlSuceess.setVisibility(View.GONE);
                mTvFailTv.setText(Html.fromHtml(order.statusName));
                mLlQq.setVisibility(View.GONE);
                mLlPay.setVisibility(View.GONE);
            } else if ((status == 1 && "1".equals(order.isSsjt)) || status == 8 || status == 2 || status == 10) {//交易中
                isRefresh = true;
                initStateTwo();
                mLlResult.setVisibility(View.VISIBLE);
                mLlJie.setVisibility(View.VISIBLE);
            }
            // Overrides the trading branch for 2 and 10. Example: status 10 first sets isRefresh
            // true, then this sets it false, so no polling happens and all four steps turn blue.
            if (status == 2 || status == 10) {
                isRefresh = false;
                mLlCommonInfo.setVisibility(View.GONE);
                mLlBuy.setVisibility(View.GONE);
                mLlDealDone.setVisibility(View.VISIBLE);
                mDoneStatus.setText(Html.fromHtml(order.statusName));
                initStateTwo();
                initStateThree();
                initStateFour();
            } else {
                // The three flags below are checked independently, so several panels can show at
                // once. Each of them can hide mLlCommonInfo.
                if ("1".equals(order.extractAccount)) {//是否可以修改游戏账号
                    initStateTwo();
                    initStateThree();
                    mLlCommonInfo.setVisibility(View.GONE);
                    mAccountLlModifyState.setVisibility(View.VISIBLE);
                    mTvModifyState.setText(Html.fromHtml(order.statusName));
                    if ("1".equals(order.isShowExtract)) {
                        mAccountLlFormatGetInfo.setVisibility(View.VISIBLE);
                    } else {
                        mAccountLlFormatGetInfo.setVisibility(View.GONE);
                    }
                }
                if ("1".equals(order.isConfirmBuy)) {//是否可以确认购买
                    initStateTwo();
                    mLlBuy.setVisibility(View.VISIBLE);
                } else {
                    mLlBuy.setVisibility(View.GONE);
                }
                if ("1".equals(order.isLxkf)) {//是否可以联系客服
                    initStateTwo();
                    initStateThree();
                    mLlCommonInfo.setVisibility(View.GONE);
                    mLlConactKefu.setVisibility(View.VISIBLE);
                    mTvConactKefu.setText(Html.fromHtml(order.statusName));
                }
            }


            // With isZlyz "1", mTvInfo shows statusName and the result panel stays visible.
            // Otherwise it shows validateResult and the panel is hidden, even if the trading
            // branch above made it visible.
            String info = order.statusName;
            if ("1".equals(order.isZlyz)) {
                mLlResult.setVisibility(View.VISIBLE);
                if (status == 1 && "0".equals(order.isSsjt)) {
                    initStateTwo();
                }
            } else {
                info = order.validateResult;
                mLlResult.setVisibility(View.GONE);
            }

            // statusName and validateResult are parsed as HTML, so markup in them is rendered
            // instead of shown literally.
            mTvInfo.setText(Html.fromHtml(info));
            mTvBackResult.setText(Html.fromHtml(order.validateResult));

            // The adapter is updated only when the order has images. An empty or null list leaves
            // any screenshots from an earlier load on screen.
            imgList = new ArrayList<>();
            if (order.idImageList != null && order.idImageList.size() > 0) {
                for (int i = 0; i < order.idImageList.size(); i++) {
                    AccountBean shot = new AccountBean();
                    shot.imageUrl = order.idImageList.get(i);
                    imgList.add(shot);
                }
                mShotAdapter.setNewData(imgList);
            }
            commodityNo = order.commodityNo;
            mTvJieInfo.setText(order.imageCutResult);
            mTvOrderNum.setText(order.orderNo);
            mTvOrderTime.setText(order.addtime);
            mTvTitle.setText(order.roleNameTitle);
            mTvArea.setText(order.serverAndArea);
            mTvTitle.setText(order.title);
            // Always two decimals, with default-locale grouping. Example: a totalPrice of 1234.5
            // shows as "1,234.50元" in a locale that groups with commas.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            mTvPayMoney.setText(MessageFormat.format("{0}元", nf.format(order.totalPrice)));
            mTvOtherMoney.setText(order.otherMoney);
            QQ = order.kefuQQ;
            mTvQq.setText(order.kefuName + "QQ:" + QQ);

            // One refresh runs after 60 seconds. Its bindData posts the next one while the order
            // is still trading, which forms the polling loop.
            if (isRefresh && !mDestroyed) {
                handler.postDelayed(runnable, 60000);
            }
        }
    }

    /**
     * Lights step two: blue connector, blue circle, white step number, blue label. Repeated calls
     * leave the same result, so callers may invoke it more than once.
     */
    private void initStateTwo() {
        mView1.setBackgroundColor(getResources().getColor(R.color.uu_blue));
        mIv2.setImageResource(R.drawable.shape_corner_solid_blue_30);
        mTv2.setTextColor(getResources().getColor(R.color.white));
        mTvJie.setTextColor(getResources().getColor(R.color.uu_blue));
    }

    /**
     * Same pattern for step three, using the second connector and mTvXiu as the label.
     */
    private void initStateThree() {
        mView2.setBackgroundColor(getResources().getColor(R.color.uu_blue));
        mIv3.setImageResource(R.drawable.shape_corner_solid_blue_30);
        mTv3.setTextColor(getResources().getColor(R.color.white));
        mTvXiu.setTextColor(getResources().getColor(R.color.uu_blue));
    }

    /**
     * Same pattern for step four, using the third connector and mTvJiao as the label; only
     * statuses 2 and 10 reach it.
     */
    private void initStateFour() {
        mView3.setBackgroundColor(getResources().getColor(R.color.uu_blue));
        mIv4.setImageResource(R.drawable.shape_corner_solid_blue_30);
        mTv4.setTextColor(getResources().getColor(R.color.white));
        mTvJiao.setTextColor(getResources().getColor(R.color.uu_blue));
    }


    /**
     * Runs from runnable on the handler's thread and reloads whatever order mOrderNo holds at that
     * moment.
     */
    public void update() {
        doGetDetail(mOrderNo);
    }


    /**
     * ButterKnife routes clicks on these six views here, and the switch dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.title_bar_back,
            R.id.account_order_detail_ll_title,
            R.id.account_order_detail_ll_pay,
            R.id.account_order_detail_ll_copy,
            R.id.account_order_detail_ll_buy,
            R.id.account_order_detail_ll_formatGetInfo
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.account_order_detail_ll_title:
                // Opens the commodity page for this order and closes the detail screen, so going
                // back does not return here.
                IntentUtil.intentAccountDetail(this, commodityNo);
                finish();
                break;
            case R.id.account_order_detail_ll_pay://去 付款
                // Uses the number shown in mTvOrderNum, so tapping before the detail loads sends
                // empty text and doGetPrePayInfo returns. The 0 becomes isMall "0".
                doGetPrePayInfo(mTvOrderNum.getText().toString(), 0);
                break;
            case R.id.account_order_detail_ll_copy:
                // Below API 11 only the older text ClipboardManager exists. Newer levels use
                // ClipData, with the QQ number as both label and text.
                if (Build.VERSION.SDK_INT < 11) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(QQ);
                    ToastUtil.showToast("复制成功!");
                } else {
                    android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(QQ, QQ));
                    ToastUtil.showToast("复制成功!");
                }
                break;
            case R.id.account_order_detail_ll_buy://确认购买
                doGetConfirmBuy();
                break;
            case R.id.account_order_detail_ll_formatGetInfo://修改账号
                // The stored string is checked with contains. Example: if it holds "A1&_&tk",
                // order A1 and any other order viewed under token tk go straight to the account
                // page without the dialog.
                isShowDialog = SharePHelper.getInstance().getShowRiskDialog();//获取已经显示显示的订单
                token = SharePHelper.getInstance().getToken();
                if (!StringUtils.isEmpty(isShowDialog)) {
                    if (isShowDialog.contains(mOrderNo) || isShowDialog.contains(token)) {
                        IntentUtil.intentAccountInfoActivity(this, mOrderNo);
                    } else {
                        ShowRiskHintsDialog showRiskHintsDialog = new ShowRiskHintsDialog(this, "");
                        showRiskHintsDialog.show();
                        showRiskHintsDialog.setOnItemSelectedListener(new ShowRiskHintsDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                // Appends with no separator from earlier entries; the contains
                                // check above works on the combined string.
                                isShowDialog = isShowDialog + mOrderNo + "&_&" + token;
                                SharePHelper.getInstance().putShowRiskDialog(isShowDialog);
                                IntentUtil.intentAccountInfoActivity(AccountOrderDetailActivity.this, mOrderNo);
                            }
                        });
                    }
                } else {
                    // Nothing stored yet, so the dialog always shows. Confirming saves just this
                    // order's entry and opens the account page.
                    ShowRiskHintsDialog showRiskHintsDialog = new ShowRiskHintsDialog(this, "");
                    showRiskHintsDialog.show();
                    showRiskHintsDialog.setOnItemSelectedListener(new ShowRiskHintsDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            isShowDialog = isShowDialog + mOrderNo + "&_&" + token;
                            SharePHelper.getInstance().putShowRiskDialog(isShowDialog);
                            IntentUtil.intentAccountInfoActivity(AccountOrderDetailActivity.this, mOrderNo);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loading is shown directly because this onStart does not call showLoading. On success the
     * detail is reloaded, which shows its own loading indicator. Errors get only the default
     * handling and leave the screen as it was.
     */
    private void doGetConfirmBuy() {
        showLoading(AccountOrderDetailActivity.this);
        // The order number is sent as a query string appended to the request path, not through a
        // RequestModel.
        UURequestExcutor.doGetConfirmBuy(null, "?orderNo=" + mOrderNo, new JsonCallBack<CollectBean>() {
            @Override
            protected void onSuccess(CollectBean collectBean) {
                doGetDetail(mOrderNo);
            }

            @Override
            public void onError(Response<CollectBean> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<CollectBean, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(AccountOrderDetailActivity.this);
            }
        });
    }

    /**
     * Requests payment data with type "1" and isMall taken from mallstatus. An empty number
     * returns before any loading is shown.
     */
    private void doGetPrePayInfo(String orderNo, int mallstatus) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        RequestModel requestModel = new RequestModel();
        requestModel.orderNo = orderNo;
        requestModel.type = "1";
        requestModel.isMall = String.valueOf(mallstatus);
        UURequestExcutor.doGetPayPreInfo(null, requestModel, new JsonCallBack<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo orderInfo) {
                // A null result does nothing. Otherwise payType is set to "1", then isOnlyZuan
                // routes to the U-coin payment page and anything else to the checkout page.
                if (orderInfo != null) {
                    orderInfo.payType = "1";
                    if (orderInfo.isOnlyZuan) {
                        IntentUtil.intent2UCoinPay(AccountOrderDetailActivity.this, orderInfo);
                    } else {
                        IntentUtil.intent2CheckStand(AccountOrderDetailActivity.this, orderInfo);
                    }
                }
            }

            @Override
            public void onStart(Request<OrderInfo, ? extends Request> request) {
                super.onStart(request);
                showLoading(AccountOrderDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(AccountOrderDetailActivity.this);
            }
        });
    }

    /**
     * Setting mDestroyed keeps a late bindData from reposting the refresh that removeCallbacks
     * just cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        handler.removeCallbacks(runnable);
    }


    /**
     * 订单截图
     */
    class ScreenShotAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {


        /**
         * Starts with no items; data arrives only through setNewData in bindData.
         */
        public ScreenShotAdapter(List<AccountBean> accountBeans) {
            super(R.layout.account_order_detail_shot_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountBean item) {
            ImageView shot = helper.getView(R.id.account_order_detail_list_item_iv_shot);
            GlideHelper.with(AccountOrderDetailActivity.this)
                    .load(item.imageUrl.contains("http") ? item.imageUrl : String.format("http:%s", item.imageUrl))
                    .apply(GlideHelper.round(15))
                    .into(shot);
        }
    }
}
