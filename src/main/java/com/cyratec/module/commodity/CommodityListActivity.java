/*
 * Shows the goods list for one game and lets the user narrow it by system, item type, area/server,
 * sort order, a keyword and a separate filter screen. Tab popups and other screens report choices
 * back through EventBus events handled in onEvent, which update the shared selection fields and
 * trigger doHeaderCommodity and a pull refresh. The refresh calls doGetCommodity, which builds one
 * paged request from all those fields and fills either the account list or the general list.
 * initUi hides every result container, and each response then shows exactly one container: the
 * list, a "no match" hint, a suggestion panel, a no-goods panel or the offline view. Long-pressing
 * a row opens an inline action menu for collecting, adding to the cart, buying or finding similar
 * goods.
 */
package com.cyratec.module.commodity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.commodity.adapter.CommodityAdapter;
import com.cyratec.module.commodity.adapter.CommodityHeaderAdapter;
import com.cyratec.module.commodity.adapter.HandGamesInfoAdapter;
import com.cyratec.module.commodity.bean.HandGamesBean;
import com.cyratec.module.commodity.bean.SInfo;
import com.cyratec.module.select.ADBean;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UUException;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.GetRequestModel;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.CommodityHeaderModel;
import com.cyratec.network.response.CommodityModel;
import com.cyratec.network.response.FilterModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.GlideHelper;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.AdverJumpePage;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.JustifyIsNetWork;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.util.log.L;
import com.cyratec.view.CommodityTab;
import com.cyratec.view.NoNetworkView;
import com.cyratec.view.VerticalImageSpan;
import com.cyratec.view.popup.CommodityAreaPop;
import com.cyratec.view.popup.CommodityListMorePop;
import com.cyratec.view.popup.CommodityPricePop;
import com.cyratec.view.popup.CommoditySystemPop;
import com.cyratec.view.popup.CommodityTypePop;
import com.cyratec.view.recyclerview.SpacesItemDecoration;
import com.cyratec.view.refresh.BaseRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏商品列表页面
 */

public class CommodityListActivity extends BaseActivity {

    /**
     * Marks an id as not chosen; the server receives -1 as "any". Area and server ids can also be
     * -2, which doGetCommodity converts back to -1 before sending.
     */
    private final int DEFAULT_ID = -1;

    EditText mEtSearch;
    ImageView mIvClear;

    /**
     * Holds the account-style list. It is shown instead of mLlOther only when the selected type id
     * is -6.
     */
    LinearLayout mLlAccount;
    RecyclerView mRvAccount;

    LinearLayout mLlOther;
    RecyclerView mRecyclerView;

    NoNetworkView mNoNetwork;

    /**
     * Panel suggesting up to two other item types when the current type has no goods.
     * doGetCommodityJustify fills it and chooseType hides it again.
     */
    LinearLayout mLlTypeNoGoods;
    TextView mvGameName;
    TextView mListTvTypeOne;
    TextView mListTvTypeTwo;

    RecyclerView mRecyclerViewHeader;

    /**
     * Title row above the header list. doHeaderCommodity always shows or hides it together with
     * mRecyclerViewHeader.
     */
    View mCHeader;

    /**
     * mLlNoGoods, mLlSelect and mLlSearch are alternative empty states. initUi hides all of them
     * before doGetCommodity or doGetCommodityJustify shows the one that fits.
     */
    LinearLayout mLlNoGoods;
    LinearLayout mLlSelect;
    LinearLayout mLlSearch;

    /**
     * Only one tab is highlighted at a time. Each tab click calls setTitle on all five tabs and
     * passes true only for the tab that was clicked.
     */
    CommodityTab mTabSystem, mTabType, mTabArea, mTabPrice, mTabSelect;

    /**
     * Full-screen overlay shown while a row's long-press menu is open. Its touch listener in
     * initRefreshLayout closes the menu again.
     */
    LinearLayout mLl;
    ImageView mIvMore;
    ImageView mIvBootomAd;
    RelativeLayout mRlFloatAd;
    ImageView mIvFloatAd;

    RelativeLayout mNumberScreen;
    TextView mTvScreen;
    EditText mTvNumber;

    private CommodityAdapter mAdapter;
    private CommodityHeaderAdapter mHeaderAdapter;
    BaseRefreshLayout mRefreshLayout;

    //系统弹出框
    private CommoditySystemPop mSystemPop;
    //游戏类型弹出框
    private CommodityTypePop mTypePop;
    //系统、区、服 五级联动弹出框
    private CommodityAreaPop mAreaPop;
    //单价总价弹出框
    private CommodityPricePop mPricePop;
    /**
     * Current filter ids, which start at DEFAULT_ID. handleIntent sets them from the intent
     * extras, and onEvent and chooseType change them later.
     */
    private int mExtraGameID = DEFAULT_ID;
    private int mSelectedTypeID = DEFAULT_ID;
    private int mSelectedSystemID = DEFAULT_ID;
    private int mSelectedAreaID = DEFAULT_ID;
    private int mSelectedServerID = DEFAULT_ID;
    private int mSelectedPriceID = DEFAULT_ID;
    private String mNumber = "";
    /**
     * These defaults are the tab titles shown until handleIntent or an event supplies a real name.
     * mSelectedGameName is also used in the suggestion text and in the image-tap check.
     */
    private String mSelectedGameName = "游戏名称";
    private String mSelectedSystemName = "系统";
    private String mSelectedTypeName = "物品类型";
    private String mSelectedServerName = "游戏区服";
    private String mSearchKey = "";
    /**
     * Copied from each list response. It is passed to CommodityPricePop only when that popup is
     * first created.
     */
    private boolean isShowDanJia;
    private String mSelectedPriceName;

    /**
     * Filter values with these defaults mean "no filter". justifyIsHaveSelect compares against the
     * same defaults, so both places must change together.
     */
    private String mSelectedPrice = "";
    private String mSelectedBusiness = "-1";
    private String mSelectedSx = "";
    /**
     * Platform id sent as pfId. handleIntent maps the system name to "-1", "1", "2" or "3", and
     * event 12 sets it to the chosen system id.
     */
    private String pfId = "-1";
    /**
     * Filter models from event 70. They are handed back to the filter screen so it can restore its
     * state, and a type change or cancel clears them in place.
     */
    private ArrayList<FilterModel> mSelectedSxModels;

    /**
     * Paging state. A refresh resets it to page 1 with an unknown total (-1), the first response
     * sets the total, and each non-empty page advances mPageIndex.
     */
    private int mPageIndex = 1;
    private int mTotalPage = -1;

    /**
     * Extra query pairs parsed from serverItem for each list request. It is null when no server
     * items are chosen.
     */
    private Map<String, String> itemMap;
    private GetRequestModel getModel;
    private static final int REQUESTCODE = 100;

    /**
     * Action menu of the row that was last long-pressed. Keeping it here lets a new long-press, a
     * reload or an outside touch hide the previous menu, so at most one is open.
     */
    private LinearLayout ll_dialog;
    /**
     * Raw screen coordinates of the last touch on an account row. The touch listener in
     * AccountListAdapter records them before the click fires, and the click handler uses them to
     * tell image taps from other taps.
     */
    private double clickX, clickY;
    /**
     * Screen position and height of the long-pressed row. The overlay touch listener uses them to
     * decide whether a touch fell inside that row.
     */
    private int[] startLocation;
    private List<CommodityModel> modle;
    private int height;
    private AccountListAdapter accountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before handleIntent, because handleIntent already changes the system
        // tab's visibility and starts the first requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_list);
        ButterKnife.bind(this);
        handleIntent(getIntent());
        initTitleBar();
        initTabLayout();
        initNoNetWorkView();
        initRecyclerView();
        initRecyclerViewHeader();
        initRecyclerViewAccount();
        initRefreshLayout();
        EventBusUtil.register(this);
    }

    private void initNoNetWorkView() {
        // Retry button on the offline view. It reloads the header and the first page with the
        // current filters.
        mNoNetwork.getButton().setOnClickListener(view -> {
            doHeaderCommodity(mExtraGameID, mSelectedTypeID, mSelectedAreaID, mSelectedServerID);
            showLoading(this);
            doGetCommodity(false);
        });
    }

    //账号的recyclerview初始化
    private void initRecyclerViewAccount() {
        // Vertical scrolling is turned off for this list, so the surrounding layout does all the
        // scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvAccount.setLayoutManager(linearLayoutManager);
        mRvAccount.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10)));
        // The list starts empty. doGetCommodity fills it with setNewData and adds pages with
        // addData, and automatic load-more is off because the refresh layout does the paging.
        accountAdapter = new AccountListAdapter(null);
        accountAdapter.bindToRecyclerView(mRvAccount);
        accountAdapter.setEnableLoadMore(false);
        accountAdapter.setUpFetchEnable(false);

        // Chooses between image preview and detail page by where the row was tapped, using the
        // clickX/clickY values the adapter's touch listener stored just before this click.
        accountAdapter.setOnItemClickListener((adapter, view, position) -> {
            modle = adapter.getData();
            CommodityModel commodityModel = (CommodityModel) adapter.getItem(position);
            String isShowPicture = commodityModel.isShowPicture;
            String images = commodityModel.images;
            LinearLayout ll_goodsImg = view.findViewById(R.id.account_list_item_ll_goodsImg);
            int imageViewHeight = ll_goodsImg.getHeight();
            int width = ll_goodsImg.getWidth();

            // The tap counts as an image tap when its Y lies inside the image block's height
            // measured from the row's top, its X is less than the image block's width, the item
            // has images and isShowPicture is "1". For example, with the row top at 400 and an
            // image height of 200, a tap at Y 450 qualifies and a tap at Y 650 does not.
            startLocation = new int[2];
            view.getLocationOnScreen(startLocation);
            if (clickY > startLocation[1] && clickY < startLocation[1] + imageViewHeight && clickX < width && !StringUtils.isEmpty(images) && "1".equals(isShowPicture)) {
                // For game id 508, or when the game name contains this specific string, the image
                // tap opens the item's redirect page in a web view instead of the big-image
                // viewer.
                if (mExtraGameID == 508 || mSelectedGameName.contains("王者荣耀")) {
                    IntentUtil.intent2WebCommon(this, commodityModel.redirectUrl);
                } else {
                    IntentUtil.intentShowBigImg(this, commodityModel);
                }
            } else {
                // Taps outside the image open the account detail page and record an analytics
                // event.
                if (commodityModel != null) {
                    UMengAnalysisHelper.onEvent(this, "accountGoodsDetailEvent");
                    IntentUtil.intentAccountDetail(this, commodityModel.commodityNo);
                }
            }
        });

        // Opens this row's inline action menu. Each option is shown only when the item's matching
        // flag is "1", and the option's listener is rebound here for the pressed item.
        accountAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides the menu of a previously pressed row so that only one menu is open.
                if (ll_dialog != null) {
                    ll_dialog.setVisibility(View.GONE);
                }
                final CommodityModel bean = (CommodityModel) adapter.getItem(position);
                LinearLayout ll_similarity = view.findViewById(R.id.account_list_item_similarity);
                LinearLayout ll_collect = view.findViewById(R.id.account_list_item_collect);
                LinearLayout ll_look = view.findViewById(R.id.account_list_item_look);
                String isShowLike = bean.isShowLike;
                String isShowFavorite = bean.isShowFavorite;
                String isShowPicture = bean.isShowPicture;
                String images = bean.images;
                if ("1".equals(isShowLike)) {
                    ll_similarity.setVisibility(View.VISIBLE);
                } else {
                    ll_similarity.setVisibility(View.GONE);
                }
                if ("1".equals(isShowFavorite)) {
                    ll_collect.setVisibility(View.VISIBLE);
                } else {
                    ll_collect.setVisibility(View.GONE);
                }
                // The image option needs both a non-empty image string and isShowPicture "1".
                if (!StringUtils.isEmpty(images)) {
                    if ("1".equals(isShowPicture)) {
                        ll_look.setVisibility(View.VISIBLE);
                    } else {
                        ll_look.setVisibility(View.GONE);
                    }
                } else {
                    ll_look.setVisibility(View.GONE);
                }
                // Saves the row's screen position and height so the overlay touch handler can tell
                // whether a later touch is inside this row.
                modle = adapter.getData();
                startLocation = new int[2];
                view.getLocationOnScreen(startLocation);
                height = view.getHeight();
                TextView tv_collect_status = view.findViewById(R.id.account_list_item_collect_tv);

                // The menu is part of the row layout, not a popup. The overlay mLl is shown with
                // it to catch outside touches.
                ll_dialog = view.findViewById(R.id.account_list_item_dialog);
                ll_dialog.setVisibility(View.VISIBLE);
                mLl.setVisibility(View.VISIBLE);
                // Finds similar goods using the current game, area, server and type together with
                // the pressed item.
                view.findViewById(R.id.account_list_item_similarity).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMengAnalysisHelper.onEvent(CommodityListActivity.this, "accountListFindSimilaryEvent");
                        ll_dialog.setVisibility(View.GONE);
                        IntentUtil.intentFindSimilary(CommodityListActivity.this, mExtraGameID, mSelectedAreaID, mSelectedServerID, mSelectedTypeID, bean);
                    }
                });

                view.findViewById(R.id.account_list_item_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMengAnalysisHelper.onEvent(CommodityListActivity.this, "accountListCollectEvent");
                        ll_dialog.setVisibility(View.GONE);
                        // Logged-in users collect on the server. Guests get a local list stored in
                        // preferences instead (see doAddGetNologinCollect).
                        if (SharePHelper.getInstance().isLogin()) {
                            doGetAddCollect(bean.commodityNo);
                        } else {
                            doAddGetNologinCollect(bean.commodityNo);
                        }
                    }
                });

                // Uses the same game-id and name rule as the image tap in the click handler to
                // choose between the web page and the big-image viewer.
                view.findViewById(R.id.account_list_item_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_dialog.setVisibility(View.GONE);
                        if (mExtraGameID == 508 || mSelectedGameName.contains("王者荣耀")) {
                            IntentUtil.intent2WebCommon(CommodityListActivity.this, bean.redirectUrl);
                        } else {
                            IntentUtil.intentShowBigImg(CommodityListActivity.this, bean);
                        }
                    }
                });
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad request runs only for the account list type (-6), and it runs again every time
        // the screen is resumed.
        if (mSelectedTypeID == -6) {
            doCommodityAd();
        }

    }

    //请求商品广告数据
    private void doCommodityAd() {
        // The ad is looked up by game id and commodity type.
        GetRequestModel model = new GetRequestModel();
        model.gameId = mExtraGameID;
        model.commodityType = mSelectedTypeID;
        UURequestExcutor.doGetCommodityAd("commodity-ad", model, new JsonCallBack<ADBean>() {
            @Override
            protected void onSuccess(ADBean adBean) {
                initViewAdResult(adBean);
            }

            @Override
            public void onError(Response<ADBean> response) {
                super.onError(response);
            }
        });
    }

    private void initViewAdResult(final ADBean result) {
        if (result.list != null) {
            mIvBootomAd.setVisibility(View.VISIBLE);
            GlideHelper.with(this).load(result.list.advertisementUrl.contains("http") ? result.list.advertisementUrl : String.format("http:%s", result.list.advertisementUrl)).into(mIvBootomAd);
            mIvBootomAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengAnalysisHelper.onEvent(CommodityListActivity.this, "accountListBigAdvertEvent");
                    new AdverJumpePage(CommodityListActivity.this, result.list).justifyJumpe();
                }
            });
        } else {
            mIvBootomAd.setVisibility(View.GONE);
        }
        // The floating ad is shown the same way. Its close button (commodity_list_tv_float_close)
        // only hides the container until the next ad result.
        if (result.listFloat != null) {
            mRlFloatAd.setVisibility(View.VISIBLE);
            GlideHelper.with(this).load(result.listFloat.advertisementUrl.contains("http") ? result.listFloat.advertisementUrl : String.format("http:%s", result.listFloat.advertisementUrl)).into(mIvFloatAd);
        } else {
            mRlFloatAd.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels the two tagged requests and clears the four stored filter-type lists so the next
        // visit to the filter screen starts empty.
        super.onDestroy();
        EventBusUtil.unRegister(this);
        UURequestExcutor.cancel("commodity-list");
        UURequestExcutor.cancel("commodity-header");
        SharePHelper.getInstance().putList(null, "b_filter_type_list");
        SharePHelper.getInstance().putList(null, "b_filter_type_change_list");
        SharePHelper.getInstance().putList(null, "b_filter_type_child_list");
        SharePHelper.getInstance().putList(null, "b_filter_type_child_next_list");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent<String, Serializable> event) {
        // Every case reads its values from this map by fixed keys. A case that needs "key_id" does
        // nothing when that key is missing.
        Map<String, Serializable> map = event.data();
        L.d(map);
        switch (event.tag()) {
            // A new system invalidates the area and server, so both go back to -1 and the area tab
            // title is reset. The system id also becomes the platform id: for example "2" gives
            // mSelectedSystemID 2 and pfId "2".
            case 12: //选择系统
                if (map.containsKey("key_id")) {
                    String id = map.get("key_id").toString();
                    mSelectedSystemName = map.get("key_name").toString();
                    mTabSystem.setTitle(mSelectedSystemName, true);
                    mTabArea.setTitle("游戏区服", false);
                    mSelectedAreaID = -1;
                    mSelectedServerID = -1;
                    pfId = String.valueOf((mSelectedSystemID = Integer.valueOf(id)));
                    doHeaderCommodity(mExtraGameID, mSelectedTypeID, mSelectedAreaID, mSelectedServerID);
                    mRefreshLayout.autoRefresh();
                }
                break;
            // A new item type clears the keyword, price, business, filter string, server items,
            // hero list, special type and filter models, because filters built for one type do not
            // carry over to another.
            case 18: //选择类型，重置搜索和筛选条件
                if (map.containsKey("key_id")) {
                    serverItem = "";
                    mSelectedSx = "";
                    mEtSearch.setText("");
                    mEtSearch.clearFocus();
                    mSearchKey = "";
                    mSelectedPrice = "";
                    mSelectedBusiness = "-1";
                    specialType = "-1";
                    heroList = ",";
                    if (mSelectedSxModels != null) {
                        mSelectedSxModels.clear();
                    }
                    mLlTypeNoGoods.setVisibility(View.GONE);
                    // Treated as a fresh start, so an empty result for the new type goes to the
                    // suggestion check instead of the "no match" hints.
                    isHaveCommodity = false;
                    String id = map.get("key_id").toString();
                    mSelectedTypeName = map.get("key_name").toString();
                    mTabType.setTitle(mSelectedTypeName, true);
                    mSelectedTypeID = Integer.valueOf(id);
                    doHeaderCommodity(mExtraGameID, mSelectedTypeID, mSelectedAreaID, mSelectedServerID);
                    mRefreshLayout.autoRefresh();
                }
                break;
            // Only remembers the area. The server choice (event 21) that follows it triggers the
            // reload.
            case 20: //选区
                if (map.containsKey("key_id")) {
                    String id = map.get("key_id").toString();
                    mSelectedAreaID = Integer.valueOf(id);
                }
                break;
            // Choosing a server updates the area tab title and reloads both the header and the
            // list.
            case 21: //选服
                if (map.containsKey("key_id")) {
                    String id = map.get("key_id").toString();
                    mSelectedServerName = map.get("key_name").toString();
                    mTabArea.setTitle(mSelectedServerName, true);
                    mSelectedServerID = Integer.valueOf(id);
                    doHeaderCommodity(mExtraGameID, mSelectedTypeID, mSelectedAreaID, mSelectedServerID);
                    mRefreshLayout.autoRefresh();
                }
                break;
            // The price sort changes only the "o" request field, so the header is not reloaded.
            case 19: // 价格
                if (map.containsKey("key_id")) {
                    String id = map.get("key_id").toString();
                    mSelectedPriceName = map.get("key_name").toString();
                    mTabPrice.setTitle(mSelectedPriceName, true);
                    mSelectedPriceID = Integer.valueOf(id);
                    mRefreshLayout.autoRefresh();
                }
                break;
            // Stores the filter screen's models. If the value is not the expected list type, the
            // stored models are dropped.
            case 70: //新筛选数据
                try {
                    if (map.containsKey("key_sx_model")) {
                        mSelectedSxModels = (ArrayList<FilterModel>) map.get("key_sx_model");
                    }
                } catch (Exception e) {
                    mSelectedSxModels = null;
                }

                break;
            // Applies only the filter keys that are present. The list reloads only if goods were
            // found before and the last load did not end in the empty-search hint.
            case 22: //筛选
                if (!map.isEmpty()) {
                    if (map.containsKey("key_price")) {
                        mSelectedPrice = map.get("key_price").toString();
                    }
                    if (map.containsKey("key_b")) {
                        mSelectedBusiness = map.get("key_b").toString();
                    }
                    if (map.containsKey("key_sx")) {
                        mSelectedSx = map.get("key_sx").toString();
                    }
                    if (map.containsKey("serverItem")) {
                        serverItem = map.get("serverItem").toString();
                    }
                    if (map.containsKey("heroList")) {
                        heroList = map.get("heroList").toString();
                    }

                    if (map.containsKey("spTypeId")) {
                        specialType = map.get("spTypeId").toString();
                    }

                    if (isHaveCommodity) {
                        if (isSearchGoods) {
                            mRefreshLayout.autoRefresh();
                        }
                    }
                }
                break;
            // Keyword returned from the search screen. It is shown in the search field and reloads
            // the list right away, with no conditions.
            case 200://查看商品
                String search = event.message();
                mEtSearch.setText(search);
                mSearchKey = search;
                hideInputSoft(this);
                mRefreshLayout.autoRefresh();
                Log.e("回调值", search);
                break;
            default:
                break;

        }
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The search field cannot take focus. Tapping it opens the voice/search screen, which
        // returns its keyword through event 200.
        mEtSearch.clearFocus();
        mEtSearch.setHint("查找商品");
        mEtSearch.setFocusable(false);
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.intentVoice(CommodityListActivity.this);
            }
        });

        // The IME action uses the current text as the keyword. It reloads only if goods were found
        // before and the last load did not end in the empty-filter hint.
        mEtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            mSearchKey = mEtSearch.getText().toString();
            hideInputSoft(this);
            if (isHaveCommodity) {
                if (isSelectGoods) {
                    mRefreshLayout.autoRefresh();
                }
            }
            return true;

        });
        // Clears the keyword and the field but does not reload. The cleared keyword takes effect
        // on the next refresh.
        mIvClear.setOnClickListener((View v) -> {
            mSearchKey = "";
            mEtSearch.setText("");
            mEtSearch.clearFocus();
            hideInputSoft(this);
        });

    }

    @Override
    protected void initTabLayout() {
        // Sets initial titles from the defaults or from the names given by handleIntent, with no
        // tab highlighted.
        mTabSystem.setTitle(mSelectedSystemName, false);
        mTabType.setTitle(mSelectedTypeName, false);
        mTabArea.setTitle(mSelectedServerName, false);
        mTabPrice.setTitle("默认排序", false);
        mTabSelect.setTitle("筛选", false);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Same fixed, non-scrolling setup as the account list, with 1px grey dividers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, 1, 0xffe5e5e5));
        mAdapter = new CommodityAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        // Items with a true inputType open the commodity detail page. Other items go straight to
        // the web order page for their commodity number, and guests are sent to login first.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommodityModel commodityModel = (CommodityModel) adapter.getItem(position);
            if (commodityModel != null) {
                if (StringUtils.isTrue(commodityModel.inputType)) {
                    IntentUtil.intent2CommodityDetail(this, commodityModel.commodityNo);
                } else {
                    if (SharePHelper.getInstance().isLogin()) {
                        IntentUtil.intent2WebCommon(this, "https://www.gameshop.example/app/newCreateSingleOrder.aspx?ID=" + commodityModel.commodityNo);
                    } else {
                        ToastUtil.showToast(getString(R.string.uu_login_first));
                        IntentUtil.intent2Login(this);
                    }
                }
            }
        });

        // Inline action menu for a general goods row: collect, add to cart and buy, each shown
        // only when its flag is "1".
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                if (ll_dialog != null) {
                    ll_dialog.setVisibility(View.GONE);
                }

                // This local name hides the modle field. The listeners below use the single
                // pressed item.
                final CommodityModel modle = (CommodityModel) adapter.getItem(position);

                LinearLayout ll_collect = view.findViewById(R.id.item_commodity_ll_collect);
                LinearLayout ll_add_car = view.findViewById(R.id.item_commodity_ll_add_car);
                LinearLayout ll_buy = view.findViewById(R.id.item_commodity_ll_buy);

                String isShowFavorite = modle.isShowFavorite;
                String isShowCart = modle.isShowCart;
                String isShowBuy = modle.isShowBuy;

                if ("1".equals(isShowFavorite)) {
                    ll_collect.setVisibility(View.VISIBLE);
                } else {
                    ll_collect.setVisibility(View.GONE);
                }
                if ("1".equals(isShowCart)) {
                    ll_add_car.setVisibility(View.VISIBLE);
                } else {
                    ll_add_car.setVisibility(View.GONE);
                }
                if ("1".equals(isShowBuy)) {
                    ll_buy.setVisibility(View.VISIBLE);
                } else {
                    ll_buy.setVisibility(View.GONE);
                }

                // Records the row's position for the overlay touch check, then shows this row's
                // menu and the overlay.
                startLocation = new int[2];
                view.getLocationOnScreen(startLocation);
                height = view.getHeight();
                ll_dialog = view.findViewById(R.id.item_commodity_ll_dialog);
                ll_dialog.setVisibility(View.VISIBLE);
                mLl.setVisibility(View.VISIBLE);
                TextView tv_collect_status = view.findViewById(R.id.item_commodity_tv_collect);
                TextView tv_addCar = view.findViewById(R.id.item_commodity_tv_add_car);
                view.findViewById(R.id.item_commodity_ll_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_dialog.setVisibility(View.GONE);
                        if (SharePHelper.getInstance().isLogin()) {
                            doGetAddCollect(modle.commodityNo);
                        } else {
                            doAddGetNologinCollect(modle.commodityNo);
                        }
                    }
                });

                // The button acts on its own label. "加入购物车" adds one unit, and after a successful
                // add doAddTrolley changes the label so later presses open the cart.
                view.findViewById(R.id.item_commodity_ll_add_car).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_dialog.setVisibility(View.GONE);
                        if (tv_addCar.getText().toString().equals("加入购物车")) {
                            doAddTrolley(mSelectedServerID, modle.commodityNo, tv_addCar);
                        } else if (tv_addCar.getText().toString().equals("查看购物车")) {
                            IntentUtil.intent2Shopping(CommodityListActivity.this, mSelectedServerID);
                        }
                    }
                });

                // Buying needs login. The order page is opened in a web view with the commodity
                // number.
                view.findViewById(R.id.item_commodity_ll_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_dialog.setVisibility(View.GONE);
                        if (SharePHelper.getInstance().isLogin()) {
                            String id = modle.commodityNo;
                            IntentUtil.intent2WebCommon(CommodityListActivity.this, "https://www.gameshop.example/app/newCreateSingleOrder.aspx?ID=" + id);
                        } else {
                            ToastUtil.showToast(getString(R.string.uu_login_first));
                            IntentUtil.intent2Login(CommodityListActivity.this);
                        }
                    }
                });
                return true;
            }
        });

    }

    /**
     * Header list of extra offers above the goods, loaded by doHeaderCommodity.
     */
    private void initRecyclerViewHeader() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewHeader.setLayoutManager(linearLayoutManager);
        mRecyclerViewHeader.addItemDecoration(new SpacesItemDecoration(0, 1, 0xffe5e5e5));
        mHeaderAdapter = new CommodityHeaderAdapter(null);
        mHeaderAdapter.setEnableLoadMore(false);
        mHeaderAdapter.setUpFetchEnable(false);
        mRecyclerViewHeader.setAdapter(mHeaderAdapter);
        // Every header tap needs login. The order link is built from the row's configId, minNumber
        // and scale.
        mHeaderAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(getString(R.string.uu_login_first));
                IntentUtil.intent2Login(this);
                return;
            }
            ResponseModel commodityModel = (ResponseModel) adapter.getItem(position);
            if (commodityModel != null) {
                IntentUtil.intent2WebCommon(this, "https://www.gameshop.example/app/createRetailMallOrder.aspx?ID=" + commodityModel.configId + "&num=" + commodityModel.minNumber + "&ssc=" + commodityModel.scale);
            }
        });
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // Any touch on the overlay hides it. The open menu stays only if the touch's raw Y is
        // inside the pressed row, between startLocation[1] and startLocation[1] + height.
        mLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLl.setVisibility(View.GONE);
                if (event.getRawY() > startLocation[1] && event.getRawY() < startLocation[1] + height) {

                } else {
                    ll_dialog.setVisibility(View.GONE);
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });

        // Pull-down reloads the first page and pull-up requests the next one. Both go through
        // doGetCommodity.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doGetCommodity(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                doGetCommodity(true);
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras.
        setIntent(intent);
        // These popups keep the game and selection they were created with, so they are cleared and
        // rebuilt on the next tab click for the new game.
        mTypePop = null;
        mSystemPop = null;
        handleIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Nothing is changed or loaded when the intent has no extras.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Missing id extras default to -1, so a missing area or server becomes "any".
                mExtraGameID = bundle.getInt("key_game_id", -1);
                int systemId = bundle.getInt("key_system_id", -1);
                int typeId = bundle.getInt("key_type_id", -1);
                int areaId = bundle.getInt("key_area_id", -1);
                int serverId = bundle.getInt("key_server_id", -1);
                isSy = bundle.getString("key_game_type");
                String gameName = bundle.getString("key_game_name");
                String typeName = bundle.getString("key_type_name");
                String systemName = bundle.getString("key_system_name");
                String serverName = bundle.getString("key_server_name");
                // All four ids are replaced, even when the matching name extra is missing.
                mSelectedTypeID = typeId;
                mSelectedSystemID = systemId;
                mSelectedAreaID = areaId;
                mSelectedServerID = serverId;
                if (!TextUtils.isEmpty(gameName)) {
                    mSelectedGameName = gameName;
                }
                if (!TextUtils.isEmpty(typeName)) {
                    mSelectedTypeName = typeName;
                }
                // A system name shows the system tab and maps to a platform id. A name outside the
                // four known values leaves pfId as it was.
                if (!TextUtils.isEmpty(systemName)) {
                    mSelectedSystemName = systemName;
                    mTabSystem.setVisibility(View.VISIBLE);

                    if ("全部".equals(mSelectedSystemName)) {
                        pfId = "-1";
                    } else if ("苹果".equals(mSelectedSystemName)) {
                        pfId = "1";
                    } else if ("安卓".equals(mSelectedSystemName)) {
                        pfId = "2";
                    } else if ("其他".equals(mSelectedSystemName)) {
                        pfId = "3";
                    }

                } else {
                    // Without a system name the tab is hidden and the platform filter is "any".
                    mTabSystem.setVisibility(View.GONE);
                    pfId = "-1";
                }
                if (!TextUtils.isEmpty(serverName)) {
                    mSelectedServerName = serverName;
                }
                L.d("------------commodity-list---------");
                L.d("gameID" + mExtraGameID);
                L.d("typeID" + mSelectedTypeID);
                L.d("areaID" + mSelectedAreaID);
                L.d("serverID" + mSelectedServerID);
                L.d("------------commodity-list---------");
                // Starts the first load with a loading indicator.
                doHeaderCommodity(mExtraGameID, mSelectedTypeID, mSelectedAreaID, mSelectedServerID);
                showLoading(this);
                doGetCommodity(false);
            }
        }
    }

    @OnClick({R.id.title_bar_back, R.id.tab_system, R.id.tab_type, R.id.tab_area, R.id.tab_select,
            R.id.tab_price, R.id.commodity_list_tv_reSearch, R.id.commodity_list_tv_reSelect,
            R.id.commodity_list_tv_publish, R.id.commodity_list_tv_cancelSelect,
            R.id.commodity_list_tv_look_allGoods, R.id.commodity_list_tv_reChoose_type,
            R.id.search_cv, R.id.iv_more, R.id.commodity_list_tv_float_close, R.id.tv_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭悬浮广告
            case R.id.commodity_list_tv_float_close:
                // Hides the floating ad container without changing the bottom banner.
                mRlFloatAd.setVisibility(View.GONE);
                break;
            //------------------新筛选相关--------------------
            case R.id.commodity_list_tv_cancelSelect: //取消筛选条件，重新筛选
                // Resets every filter to its default and clears the stored filter-type lists, but
                // keeps the keyword, type, system, area and server, and then reloads.
                serverItem = "";
                mSelectedSx = "";
                mSelectedPrice = "";
                mSelectedBusiness = "-1";
                heroList = ",";
                specialType = "-1";
                mTabType.setTitle("", false);
                mTabSystem.setTitle("", false);
                mTabArea.setTitle("", false);
                mTabPrice.setTitle("", false);
                mTabSelect.setTitle("", false);
                SharePHelper.getInstance().putList(null, "b_filter_type_list");
                SharePHelper.getInstance().putList(null, "b_filter_type_change_list");
                SharePHelper.getInstance().putList(null, "b_filter_type_child_list");
                SharePHelper.getInstance().putList(null, "b_filter_type_child_next_list");

                if (mSelectedSxModels != null) {
                    mSelectedSxModels.clear();
                }
                mRefreshLayout.autoRefresh();
                break;
            // Opens the type popup from the suggestion panel, the same as the type tab.
            case R.id.commodity_list_tv_reChoose_type: //选择其他类型
                mTabType.setTitle("", true);
                mTabSystem.setTitle("", false);
                mTabArea.setTitle("", false);
                mTabPrice.setTitle("", false);
                mTabSelect.setTitle("", false);
                if (mTypePop == null) {
                    mTypePop = new CommodityTypePop(this, mExtraGameID, mSelectedTypeID, mTabType);
                }
                mTypePop.showPopupWindow(mSelectedTypeID);
                break;
            case R.id.commodity_list_tv_publish: //发布商品
                // Sends the game name, id and type to the main screen through event 5 after the -3
                // tag switches its page, then returns there.
                HashMap<String, String> map = new HashMap<>();
                map.put("key_game_name", mSelectedGameName);
                map.put("key_game_id", String.valueOf(mExtraGameID));
                map.put("key_game_type", isSy);
                EventBusUtil.postTag(-3);
                EventBusUtil.postMap(5, map);
                IntentUtil.intent2Main(this);
                break;
            //------------------新筛选相关--------------------
            case R.id.commodity_list_tv_look_allGoods: //查看全部商品
                // Clears only the keyword and reloads, so the other filters still apply.
                mSearchKey = "";
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                hideInputSoft(this);
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_screen:
                // The reload runs only for non-empty input. Otherwise a toast asks for input.
                this.mNumber = mTvNumber.getText().toString();
                if (mNumber != null && !StringUtils.isEmpty(mNumber)) {
                    doGetCommodity(false);
                } else {
                    ToastUtil.showToast("请输入内容!");
                }
                break;
            case R.id.iv_more: //更多
                // The window is dimmed to 80% opacity while the "more" popup is open and restored
                // to full opacity when it closes.
                CommodityListMorePop morePop = new CommodityListMorePop(this);
                morePop.showAsDropDown(mIvMore, 0, -SizeUtils.dp2px(10), Gravity.RIGHT | Gravity.TOP);
                WindowManager.LayoutParams morelayoutParams = getWindow().getAttributes();
                morelayoutParams.alpha = 0.8f;
                getWindow().setAttributes(morelayoutParams);
                morePop.setOnDismissListener(() -> {
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.alpha = 1f;
                    getWindow().setAttributes(layoutParams);
                });
                // Each entry posts a tag to the main screen before returning there. The cart needs
                // login, and contact opens a chat.
                morePop.setOnTabClickListener(v -> {
                    switch (v.getId()) {
                        //买啊
                        case R.id.c_buy:
                            EventBusUtil.postTag(-2);
                            IntentUtil.intent2Main(this);
                            break;
                        //卖啊
                        case R.id.c_sell:
                            EventBusUtil.postTag(-3);
                            IntentUtil.intent2Main(this);
                            break;
                        //个人中心
                        case R.id.c_center:
                            EventBusUtil.postTag(-4);
                            IntentUtil.intent2Main(this);
                            break;
                        //购物车
                        case R.id.c_shopping:
                            if (SharePHelper.getInstance().isLogin()) {
                                IntentUtil.intent2Shopping(this, mSelectedServerID);
                            } else {
                                ToastUtil.showToast(getString(R.string.uu_login_first));
                                IntentUtil.intent2Login(this);
                            }
                            break;
                        case R.id.c_contact:
                            NeTalkHelper.startSimpleChat(this, 0);
                            break;
                    }
                });
                break;
            case R.id.title_bar_back:
                this.onBackPressedSupport();
                break;
            //选类型
            case R.id.tab_type:
                // The popup is built once per game and reopened with the current type id so it can
                // mark the current choice.
                mTabType.setTitle("", true);
                mTabSystem.setTitle("", false);
                mTabArea.setTitle("", false);
                mTabPrice.setTitle("", false);
                mTabSelect.setTitle("", false);
                if (mTypePop == null) {
                    mTypePop = new CommodityTypePop(this, mExtraGameID, mSelectedTypeID, mTabType);
                }
                mTypePop.showPopupWindow(mSelectedTypeID);
                break;
            //选系统
            case R.id.tab_system:
                mTabType.setTitle("", false);
                mTabSystem.setTitle("", true);
                mTabArea.setTitle("", false);
                mTabPrice.setTitle("", false);
                mTabSelect.setTitle("", false);
                if (mSystemPop == null) {
                    mSystemPop = new CommoditySystemPop(this, mExtraGameID, mSelectedSystemID, mTabSystem);
                }
                mSystemPop.showPopupWindow(mSelectedSystemID);
                break;
            //五级联动
            case R.id.tab_area:
                mTabType.setTitle("", false);
                mTabSystem.setTitle("", false);
                mTabArea.setTitle("", true);
                mTabPrice.setTitle("", false);
                mTabSelect.setTitle("", false);
                // Built again on every click so it starts from the current system, area and server
                // ids. Results come back through events 20 and 21.
                mAreaPop = new CommodityAreaPop(
                        this,
                        mExtraGameID,
                        mSelectedSystemID,
                        mSelectedAreaID,
                        mSelectedServerID
                );

                mAreaPop.showAsDropDown(mTabArea);
                break;
            case R.id.tab_price: //价格
                mTabType.setTitle("", false);
                mTabSystem.setTitle("", false);
                mTabArea.setTitle("", false);
                mTabPrice.setTitle("", true);
                mTabSelect.setTitle("", false);
                // The first creation fixes isShowDanJia for this popup. The sort choice comes back
                // through event 19.
                if (mPricePop == null) {
                    mPricePop = new CommodityPricePop(this, isShowDanJia, mTabPrice);
                }
                mPricePop.showPopupWindow(mSelectedPriceID);
                break;
            case R.id.tab_select: //跳转筛选制定界面
                mTabType.setTitle("", false);
                mTabSystem.setTitle("", false);
                mTabArea.setTitle("", false);
                mTabPrice.setTitle("", false);
                mTabSelect.setTitle("", true);
                // Passes the whole current filter state so the filter screen can restore it.
                IntentUtil.intent2CommodityFilter(this, mSelectedTypeID, mExtraGameID, mSelectedAreaID,
                        mSelectedServerID, serverItem, heroList, specialType, mSelectedSxModels, mSelectedPrice, mSelectedBusiness
                );
                break;
            // Both the search button and the re-search link open the voice/search screen.
            case R.id.search_cv: //语音
                IntentUtil.intentVoice(this);
                break;
            case R.id.commodity_list_tv_reSearch:
                IntentUtil.intentVoice(this);
                break;
            case R.id.commodity_list_tv_reSelect:
                mTabType.setTitle("", false);
                mTabSystem.setTitle("", false);
                mTabArea.setTitle("", false);
                mTabPrice.setTitle("", false);
                mTabSelect.setTitle("", true);
                IntentUtil.intent2CommodityFilter(this,
                        mSelectedTypeID,
                        mExtraGameID,
                        mSelectedAreaID,
                        mSelectedServerID,
                        serverItem,
                        heroList,
                        specialType,
                        mSelectedSxModels,
                        mSelectedPrice,
                        mSelectedBusiness);
                break;
        }
    }

    //请求商品header数据
    private void doHeaderCommodity(int gameId, int commodityType, int systemId, int serverId) {
        // The argument named systemId goes into areaid. Every caller passes the selected area id.
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.gameid = gameId;
        requestModel.ctypeid = commodityType;
        requestModel.areaid = systemId;
        requestModel.serverid = serverId;
        UURequestExcutor.doGetHeaderCommodity("commodity-header", requestModel, new JsonCallBack<CommodityHeaderModel>() {
            @Override
            protected void onSuccess(CommodityHeaderModel model) {
                // The header shows only when there are rows. A null or empty list at any level
                // hides it.
                if (model != null && model.list != null && model.list.datas != null && !model.list.datas.isEmpty()) {
                    mCHeader.setVisibility(View.VISIBLE);
                    mRecyclerViewHeader.setVisibility(View.VISIBLE);
                    mHeaderAdapter.setNewData(model.list.datas);
                } else {
                    mCHeader.setVisibility(View.GONE);
                    mRecyclerViewHeader.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<CommodityHeaderModel> response) {
                // Any failure hides the header instead of leaving old rows on screen.
                super.onError(response);
                mCHeader.setVisibility(View.GONE);
                mRecyclerViewHeader.setVisibility(View.GONE);
            }
        });
    }

    //加入购物车
    private void doAddTrolley(int serverId, String commodityno, TextView tv_addCar) {
        // Returns without any request when there is no commodity number.
        if (TextUtils.isEmpty(commodityno)) {
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.serverid = String.valueOf(serverId);
        requestModel.commodityno = commodityno;
        // The quantity "+1" adds one unit to the cart line for this commodity.
        requestModel.commoditynumber = "+1";
        UURequestExcutor.doAddModifyTrolley(null, requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel result) {
                ToastUtil.showToast(getString(R.string.uu_add_success));
                // The label switch decides what the next press of this button does.
                if (result != null) {
                    tv_addCar.setText("查看购物车");
                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                Throwable exception = response.getException();
                if (exception instanceof UUException && "-200006".equals(((UUException) exception).code)) {
                    ResponseModel responseModel = response.body();
                }
            }
        });
    }

    /**
     * True after a load that returned goods and false after an empty one. Together with
     * justifyIsHaveSelect and the keyword, it picks which empty state an empty result shows.
     */
    private boolean isHaveCommodity; //没有发布过商品  给与发布系统等提示

    /**
     * Extra server filters in the form "key##value&&key##value". doGetCommodity turns them into
     * query pairs.
     */
    private String serverItem = "";
    /**
     * Hero ids wrapped in commas. The default "," means none.
     */
    private String heroList = ",";
    private String specialType = "-1";
    /**
     * Game type from the intent. It is only forwarded when publishing goods.
     */
    private String isSy = "0";
    /**
     * Both flags are reset to true at the start of every load. An empty result sets one of them
     * false, which stops the search field (isSelectGoods) or filter events (isSearchGoods) from
     * reloading again.
     */
    private boolean isSelectGoods = true;
    private boolean isSearchGoods = true;

    //请求商品列表
    private void doGetCommodity(boolean isLoadMore) {
        isSelectGoods = true;
        isSearchGoods = true;
        // When offline, only the no-network view is shown and the refresh layout and loading
        // indicator are finished right away.
        if (!JustifyIsNetWork.isConnectInternet(CommodityListActivity.this)) {
            initUi();
            mNoNetwork.setVisibility(View.VISIBLE);
            if (isLoadMore) {
                mRefreshLayout.finishLoadMore(0);
            } else {
                mRefreshLayout.finishRefresh(0);
            }
            hideLoading(CommodityListActivity.this);
            return;
        }

        if (ll_dialog != null) {
            ll_dialog.setVisibility(View.GONE);
        }

        // A refresh starts again at page 1 with an unknown total.
        if (!isLoadMore) {
            mPageIndex = 1;
            mTotalPage = -1;
        }

        // A load-more past the known last page just ends the load. For example, with 3 pages
        // total, mPageIndex becomes 4 after the third page and the next pull-up stops here.
        if (mTotalPage != -1 && mPageIndex > mTotalPage && isLoadMore) {
            mRefreshLayout.finishLoadMore(0);
            mRefreshLayout.setNoMoreData(true);
            return;
        }
        getModel = new GetRequestModel();
        getModel.gm = mExtraGameID;
        // -2 for area or server is sent as -1, meaning "any".
        if (mSelectedAreaID == -2) {
            getModel.area = -1;
        } else {
            getModel.area = mSelectedAreaID;
        }
        if (mSelectedServerID == -2) {
            getModel.srv = -1;
        } else {
            getModel.srv = mSelectedServerID;
        }

        getModel.c = mSelectedTypeID;
        getModel.price = mSelectedPrice;
        getModel.b = mSelectedBusiness;
        getModel.sx = mSelectedSx;
        //---------------------新筛选字段---------------------------------------
        String heros = heroList.startsWith(",") ? heroList.substring(1, heroList.length()) : heroList;
        String finalHeros = heros.endsWith(",") ? heros.substring(0, heros.length() - 1) : heros;
        getModel.heros = finalHeros;
        getModel.sa = "1";
        getModel.pfId = pfId;
        getModel.specialType = specialType;
        //---------------------新筛选字段----------------------------------------
        getModel.key = mSearchKey;
        // The sort choice from the price popup. -1 is sent when none was chosen.
        getModel.o = String.valueOf(mSelectedPriceID);
        getModel.p = mPageIndex;
        // Fixed page size of 20 items.
        getModel.ps = 20;
        // Splits the server items into query pairs and skips blank segments. "a##1&&b##2" gives
        // {a=1, b=2}.
        if (!StringUtils.isEmpty(serverItem)) {
            itemMap = new HashMap<>();
            String[] net_servers = serverItem.split("&&");
            for (int i = 0; i < net_servers.length; i++) {
                if (StringUtils.isEmpty(net_servers[i].trim())) {
                    continue;
                }
                String[] net_serversss = net_servers[i].split("##");
                itemMap.put(net_serversss[0], net_serversss[1]);
            }
        } else {
            itemMap = null;
        }
        // The "commodity-list" tag lets onDestroy cancel this request.
        UURequestExcutor.doGetAllCommodity("commodity-list", getModel, itemMap, new JsonCallBack<CommodityModel>() {
            @Override
            protected void onSuccess(CommodityModel commodityModel) {
                if (commodityModel != null) {

                    // An empty page after earlier results shows the filter hint when filters are
                    // active, otherwise the search hint when a keyword is set, and returns early.
                    // With no earlier results, the statistics check runs instead.
                    if (commodityModel.list == null || commodityModel.list.size() == 0) {
                        if (isHaveCommodity) {
                            if (justifyIsHaveSelect()) {
                                if (commodityModel.list == null || commodityModel.list.size() == 0) {
                                    isSelectGoods = false;
                                    initUi();
                                    mLlSelect.setVisibility(View.VISIBLE);
                                    return;
                                }
                            } else if (!TextUtils.isEmpty(mSearchKey)) {
                                if (commodityModel.list == null || commodityModel.list.size() == 0) {
                                    isSearchGoods = false;
                                    initUi();
                                    mLlSearch.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        } else {
                            //没有商品
                            doGetCommodityJustify();
                        }
                    }
                    // The total page count is taken only from the first page of each refresh.
                    if (mTotalPage == -1) {
                        mTotalPage = commodityModel.totalPage;
                    }
                    isShowDanJia = StringUtils.isTrue(commodityModel.isShowDanjia);
                }
                // A non-empty page shows the list that fits the type (-6 for the account list, any
                // other type for the general list), sets isHaveCommodity and moves to the next
                // page number.
                if (commodityModel != null && commodityModel.list != null && !commodityModel.list.isEmpty()) {
                    if (mSelectedTypeID == -6) {
                        initUi();
                        mLlAccount.setVisibility(View.VISIBLE);
                    } else {
                        initUi();
                        mLlOther.setVisibility(View.VISIBLE);
                    }
                    isHaveCommodity = true;
                    mPageIndex++;
                    if (isLoadMore) {
                        if (mSelectedTypeID == -6) {
                            accountAdapter.addData(commodityModel.list);
                        } else {
                            mAdapter.addData(commodityModel.list);
                        }
                    } else {

                        if (mSelectedTypeID == -6) {
                            accountAdapter.setNewData(commodityModel.list);
                        } else {
                            mAdapter.setNewData(commodityModel.list);
                        }

                        // A fresh first page allows loading more pages again.
                        mRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    // An empty page ends paging on load-more, and clears the visible list on
                    // refresh.
                    isHaveCommodity = false;
                    if (isLoadMore) {
                        mRefreshLayout.setNoMoreData(true);
                    } else {
                        if (mSelectedTypeID == -6) {
                            accountAdapter.setNewData(null);
                        } else {
                            mAdapter.setNewData(null);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Finishes whichever of refresh or load-more started this request and hides the
                // loading indicator.
                super.onFinish();
                if (isLoadMore) {
                    mRefreshLayout.finishLoadMore(0);
                } else {
                    mRefreshLayout.finishRefresh(0);
                }
                hideLoading(CommodityListActivity.this);
            }
        });
    }

    private void doGetCommodityJustify() {
        // Asks whether the game has goods of other types for the current area and server.
        UURequestExcutor.doGetCommodityStatistics(null,
                "?gameId=" + mExtraGameID + "&commodityType=" + mSelectedTypeID + "&areaId=" + mSelectedAreaID
                        + "&serverId=" + mSelectedServerID, new JsonCallBack<SInfo>() {
                    @Override
                    protected void onSuccess(SInfo result) {
                        // A value of 1 shows the suggestion panel and a value of 2 shows the
                        // no-goods panel. Any other value leaves every result container as it is.
                        int existsCommodity = result.existsCommodity;
                        if (existsCommodity == 1) {
                            initUi();
                            mLlTypeNoGoods.setVisibility(View.VISIBLE);
                            mvGameName.setText("暂时没有商品，看看" + mSelectedGameName + "其他商品吧");
                            final List<SInfo.PublishArea> statisticsList = result.statisticsList;
                            // Lists with one or two entries fill the suggestion buttons, and a tap
                            // switches to that type. Other sizes leave the buttons unchanged.
                            if (statisticsList != null && statisticsList.size() > 0) {
                                if (statisticsList.size() == 1) {
                                    mListTvTypeOne.setText(statisticsList.get(0).commodityTypeName);
                                    mListTvTypeTwo.setVisibility(View.GONE);
                                    mListTvTypeOne.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            chooseType(statisticsList.get(0));
                                        }
                                    });
                                } else if (statisticsList.size() == 2) {
                                    mListTvTypeTwo.setVisibility(View.VISIBLE);
                                    mListTvTypeOne.setText(statisticsList.get(0).commodityTypeName);
                                    mListTvTypeOne.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            chooseType(statisticsList.get(0));
                                        }
                                    });
                                    mListTvTypeTwo.setText(statisticsList.get(1).commodityTypeName);
                                    mListTvTypeTwo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            chooseType(statisticsList.get(1));
                                        }
                                    });
                                }
                            }


                        } else if (existsCommodity == 2) {
                            initUi();
                            mLlNoGoods.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<SInfo> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Switches to the suggested type but keeps the other filters, then reloads the header and the
     * list.
     */
    public void chooseType(SInfo.PublishArea publishArea) {
        mLlTypeNoGoods.setVisibility(View.GONE);
        mSelectedTypeID = publishArea.commodityType;
        mSelectedTypeName = publishArea.commodityTypeName;
        mTabType.setTitle(mSelectedTypeName, true);
        doHeaderCommodity(mExtraGameID, mSelectedTypeID, mSelectedAreaID, mSelectedServerID);
        mRefreshLayout.autoRefresh();
    }

    //判断有没有筛选条件
    public boolean justifyIsHaveSelect() {
        // True as soon as any filter differs from its default, for example a price "10-50" or a
        // heroList other than ",".
        if (!TextUtils.isEmpty(mSelectedPrice) || !"-1".equals(mSelectedBusiness) || !TextUtils.isEmpty(mSelectedSx) || !",".equals(heroList) || !"-1".equals(specialType) || !TextUtils.isEmpty(serverItem)) {
            return true;
        }
        return false;
    }

    /**
     * Hides all seven result containers so the caller can show exactly one.
     */
    public void initUi() {
        mLlOther.setVisibility(View.GONE);
        mLlAccount.setVisibility(View.GONE);
        mLlTypeNoGoods.setVisibility(View.GONE);
        mLlNoGoods.setVisibility(View.GONE);
        mLlSelect.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);
    }

    /**
     * Adds the item to the logged-in user's server-side favourites, with a loading indicator until
     * the reply arrives.
     */
    private void doGetAddCollect(String commodityNo) {
        RequestModel requestModel = new RequestModel();
        requestModel.commodityNo = commodityNo;
        showLoading(this);
        UURequestExcutor.doGetAddCollect(null, requestModel, new JsonCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                hideLoading(CommodityListActivity.this);
                ToastUtil.showToast("收藏成功");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideLoading(CommodityListActivity.this);
            }
        });
    }

    private String goodsNo = "";
    private int collectNum = 0;

    //未登录时添加收藏
    private void doAddGetNologinCollect(String commodityID) {
        // Guest favourites are kept in preferences as semicolon-terminated numbers, for example
        // "A;B;", with a separate count.
        goodsNo = SharePHelper.getInstance().getCommodityNo();
        collectNum = SharePHelper.getInstance().getCollectNum();
        // At a count of exactly 20, the guest is asked to log in instead of collecting more items.
        if (collectNum == 20) {
            ToastUtil.showToast(getString(R.string.uu_login_first));
            IntentUtil.intent2Login(this);
        } else {
            // Wrapping both sides in semicolons matches whole numbers only. "A;B;" becomes
            // ";A;B;;", which contains ";B;", so B counts as already collected, while C is
            // appended to give "A;B;C;" and the count goes up by one.
            if (!(";" + goodsNo + ";").contains(";" + commodityID + ";")) {
                if (StringUtils.isEmpty(goodsNo)) {
                    goodsNo = commodityID + ";";
                } else {
                    goodsNo = goodsNo + commodityID + ";";
                }
                SharePHelper.getInstance().putCommodityNo(goodsNo);
                SharePHelper.getInstance().putCollectNum(++collectNum);
                ToastUtil.showToast("收藏成功!");
            } else {
                ToastUtil.showToast("你已收藏过该商品!");
            }
        }
    }

    //取消收藏
    private void clearCollectList(String commodityID, TextView tv_collect) {
        // Removes the item from server-side favourites and resets the row's label to "收藏".
        showLoading(this);
        UURequestExcutor.doClearCollectList(null, "?commodityNo=" + commodityID + "&type=1",
                new JsonCallBack<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        hideLoading(CommodityListActivity.this);
                        ToastUtil.showToast("已取消收藏!");
                        tv_collect.setText("收藏");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading(CommodityListActivity.this);
                    }
                });
    }

    private void clearCollectListNoLogin(String commodityNo, TextView tv_collect) {
        goodsNo = SharePHelper.getInstance().getCommodityNo();
        // Removes the number together with the semicolon before it, so "A;B;" becomes "A;" when
        // removing B.
        if (goodsNo.contains(commodityNo)) {
            goodsNo = goodsNo.replace(";" + commodityNo, "");
            SharePHelper.getInstance().putCommodityNo(goodsNo);
            ToastUtil.showToast("已取消收藏!");
            tv_collect.setText("收藏");
        }
    }

    /**
     * Account-style rows with a rounded image, title, area/server text, price and option chips. It
     * also records touch coordinates for the image-tap check in the activity.
     */
    class AccountListAdapter extends BaseQuickAdapter<CommodityModel, BaseViewHolder> {

        /**
         * The data argument is not passed on. Rows come from the setNewData and addData calls in
         * doGetCommodity.
         */
        public AccountListAdapter(List<CommodityModel> data) {
            super(R.layout.account_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CommodityModel item) {
            // Image addresses without "http" get "http:" in front, and the image is drawn with
            // rounded corners.
            GlideHelper.with(CommodityListActivity.this).load(item.images.contains("http") ? item.images : String.format("http:%s", item.images))
                    .apply(GlideHelper.round(15)).into((ImageView) helper.getView(R.id.account_list_item_iv_goodsImg));

            //是否显示补偿
            if ("0".equals(item.isShowCompensate)) {
                helper.setText(R.id.account_list_item_tv_describ, item.title);
            } else {
                //描述最前面加空格，用于放置补偿图标
                SpannableString spannableString = new SpannableString("  " + item.title);

                // The title is prefixed with two spaces, and the compensation icon replaces the
                // first of them through the span on index 0–1.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.compensation);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.account_list_item_tv_describ, spannableString);
            }
            helper.setText(R.id.account_list_item_tv_service, item.gameAreaServer);
            helper.setText(R.id.account_list_item_tv_money, "\u00A5" + item.price);

            RecyclerView account_rv_mobile_info = helper.getView(R.id.account_list_item_rv_mobile_info);
            // Option chips wrap horizontally. A new adapter is created for each bound row from
            // that item's options.
            account_rv_mobile_info.setLayoutManager(ChipsLayoutManager.newBuilder(CommodityListActivity.this).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
            final List<HandGamesBean> optionList = item.optionList;
            HandGamesInfoAdapter handGameInfoAdapter = new HandGamesInfoAdapter(optionList);
            account_rv_mobile_info.setAdapter(handGameInfoAdapter);

            //handGameInfoAdapter 的点击事件
            handGameInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // An option with a redirect address opens it in a web view, with "https:"
                    // added when the address lacks "http". An option without one opens the account
                    // detail page.
                    String redirectUrl = ((HandGamesBean) adapter.getItem(position)).redirectUrl;
                    //有跳转地址时打开网页，否则进入账号详情
                    if (!StringUtils.isEmpty(redirectUrl)) {
                        IntentUtil.intent2WebCommon(CommodityListActivity.this, !redirectUrl.contains("http") ? String.format("https:%s", redirectUrl) : redirectUrl);
                    } else {
                        IntentUtil.intentAccountDetail(CommodityListActivity.this, item.commodityNo);
                    }
                }
            });
            // Returns false so the normal click still fires after the raw coordinates are stored.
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
}
