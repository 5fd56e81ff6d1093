/*
 * Shows the detail screen for one commodity, identified by the "key_commodity_no" intent extra
 * that handleIntent reads on creation and on every new intent. Each onResume checks connectivity
 * and either shows the no-network view or calls doGetDetail, whose callback hands the response to
 * bindData to fill the views and record the server id and preview images. Clicks arrive through
 * onViewClicked from the view-binding class. Buying, exchanging and cart actions are gated on
 * login state. The showBigImage flag makes the resume that follows an image preview skip one
 * reload, and bindData can swap in a replacement commodity number and fetch again when the item
 * cannot be bought.
 */
package com.cyratec.module.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.app.App;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.commodity.adapter.CommodityTagAdapter;
import com.cyratec.module.commodity.adapter.CreditImageAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.CommodityDetailModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.GlideHelper;
import com.cyratec.third.PreviewImageUtil;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.JustifyIsNetWork;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.NoNetworkView;
import com.cyratec.view.dialog.CommodityHelpDialog;
import com.cyratec.view.dialog.CommodityInterflowDialog;

import ezy.ui.view.BadgeButton;

import java.text.MessageFormat;
import java.util.ArrayList;

public class CommodityDetailActivity extends BaseActivity {

    //region view
    TextView mTitleBarTitle;

    View mCImage;
    ImageView mIvImage;
    TextView mTvImageCount;

    TextView mTvTitle;
    TextView mTvRatio;

    TextView mTvType;
    TextView mTvGameServer;

    View mCInterflow;
    TextView mTvInterflow;

    TextView mTvPrice;
    TextView mTvInventory;

    RecyclerView mRecyclerIcons;
    RecyclerView mRecyclerCredit;

    TextView mTvSuccessRatio;
    TextView mTvExchangeNumber;

    View mCFreeExchange;

    BadgeButton mBadgeTrolley;

    View mCDescription;

    View mCRatio;

    TextView mTvDescription;

    View mCBottom;

    TextView mTvReason;

    /**
     * 展开收起点击事件
     */
    TextView mTvDesExpand;

    /**
     * 有网络时候，加载的视图
     */

    LinearLayout mLlData;

    /**
     * 无网络时候，显示的视图
     */
    NoNetworkView mNoNetwork;

    //endregion

    private int mServerID;
    /**
     * Commodity number used for every request and order link; becomes null if the intent lacks the
     * extra, and bindData can replace it with a newer number from the server.
     */
    private String mCommodityNo = "";
    private CommodityTagAdapter mTagAdapter;
    private CreditImageAdapter mCreditAdapter;
    /**
     * Preview list for the image section, rebuilt by bindData and still null until a response with
     * a non-empty image list arrives; the c_image click only opens the preview when it is
     * non-empty.
     */
    private ArrayList<ImageInfo> imageInfo;
    /**
     * Set just before opening the image preview so that the onResume on return skips the refetch
     * once and clears the flag, keeping the loaded data on screen.
     */
    private boolean showBigImage =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);
        // Binding must come before the init calls below, because they dereference view fields that
        // stay null until CommodityDetailActivity_ViewBinding assigns them; handleIntent then
        // stores the commodity number before onResume uses it.
        ButterKnife.bind(this);

        initTitleBar();
        initRecyclerView();
        initNoNetWorkView();
        handleIntent(getIntent());

    }

    /**
     * Runs after onCreate and on every return to the screen, so the detail is normally refetched
     * each time; initUi hides both containers first so that exactly one of them is revealed
     * afterwards.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!JustifyIsNetWork.isConnectInternet(this)) {
            initUi();
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            initUi();
            mLlData.setVisibility(View.VISIBLE);
            if (!showBigImage){
                doGetDetail(mCommodityNo);
            }else{
                showBigImage= false;
            }
        }
    }

    /**
     * Both lists scroll horizontally; the adapters are kept in fields so bindData can later push
     * new data into them with setNewData.
     */
    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mRecyclerCredit.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        mRecyclerCredit.setAdapter(mCreditAdapter = new CreditImageAdapter());
        mRecyclerIcons.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        mRecyclerIcons.setAdapter(mTagAdapter = new CommodityTagAdapter());
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_commodity_detail);
    }

    /**
     * 初始化没有网络显示的视图
     */
    private void initNoNetWorkView() {
        // The retry button reveals the data container only when a connection exists, but it
        // requests the detail either way; offline, the request's error path calls bindData(null),
        // which changes nothing, so the no-network view stays.
        mNoNetwork.getButton().setOnClickListener(v -> {
            if (JustifyIsNetWork.isConnectInternet(this)) {
                initUi();
                mLlData.setVisibility(View.VISIBLE);
            }
            doGetDetail(mCommodityNo);
        });
    }

    /**
     * setIntent makes later getIntent calls see the new intent; only the commodity number is
     * updated here, and the following onResume fetches it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            mCommodityNo = intent.getStringExtra("key_commodity_no");
        }
    }

    /**
     * Single click dispatcher for the eight views wired up in the binding class; the branch is
     * chosen by the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.c_image:
                if (imageInfo!=null && !imageInfo.isEmpty()){
                    showBigImage =true;
                    PreviewImageUtil.preview(mIvImage,0,imageInfo,this);
                }
                break;
            case R.id.c_free_exchange:

                /**
                 * 如果是U币兑换商品，判断是否登录
                 */
                if (SharePHelper.getInstance().isLogin()) {

                    // The free-exchange and buy-now branches open the same web order page, passing
                    // the commodity number as the ID query parameter; logged-out users get a toast
                    // and the login screen instead.
                    IntentUtil.intent2WebCommon(this,
                            "http://www.shop.example/app/newCreateSingleOrder.aspx?ID=" + mCommodityNo);
                } else {

                    ToastUtil.showToast(getString(R.string.uu_login_first));

                    IntentUtil.intent2Login(this);
                }
                break;

            case R.id.tv_buy_now:
                /**
                 * 如果是立即购买，判断是否登录
                 */
                if (SharePHelper.getInstance().isLogin()) {

                    IntentUtil.intent2WebCommon(this,
                            "http://www.shop.example/app/newCreateSingleOrder.aspx?ID=" + mCommodityNo);

                } else {

                    ToastUtil.showToast(getString(R.string.uu_login_first));

                    IntentUtil.intent2Login(this);
                }
                break;
            case R.id.badge_shopping_trolley:
                if (SharePHelper.getInstance().isLogin()) {
                    // mServerID is 0 until a detail response has been bound, so the cart opened
                    // before that uses server 0.
                    IntentUtil.intent2Shopping(this, mServerID);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(this);
                }
                break;
            case R.id.tv_add_trolley:
                if (SharePHelper.getInstance().isLogin()) {
                    doAddTrolley(mServerID, mCommodityNo);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(this);
                }
                break;
            case R.id.tv_des_expand:
                CharSequence descExpandText = mTvDesExpand.getText();
                // The current state is read from the label itself: if it shows the expand text,
                // the description is unlimited and the label switches to fold; otherwise the
                // description is clamped back to 2 lines.
                if (getString(R.string.uu_expand).equals(descExpandText)) {
                    mTvDesExpand.setText(R.string.uu_fold);
                    mTvDescription.setMaxLines(Integer.MAX_VALUE);
                } else {
                    mTvDesExpand.setText(R.string.uu_expand);
                    mTvDescription.setMaxLines(2);
                }
                break;
            case R.id.c_interflow:
                String interflow = mTvInterflow.getText().toString();
                // The interflow text set by bindData is the source of the dialog's list, so an
                // empty text opens nothing.
                if (!TextUtils.isEmpty(interflow)){
                    CommodityInterflowDialog dialog = new CommodityInterflowDialog(this,"互通区服",StringUtils.string2List(interflow));
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 商品详情
     *
     * @param commodityno
     */
    private void doGetDetail(String commodityno) {

        // A null or empty number, such as a missing intent extra, skips the request with no
        // loading indicator or error shown.
        if (TextUtils.isEmpty(commodityno)) return;
        RequestModel requestModel = new RequestModel();
        requestModel.commodityNo = commodityno;

        UURequestExcutor.doGetCommodityDetail(null, requestModel, new JsonCallBack<CommodityDetailModel>() {
            @Override
            protected void onSuccess(CommodityDetailModel responseModel) {
                bindData(responseModel);
            }

            @Override
            public void onError(Response<CommodityDetailModel> response) {
                super.onError(response);
                // A failed request passes null, which bindData ignores, so whatever the views
                // already show stays in place.
                bindData(null);
            }

            @Override
            public void onStart(Request<CommodityDetailModel, ? extends Request> request) {
                super.onStart(request);
                // showLoading in onStart and hideLoading in onFinish bracket each request.
                CommodityDetailActivity.this.showLoading(CommodityDetailActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CommodityDetailActivity.this.hideLoading(CommodityDetailActivity.this);
            }
        });

    }

    /**
     * Adds the commodity to the cart for the given server; the request carries the literal
     * quantity string "+1", and the badge is refreshed from the cartCount in the response.
     */
    private void doAddTrolley(int serverId, String commodityno) {

        if (TextUtils.isEmpty(commodityno)) return;
        RequestModel requestModel = new RequestModel();
        requestModel.serverid = String.valueOf(serverId);
        requestModel.commodityno = commodityno;
        requestModel.commoditynumber = "+1";

        UURequestExcutor.doAddModifyTrolley(null, requestModel, new JsonCallBack<ResponseModel>() {

            @Override
            protected void onSuccess(ResponseModel responseModel) {

                ToastUtil.showToast(getString(R.string.uu_add_success));
                if (responseModel != null) {
                    // The badge is shown only for a positive count; for example, cartCount 0 hides
                    // it while its text is still set to "0".
                    mBadgeTrolley.setBadgeVisible(responseModel.cartCount > 0);
                    mBadgeTrolley.setBadgeText(String.valueOf(responseModel.cartCount));
                    mBadgeTrolley.invalidate();
                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                Throwable e = response.getException();
                if (e instanceof UUException) {
                    String code = ((UUException) e).code;
                    // Only for error code -200006 is the response body still read, and its
                    // cartCount applied to the badge; every other error leaves the badge as it
                    // was.
                    if ("-200006".equals(code)) {

                        ResponseModel responseModel = response.body();
                        if (responseModel != null) {
                            mBadgeTrolley.setBadgeVisible(responseModel.cartCount > 0);
                            mBadgeTrolley.setBadgeText(String.valueOf(responseModel.cartCount));
                            mBadgeTrolley.invalidate();
                        }
                    }
                }
            }
        });

    }

    /**
     * Fills every section from one response; a null response leaves all views and fields
     * untouched.
     */
    private void bindData(CommodityDetailModel responseModel) {

        if (responseModel != null) {
            // Stored for the cart actions in onViewClicked, which otherwise use 0.
            mServerID = responseModel.serverId;

            if (responseModel.imgList != null && !responseModel.imgList.isEmpty()) {

                mCImage.setVisibility(View.VISIBLE);

                // The count in the label is the list size; three URLs produce the text with {0}
                // replaced by 3.
                mTvImageCount.setText(MessageFormat.format("点击查看大图（共{0}张图片）", responseModel.imgList.size()));

                Glide.with(App.getInstance()).load(String.format("http:%s", responseModel.imgList.get(0)))
                        .apply(GlideHelper.normal())
                        .into(mIvImage);

                // Rebuilt on every response so the preview matches the latest list; each entry
                // uses the same URL for both thumbnail and full image.
                imageInfo = new ArrayList<>();

                for (String imgurl: responseModel.imgList) {

                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(imgurl);
                        info.setBigImageUrl(imgurl);
                        imageInfo.add(info);

                }

            } else {
                mCImage.setVisibility(View.GONE);
            }

            mTvTitle.setText(responseModel.title);

            // When inputType is true, the screen is in description mode; otherwise it is in ratio
            // mode, which also hides the image section that was made visible above, so the order
            // of these two steps decides the final image visibility.
            if (StringUtils.isTrue(responseModel.inputType)) {
                mCRatio.setVisibility(View.GONE);
                mCDescription.setVisibility(View.VISIBLE);
                // Lines are unlimited first so that the deferred getLineCount measures the full
                // text after layout; the post then shows the expand label only for more than 2
                // lines and clamps the description to 2.
                mTvDescription.setMaxLines(Integer.MAX_VALUE);
                mTvDescription.setText(responseModel.commodityRemark);

                mTvDescription.post(() -> {
                    if (mTvDescription.getLineCount() > 2) {
                        mTvDesExpand.setVisibility(View.VISIBLE);
                    } else {
                        mTvDesExpand.setVisibility(View.GONE);
                    }
                    mTvDescription.setMaxLines(2);
                });
            } else {
                mCRatio.setVisibility(View.VISIBLE);
                mCDescription.setVisibility(View.GONE);
                mTvRatio.setText(responseModel.commodityUnit);

                //金币比例的不显示图片
                mCImage.setVisibility(View.GONE);
            }

            mTvType.setText(responseModel.commodityTypeName);
            mTvGameServer.setText(responseModel.serverAndArea);
            // The interflow row is hidden when the list text is empty, but the text is still set,
            // so the click handler always reads the value from this response.
            if (TextUtils.isEmpty(responseModel.unionServerList)){
                mCInterflow.setVisibility(View.GONE);
            }else{
                mCInterflow.setVisibility(View.VISIBLE);
            }
            mTvInterflow.setText(responseModel.unionServerList);
            //价格
            mTvPrice.setText(String.format("%s元", responseModel.price));
            //库存
            mTvInventory.setText(String.format("%s件", responseModel.count));
            //交易成功率
            mTvSuccessRatio.setText(responseModel.selTradeScale);
            mTvExchangeNumber.setText(String.valueOf(responseModel.uzuanPrice));

            // The free-exchange section appears only for a positive exchange price; 0 or less
            // hides it.
            if (responseModel.uzuanPrice > 0) {
                mCFreeExchange.setVisibility(View.VISIBLE);
            } else {
                mCFreeExchange.setVisibility(View.GONE);
            }

            mTagAdapter.setNewData(responseModel.creditImg);
            // The help dialog listener is attached only when the credit image list is non-empty;
            // any exception while finding or wiring the help view is swallowed so the rest of the
            // binding still runs.
            try {
                View ivHelp = findViewById(R.id.iv_help);
                if (responseModel.creditImg != null && !responseModel.creditImg.isEmpty()){
                    ivHelp.setOnClickListener(v -> {
                        CommodityHelpDialog dialog = new CommodityHelpDialog(this,responseModel.creditImg);
                        dialog.show();
                    });

                }
            }catch (Exception ignored){}
            mCreditAdapter.setNewData(responseModel.sellerCredit);
            //购物车数量
            mBadgeTrolley.setBadgeVisible(responseModel.cartCount > 0);
            mBadgeTrolley.setBadgeText(String.valueOf(responseModel.cartCount));
            mBadgeTrolley.invalidate();
            // A buyable item shows the bottom action bar; otherwise the bar is hidden and the
            // reason text appears only when statusInfo is non-empty.
            if (responseModel.canBuy) {

                mCBottom.setVisibility(View.VISIBLE);

                mTvReason.setVisibility(View.GONE);
            } else {

                mCBottom.setVisibility(View.GONE);

                mTvReason.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(responseModel.statusInfo)) {

                    mTvReason.setVisibility(View.GONE);
                } else {

                    mTvReason.setVisibility(View.VISIBLE);

                    mTvReason.setText(responseModel.statusInfo);
                }

                // For a non-buyable item with a non-blank replacement number, the screen switches
                // to that number and fetches again, so the replacement is bound in turn; this
                // repeats for as long as each response names another replacement.
                if (!com.blankj.utilcode.util.StringUtils.isTrimEmpty(responseModel.newCommodityNo)){
                    mCommodityNo = responseModel.newCommodityNo;
                    doGetDetail(mCommodityNo);
                }
            }
        }

    }

    /**
     * 隐藏数据视图和无网络视图
     */
    public void initUi() {
        // Callers make exactly one of the two containers visible after this.
        mLlData.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);
    }
}
