/*
 * Shows one account listing passed in by Intent as a header, then lists similar listings fetched
 * page by page and filtered by option chips the user can toggle. onCreate sets up the three lists
 * and the refresh layout before handleIntent fills the header. The header then requests the
 * listing's detail, whose options become the chips, all chosen at first, and only that callback
 * sends the first list request. Every list request reads the shared fields for chip filter, price,
 * paging and area, server and type ids. Long-pressing a row opens a popup for viewing pictures or
 * adding the listing to favourites.
 */
package com.cyratec.module.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.commodity.adapter.HandGamesInfoAdapter;
import com.cyratec.module.commodity.bean.HandGamesBean;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.GetRequestModel;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.CommodityDetailModel;
import com.cyratec.network.response.CommodityModel;
import com.cyratec.third.GlideHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.VerticalImageSpan;
import com.cyratec.view.recyclerview.SpacesItemDecoration;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多账号-找相似
 */
public class FindSimilarityActivity extends BaseActivity {

    TextView mTitleBarTitle;

    RecyclerView mFindSimilarityRv;
    BaseRefreshLayout mFindSimilaritySrl;

    LinearLayout mFindSimilarityLlClick;
    LinearLayout mSimilarityDialog;
    LinearLayout mCollect;
    LinearLayout mLook;
    ImageView mIvGoods;
    LinearLayout mLlGoods;
    TextView mTvDescrib;
    TextView mTvService;
    TextView mTvMoney;
    RecyclerView mRvMobileInfo;
    RecyclerView mRvLabel;//筛选条件
    /**
     * Rebuilt on every list request, so only the last request's values remain here.
     */
    private SimilarityListBean requestModel;
    private GetRequestModel modle;
    private List<CommodityModel> goodsModle;
    /**
     * Value sent as p in the next list request; starts at 1 and advances only after a response
     * with rows, so a failed or empty page is asked for again.
     */
    private int mPageIndex = 1;
    /**
     * -1 means not yet known; it is taken from the first response after a reset and kept until the
     * next refresh resets it.
     */
    private int mTotalPage = -1;//总页数
    private int mExtraGameID = -1;
    /**
     * These stay -1 when the Intent lacks the extra; a value of -2 is sent to the server as -1 for
     * area and server, while the type id is sent unchanged.
     */
    private int mSelectedAreaID = -1;//选定分区
    private int mSelectedServerID = -1;//服务器
    private int mSelectedTypeID = -1;//账号类型
    private boolean isSearch = false;
    /**
     * The listing shown in the header; initGoodsInfo reads its fields directly, so it must be set
     * before that runs.
     */
    private CommodityModel data;
    /**
     * Holds the same option objects given to labelAdapter, so initChooseItem marking these as
     * chosen also marks the chips.
     */
    private List<CommodityDetailModel> list;
    private AccountLabelAdapter labelAdapter;
    private List<HandGamesBean> handList;
    private HandGamesInfoAdapter infoAdapter;
    private SimilarityAdapter mAdapter;
    /**
     * Screen position of the last clicked or long-pressed row; the overlay touch test reads it, so
     * a long press sets it before the overlay is shown.
     */
    private int[] startLocation;
    /**
     * Raw screen coordinates of the latest touch on any list row, written by the row touch
     * listener before the click callback reads them.
     */
    private double clickX;
    private double clickY;
    /**
     * Height of the long-pressed row, used with startLocation to tell whether an overlay touch
     * falls on that row.
     */
    private int height;
    /**
     * Popup of the row last long-pressed; kept so it can be hidden when another row is pressed or
     * a new list request starts.
     */
    private LinearLayout ll_dialog;
    /**
     * Guest favourites are stored as commodity numbers each followed by ';', e.g. "A1;B2;", with
     * their count in collectNum; both are reloaded from SharePHelper on each use.
     */
    private int collectNum = 0;
    private String goodsNo = "";
    /**
     * Chip filter string sent in every list request; see getSelectedItemAsString for its format.
     */
    private String sx = "";
    /**
     * Price of the header listing, sent as likePrice with each list request.
     */
    private String likePrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_similarity);
        ButterKnife.bind(this);
        // The views and adapters must exist before handleIntent, because it fills the header
        // adapter and starts the requests whose callbacks fill labelAdapter and mAdapter.
        initTitleBar();
        initRecyclerView();
        initLabelRecyclerView();
        initHeroListRecyclerView();
        initRefreshLayout();
        //获取传递过来的Intent
        handleIntent(getIntent());
    }

    //英雄
    private void initHeroListRecyclerView() {
        // handList is reused by initGoodsInfo, which clears and refills it from the header
        // listing's options.
        handList = new ArrayList<>();
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        mRvMobileInfo.setLayoutManager(chipsLayoutManager);
        infoAdapter = new HandGamesInfoAdapter(null);
        mRvMobileInfo.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                HandGamesBean handGamesBean = (HandGamesBean) adapter.getItem(position);
                String redirectUrl = handGamesBean.redirectUrl;
                if(!StringUtils.isEmpty(redirectUrl)){
                    IntentUtil.intent2WebCommon(FindSimilarityActivity.this,redirectUrl.contains("http")?redirectUrl:String.format("http:%s",redirectUrl));
                    return;
                }
                IntentUtil.intentAccountDetail(FindSimilarityActivity.this,data.commodityNo);
            }
        });
    }

    //筛选条件
    private void initLabelRecyclerView() {
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        labelAdapter = new AccountLabelAdapter(null);
        mRvLabel.setLayoutManager(chipsLayoutManager);
        mRvLabel.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommodityDetailModel heroBean = (CommodityDetailModel) adapter.getItem(position);
                // Toggling a chip rebuilds the filter string and restarts the list from page 1, so
                // each change is one fresh request.
                if (heroBean.isChoose) {
                    heroBean.isChoose = false;
                } else {
                    heroBean.isChoose = true;
                }
                sx = labelAdapter.getSelectedItemAsString();
                doGetCommodity(false);
                labelAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("找相似");
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // This RecyclerView's own vertical scrolling is turned off; paging comes from the refresh
        // layout's load-more callback, not the adapter's, which is disabled below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mFindSimilarityRv.setLayoutManager(layoutManager);
        mFindSimilarityRv.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10)));
        mAdapter = new SimilarityAdapter(null);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        mAdapter.bindToRecyclerView(mFindSimilarityRv);
        mFindSimilarityRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击item的点击事件
                goodsModle = adapter.getData();
                CommodityModel commodityModel = (CommodityModel) adapter.getItem(position);

                String isShowPicture = commodityModel.isShowPicture;
                String images = commodityModel.images;
                //商品长方形的宽高
                LinearLayout findSimilarityLlImg = (LinearLayout) view.findViewById(R.id.find_similarity_list_item_ll_img);
                // The image block's height and width bound the tap test below.
                int bottom = findSimilarityLlImg.getHeight();
                int right = findSimilarityLlImg.getWidth();
                //得到item左上角的坐标
                startLocation = new int[2];
                view.getLocationOnScreen(startLocation);

                // A tap counts as on the picture when its raw Y lies between the row's top and top
                // plus image height and its raw X is less than the image width; e.g. row top 400,
                // image height 200: Y 450 opens the picture, Y 650 falls through to the detail
                // page. Pictures open only when images is non-empty and isShowPicture is "1".
                if (clickY > startLocation[1] && clickY < startLocation[1] + bottom && clickX < right && !StringUtils.isEmpty(images) && "1".equals(isShowPicture)) {
                    // For game id 508 the listing's redirectUrl opens in a web page instead of the
                    // image viewer.
                    if(mExtraGameID==508){
                        IntentUtil.intent2WebCommon(FindSimilarityActivity.this,commodityModel.redirectUrl);
                    }else{
                        IntentUtil.intentShowBigImg(FindSimilarityActivity.this, commodityModel);
                    }
                } else {
                    if (commodityModel != null) {
                        IntentUtil.intentAccountDetail(FindSimilarityActivity.this, commodityModel.commodityNo);
                    }
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one row popup is open at a time: the previous one is hidden before this
                // row's is shown.
                if (ll_dialog != null) {
                    ll_dialog.setVisibility(View.GONE);
                }
                CommodityModel modle = (CommodityModel) adapter.getItem(position);

                LinearLayout collect = (LinearLayout) view.findViewById(R.id.similarity_list_item_collect);
                LinearLayout look = (LinearLayout) view.findViewById(R.id.similarity_list_item_look);
                String isShowFavorite = modle.isShowFavorite;
                String isShowPicture = modle.isShowPicture;
                String images = modle.images;
                // Collect shows only when isShowFavorite is "1"; look only when images is
                // non-empty and isShowPicture is "1".
                if ("1".equals(isShowFavorite)) {
                    collect.setVisibility(View.VISIBLE);
                } else {
                    collect.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(images)) {
                    if ("1".equals(isShowPicture)) {
                        look.setVisibility(View.VISIBLE);
                    } else {
                        look.setVisibility(View.GONE);
                    }
                } else {
                    look.setVisibility(View.GONE);
                }
                mSimilarityDialog.setVisibility(View.GONE);
                goodsModle = adapter.getData();
                startLocation = new int[2];
                //获取item左上角的坐标，startLocation[0]即为X坐标，startLocation[1]即为Y坐标
                view.getLocationOnScreen(startLocation);
                //获取item的高度
                height = view.getHeight();
                ll_dialog = (LinearLayout) view.findViewById(R.id.similarity_list_item_dialog);
                ll_dialog.setVisibility(View.VISIBLE);
                // The full-screen overlay catches the next touch so a tap outside this row can
                // close the popup; see initRefreshLayout.
                mFindSimilarityLlClick.setVisibility(View.VISIBLE);
                // Listeners are set on each long press, so they act on the listing now at this
                // position.
                view.findViewById(R.id.similarity_list_item_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_dialog.setVisibility(View.GONE);
                        if(mExtraGameID==508){
                            IntentUtil.intent2WebCommon(FindSimilarityActivity.this,modle.redirectUrl);
                        }else{
                            IntentUtil.intentShowBigImg(FindSimilarityActivity.this, modle);
                        }
                    }
                });

                view.findViewById(R.id.similarity_list_item_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_dialog.setVisibility(View.GONE);
                        // Logged-in users favourite on the server; guests get the list stored in
                        // preferences.
                        if (SharePHelper.getInstance().isLogin()) {
                            doGetAddCollect(modle.commodityNo);
                        } else {
                            doAddGetNologinCollect(modle.commodityNo);
                        }
                    }
                });
                // Returning true consumes the long press so the row's click does not also fire.
                return true;
            }
        });
    }


    private void doAddGetNologinCollect(String commodityNo) {
        // The stored list and count are read fresh on each call rather than kept between calls.
        goodsNo = SharePHelper.getInstance().getCommodityNo();
        collectNum = SharePHelper.getInstance().getCollectNum();
        // At a stored count of exactly 20 the guest is sent to log in and nothing is stored; here
        // the count rises by one per new item.
        if (collectNum == 20) {
            ToastUtil.showToast(getString(R.string.uu_login_first));
            IntentUtil.intent2Login(FindSimilarityActivity.this);
            return;
        }
        // Wrapping both sides in ';' matches whole numbers only: with stored "A12;" and number
        // "2", ";A12;" does not contain ";2;", so "2" is added rather than taken as a duplicate.
        if (!(";" + goodsNo).contains(";" + commodityNo + ";")) {
            // An empty list becomes "2;" and a non-empty one gains the number at its end, keeping
            // the trailing ';' the match above relies on.
            if (StringUtils.isEmpty(goodsNo)) {
                goodsNo = commodityNo + ";";
            } else {
                goodsNo = goodsNo + commodityNo + ";";
            }
            SharePHelper.getInstance().putCommodityNo(goodsNo);
            collectNum++;
            SharePHelper.getInstance().putCollectNum(collectNum);
            ToastUtil.showToast("收藏成功!");
        } else {
            ToastUtil.showToast("你已收藏过该商品!");
        }
    }

    //处理传递参数
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Extras overwrite the -1 defaults only when present; the game id is read only when the
        // listing extra is present.
        if (intent != null) {

            if (intent.hasExtra("key_find_similary_data")) {
                mExtraGameID = intent.getIntExtra("key_find_similary_gameid", -1);
            }

            if (intent.hasExtra("key_find_similary_areaid")) {
                mSelectedAreaID = intent.getIntExtra("key_find_similary_areaid", -1);
            }

            if (intent.hasExtra("key_find_similary_serverid")) {
                mSelectedServerID = intent.getIntExtra("key_find_similary_serverid", -1);
            }

            if (intent.hasExtra("key_find_similary_type")) {
                mSelectedTypeID = intent.getIntExtra("key_find_similary_type", -1);
            }

            if (intent.hasExtra("key_find_similary_data")) {
                data = (CommodityModel) intent.getSerializableExtra("key_find_similary_data");
            }
            // initGoodsInfo runs for every non-null Intent and dereferences data, so the listing
            // extra has to be present.
            initGoodsInfo();
        }
    }

    private void initGoodsInfo() {
        // Image links without "http" get "http:" prefixed, the same rule as the chip links.
        GlideHelper.with(this).
                load(data.images.contains("http") ? data.images : String.format("http:%s", data.images)).

                apply(GlideHelper.round(15)).
                into(mIvGoods);

        // Unless isShowCompensate is "0", the title gets two leading spaces and the first becomes
        // a drawable span, so the badge sits before the title with the second space as a gap.
        if("0".equals(data.isShowCompensate)){
            mTvDescrib.setText(data.title);
        }else{
            SpannableString ss = new SpannableString("  "+data.title);
            Drawable d = getResources().getDrawable(R.drawable.compensation);
            d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(d);
            ss.setSpan(span,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDescrib.setText(ss);
        }

        mTvService.setText(data.gameAreaServer);
        mTvMoney.setText("¥" + data.price);
        if (handList.size() > 0) {
            handList.clear();
        }
        // handList is what infoAdapter shows, so the header chips are the listing's optionList.
        handList.addAll(data.optionList);
        infoAdapter.setNewData(handList);
        // Stored before the detail request so the first list request, made from its callback,
        // already carries this price.
        likePrice = data.price;
        //查找条件
        doGetDetail(data.commodityNo);
    }

    private void doGetAddCollect(String commodityNo) {
        // Loading is hidden on success and on error alike.
        showLoading(this);
        RequestModel getCollectModel = new RequestModel();
        getCollectModel.commodityNo = commodityNo;
        UURequestExcutor.doGetAddCollect(null, getCollectModel, new JsonCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                hideLoading(FindSimilarityActivity.this);
                ToastUtil.showToast("收藏成功!");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading(FindSimilarityActivity.this);
            }
        });
    }


    private void doGetDetail(String commodityNo) {
        // Without a commodity number no detail, chips or list request follows, leaving the list
        // empty.
        if (TextUtils.isEmpty(commodityNo)) {
            return;
        }
        RequestModel model = new RequestModel();
        model.commodityNo = commodityNo;
        UURequestExcutor.doGetCommodityDetail(null, model, new JsonCallBack<CommodityDetailModel>() {
            @Override
            protected void onSuccess(CommodityDetailModel result) {
                // A detail with no options also stops here, so no list request is made.
                if (result == null || result.optionList == null || result.optionList.isEmpty()) {
                    return;
                }
                // list gets its own list of the same option references so initChooseItem can
                // iterate it while the adapter holds result.optionList.
                list = new ArrayList<>();
                list.addAll(result.optionList);
                labelAdapter.setNewData(result.optionList);
                // All chips start chosen, so the first list request filters on every option of the
                // header listing.
                labelAdapter.initChooseItem();
                getSelectGoodsList();
            }

            @Override
            public void onError(Response<CommodityDetailModel> response) {
                super.onError(response);
                // On failure the chips are cleared and no list request is sent.
                labelAdapter.setNewData(null);
            }

            @Override
            public void onStart(Request<CommodityDetailModel, ? extends Request> request) {
                super.onStart(request);
                showLoading(FindSimilarityActivity.this);
            }


            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading(FindSimilarityActivity.this);
            }
        });
    }

    private void getSelectGoodsList() {
        // Builds the filter from the chips just marked chosen and loads page 1.
        sx = labelAdapter.getSelectedItemAsString();
        doGetCommodity(false);
    }


    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // The overlay shown on long press hides itself on its first touch; if that touch's raw Y
        // is outside the long-pressed row's span (startLocation[1] to startLocation[1] + height)
        // both popups close, while a touch on the row keeps the row popup open. Returning false
        // leaves the event unconsumed.
        mFindSimilarityLlClick.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸位置不在长按的item范围内时,判断为在dialog外部点击
                mFindSimilarityLlClick.setVisibility(View.GONE);
                if (event.getRawY() > startLocation[1] && event.getRawY() < (startLocation[1] + height)) {

                } else {
                    if (ll_dialog != null) {
                        ll_dialog.setVisibility(View.GONE);
                    }
                    mSimilarityDialog.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Pull-to-refresh reloads from page 1; load-more asks for the next page.
        mFindSimilaritySrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                doGetCommodity(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doGetCommodity(false);
            }
        });
    }

    /**
     * 网络请求,列表
     *
     * @param isAppend 是否是上拉加载
     */
    private void doGetCommodity(boolean isAppend) {
        // Any open row popup is closed because the rows it belongs to are about to be replaced or
        // extended.
        if (ll_dialog != null) {
            ll_dialog.setVisibility(View.GONE);
        }
        // A refresh resets paging so the next response sets the total again.
        if (!isAppend) {
            mPageIndex = 1;
            mTotalPage = -1;
        }
        //总页数，不是第一次加载并且page > total_pagte
        if (mTotalPage != -1 && mPageIndex > mTotalPage && isAppend) {
            // With a total of 3, three non-empty pages leave mPageIndex at 4, so the next
            // load-more stops here without a request.
            mFindSimilaritySrl.finishLoadMore(0);
            mFindSimilaritySrl.setNoMoreData(true);
            return;
        }

        requestModel = new SimilarityListBean();
        requestModel.gm = mExtraGameID;
        // An id of -2 is sent as -1 for area and server; any other value, including the -1
        // default, is sent as is.
        if (mSelectedAreaID == -2) {
            requestModel.area = -1;
        }else{
            requestModel.area = mSelectedAreaID;
        }
        if (mSelectedServerID == -2) {
            requestModel.srv = -1;
        }else{
            requestModel.srv = mSelectedServerID;
        }
        requestModel.c = mSelectedTypeID;

        // Apart from the filters, price and paging, fields are fixed: blank strings, o as "1" and
        // ps as 20.
        requestModel.price = "";
        requestModel.b = "";
        requestModel.sx = sx;
        requestModel.key = "";
        requestModel.o = "1";
        requestModel.likePrice = likePrice;
        requestModel.p = mPageIndex;
        requestModel.ps = 20;


        UURequestExcutor.doGetSimilaryCommodity("commodity-list", requestModel, null,
                new JsonCallBack<CommodityModel>() {
                    @Override
                    protected void onSuccess(CommodityModel result) {
                        // Only the first response after a reset sets the total; later pages leave
                        // it unchanged.
                        if (result != null) {
                            if (mTotalPage == -1) {
                                mTotalPage = result.totalPage;
                            }
                        }

                        // An empty page on load-more marks the end of data; an empty first page
                        // clears the list. mPageIndex is not advanced either way.
                        if (result == null || result.list == null || result.list.isEmpty()) {
                            if (isAppend) {
                                mFindSimilaritySrl.setNoMoreData(true);
                            } else {
                                mAdapter.setNewData(null);
                            }
                            return;
                        }

                        mPageIndex++;
                        //无更多数据时,除了第一次请求,其他时候需要重置
                        if (isAppend) {
                            mAdapter.addData(result.list);
                        } else {
                            mAdapter.setNewData(result.list);
                            mFindSimilaritySrl.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void onStart(Request<CommodityModel, ? extends Request> request) {
                        super.onStart(request);
                        showLoading(FindSimilarityActivity.this);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish ends whichever animation matches the request type, with no
                        // delay, whether the request succeeded or failed.
                        if (isAppend) {
                            mFindSimilaritySrl.finishLoadMore(0);
                        } else {
                            mFindSimilaritySrl.finishRefresh(0);
                        }
                        hideLoading(FindSimilarityActivity.this);
                    }
                });
    }

    /**
     * Handles back, a tap on the header listing, which opens its detail, and the header popup's
     * collect button, which favourites the header listing by the same login rule as the row popup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back://返回
                onBackPressedSupport();
                break;
            case R.id.find_similarity_ll_goods:
                if (data != null) {
                    IntentUtil.intentAccountDetail(FindSimilarityActivity.this, data.commodityNo);
                }
                break;
            case R.id.similarity_collect: {
                if (data != null) {
                    mSimilarityDialog.setVisibility(View.GONE);
                    if (SharePHelper.getInstance().isLogin()) {
                        doGetAddCollect(data.commodityNo);
                    } else {
                        doAddGetNologinCollect(data.commodityNo);
                    }

                }
                break;
            }
            default:
                break;

        }
    }

    /**
     * Rows are the similar listings; the constructor passes only the layout to BaseQuickAdapter,
     * so rows come from setNewData and addData.
     */
    class SimilarityAdapter extends BaseQuickAdapter<CommodityModel, BaseViewHolder> {
        public SimilarityAdapter(List<CommodityModel> handList) {
            super(R.layout.find_similarity_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityModel item) {
            // Same image link and compensation badge rules as the header in initGoodsInfo.
            GlideHelper.with(FindSimilarityActivity.this).load(item.images.contains("http") ? item.images : String.format("http:%s", item.images)).
                    apply(GlideHelper.round(15))
                    .into((ImageView) helper.getView(R.id.find_similarity_list_item_iv));
            if("0".equals(item.isShowCompensate)){
                helper.setText(R.id.find_similarity_list_item_tv_describ, item.title);
            }else{
                SpannableString ss = new SpannableString("  "+item.title);
                Drawable d = mContext.getResources().getDrawable(R.drawable.compensation);
                d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
                VerticalImageSpan span = new VerticalImageSpan(d);
                ss.setSpan(span,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.find_similarity_list_item_tv_describ, ss);
            }

            helper.setText(R.id.find_similarity_list_item_tv_service, item.gameAreaServer);
            helper.setText(R.id.find_similarity_list_item_tv_money, "¥" + item.price);

            // Each bind gives the nested option list a new ChipsLayoutManager and adapter over
            // this item's optionList.
            RecyclerView mRvMobileInfo = helper.getView(R.id.find_similarity_list_item_rv_mobile_info);
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(FindSimilarityActivity.this)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .build();
            mRvMobileInfo.setLayoutManager(chipsLayoutManager);

            List<HandGamesBean> handList1 = item.optionList;
            HandGamesInfoAdapter adapter = new HandGamesInfoAdapter(handList1);
            mRvMobileInfo.setAdapter(adapter);
            // Option clicks follow the header's rule: a redirect link opens in a web page,
            // otherwise this row's detail page.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    HandGamesBean handGamesBean = (HandGamesBean) adapter.getItem(position);
                    String redirectUrl = handGamesBean.redirectUrl;
                    if(!StringUtils.isEmpty(redirectUrl)){
                        IntentUtil.intent2WebCommon(FindSimilarityActivity.this,redirectUrl.contains("http")?redirectUrl:String.format("http:%s",redirectUrl));
                        return;
                    }
                    IntentUtil.intentAccountDetail(FindSimilarityActivity.this,item.commodityNo);
                }
            });

            // Records the raw touch position on every touch of the row and returns false, so the
            // click and long-click still fire and can read clickX and clickY.
            helper.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    clickX = event.getRawX();
                    clickY = event.getRawY();
                    return false;
                }
            });
        }
    }

    /**
     * Chips built from the header listing's detail options; isChoose on each option is both the
     * selection state and the styling switch.
     */
    class AccountLabelAdapter extends BaseQuickAdapter<CommodityDetailModel, BaseViewHolder> {
        /**
         * Iterates the activity's list field, which doGetDetail fills before calling this, marking
         * each option chosen; these are the same objects the adapter shows.
         */
        public void initChooseItem() {
            for (CommodityDetailModel commodityDetailModel : list) {
                commodityDetailModel.isChoose = true;
            }
            labelAdapter.notifyDataSetChanged();
        }

        public AccountLabelAdapter(List<CommodityDetailModel> cmGoodsBeanList) {
            super(R.layout.find_similarity_condition_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityDetailModel cmGoodsList) {
            FrameLayout fl = helper.getView(R.id.similary_condition_item_fl);
            TextView tvContext = helper.getView(R.id.similary_condition_item_tv);
            ImageView ivContext = helper.getView(R.id.similary_condition_item_iv);
            // Chosen chips get the blue frame, tick image and blue text; others the black frame,
            // no image and black text.
            if (cmGoodsList.isChoose) {
                fl.setBackground(getResources().getDrawable(R.drawable.shape_corner_blue_5));
                ivContext.setVisibility(View.VISIBLE);
                tvContext.setTextColor(getResources().getColor(R.color.uu_blue));
            } else {
                fl.setBackground(getResources().getDrawable(R.drawable.shape_corner_black_5));
                ivContext.setVisibility(View.GONE);
                tvContext.setTextColor(getResources().getColor(R.color.uu_black));
            }
            helper.setText(R.id.similary_condition_item_tv, cmGoodsList.optionName);
        }

        /**
         * Joins chosen options as itemId + "a" + optionValue, separated by "-": with chosen (3, x)
         * and (5, y) and unchosen (7, z) the result is "3ax-5ay". No chips, or none chosen, gives
         * "".
         */
        public String getSelectedItemAsString() {
            List<CommodityDetailModel> data = getData();
            if (data.isEmpty()) {
                return "";
            }
            StringBuilder listString = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                CommodityDetailModel bean = data.get(i);
                // Null entries and unchosen chips are skipped.
                if (bean != null && bean.isChoose) {
                    listString.append(bean.itemId);
                    listString.append("a");
                    listString.append(bean.optionValue);
                    listString.append("-");
                }

            }
            String s = listString.toString();
            //去除末尾"-"
            if (s.endsWith("-")) {
                int l = s.length();
                return s.substring(0, l - 1);
            } else {
                return s;
            }
        }
    }
}
