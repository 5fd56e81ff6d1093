/*
 * Shows one commodity's detail screen for the number passed in the launching Intent. handleIntent
 * checks connectivity and either calls doGetDetail or shows the no-network view. A successful
 * response goes to bindData, which fills the image pager, tags, labels or mobile-game info,
 * description, collect state and buy bar. The collect button works in two ways. Logged-in users go
 * through server add and remove requests. Guests use a locally stored ';'-terminated list of
 * numbers and a count, and adding is refused at 20. If the commodity cannot be bought and the
 * response carries a new number, commodityNo is replaced and the detail is fetched again.
 */
package com.cyratec.module.account;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.account.adapter.MobileGamesInfoAdapter;
import com.cyratec.module.commodity.adapter.CommodityTagAdapter;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.CommodityDetailModel;
import com.cyratec.third.GlideHelper;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.JustifyIsNetWork;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.NoNetworkView;
import com.cyratec.view.dialog.CommodityHelpDialog;
import com.cyratec.view.dialog.CommodityNoPopWindow;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 账号详情
 */
public class AccountDetailActivity extends BaseActivity {

    /**
     * Image carousel whose pages are the ImageViews in imgList, served by MyAdapter.
     */
    @BindView(R.id.account_detail_vp_viewpager)
    ViewPager imgBanner;
    /**
     * Shows the current page as "n/length" and is updated by the pager listener added in bindData.
     */
    @BindView(R.id.account_detail_tv_page_num)
    TextView mTvPage;
    /**
     * Image area; bindData hides it when the response has no images.
     */
    @BindView(R.id.account_detail_rl_img)
    RelativeLayout mRlImg;
    @BindView(R.id.account_detail_tv_img_num)
    TextView mTvImgCount;
    @BindView(R.id.account_detail_tv_describe)
    TextView mTvDescribe;
    /**
     * Content root; initUi hides it and the callers show it again before or after a fetch.
     */
    @BindView(R.id.account_detail_ll_data)
    LinearLayout mLlData;
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    // 标签/游戏推荐商品信息
    @BindView(R.id.account_detail_recycler_label)
    RecyclerView mRvLabel;
    @BindView(R.id.account_detail_tv_goodsArea)
    TextView mTvGoodsArea;
    @BindView(R.id.account_detail_tv_goodsNo)
    TextView mTvGoodsNo;
    @BindView(R.id.account_detail_tv_goodsvalidity)
    TextView mTvGoodsValidity;
    /**
     * Expand/fold toggle; the pre-draw check in bindData shows it only when the description is
     * longer than maxLines.
     */
    @BindView(R.id.account_detail_tv_open)
    TextView mTvOpen;
    @BindView(R.id.account_detail_tv_goodsDescribe)
    TextView mTvGoodsDescribe;
    @BindView(R.id.account_detail_linear_goods_area)
    LinearLayout mLlGoodsArea;
    // 底部支付条
    @BindView(R.id.account_detail_ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.account_detail_ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.account_detail_iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.account_detail_tv_collect)
    TextView mTvCollect;
    @BindView(R.id.account_detail_ll_goPay)
    LinearLayout mLlGoPay;
    @BindView(R.id.account_detail_tv_money)
    TextView mPayMoney;
    // 推荐
    @BindView(R.id.account_detail_rec_mobile_games_info)
    RecyclerView mRvMobileGames;
    @BindView(R.id.account_detail_recycler_tag)
    RecyclerView mRvTag;
    @BindView(R.id.bottom_tip)
    TextView mTvReason;
    @BindView(R.id.title_bar_rightbtn)
    ImageView mTitleBarRight;

    /**
     * Shown when there is no connection; its button retries doGetDetail with the current
     * commodityNo.
     */
    @BindView(R.id.account_detail_layout_no_network)
    NoNetworkView mNoNetwork;
    private MobileGamesInfoAdapter infoAdapter;
    private CommodityTagAdapter mTagAdapter;
    private AccountLabelAdapter mLabelAdapter;
    /**
     * One ImageView per image, rebuilt on each bind and read by MyAdapter, so it must be filled
     * before the adapter is attached.
     */
    private List<ImageView> imgList;
    /**
     * Image count used as the denominator of the page counter.
     */
    private int length;
    /**
     * Current commodity number. It comes from the Intent extra and can be replaced by
     * newCommodityNo. While it is empty, doGetDetail does nothing.
     */
    private String commodityNo = "";
    // 是否手游
    private boolean issyGame;
    // 是否收藏
    private boolean isCollect = false;
    // 商品信息链接
    private String commodityInfoUrl = "";
    /**
     * Pager adapter, recreated on every bind with images.
     */
    private MyAdapter adapter;
    /**
     * Image beans for the current commodity; the whole list is handed to the big-image screen when
     * a page is tapped.
     */
    private ArrayList<AccountBean> imageInfo;

    /**
     * Line limit for the collapsed description. The pre-draw check compares the laid-out line
     * count with it, and folding restores it.
     */
    private int maxLines = 3;

    /**
     * The views are bound and every adapter is created before handleIntent runs, because the fetch
     * it may start ends in bindData, which uses mTagAdapter, mLabelAdapter and infoAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);

        initTitleBar();
        initNoNetWorkView();
        initRecyclerView();
        initLabelRecyclerView();
        initMobileRecyclerView();

        handleIntent(getIntent());
    }

    private void initLabelRecyclerView() {
        // The chips layout wraps label items onto as many horizontal rows as needed.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        // The constructor ignores its argument, so the adapter starts empty and is filled by
        // setNewData.
        mLabelAdapter = new AccountLabelAdapter(null);
        mRvLabel.setLayoutManager(chipsLayoutManager);
        mRvLabel.setAdapter(mLabelAdapter);

        // Runs after initRecyclerView in onCreate, so the tag adapter created here replaces the
        // one made there and is the one bindData fills.
        mRvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTagAdapter = new CommodityTagAdapter();
        mRvTag.setAdapter(mTagAdapter);

    }

    private void initMobileRecyclerView() {
        // Vertical scrolling is turned off, so this list does not scroll by itself.
        mRvMobileGames.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts empty; the full list comes from the detail response, so load-more and up-fetch
        // are turned off.
        infoAdapter = new MobileGamesInfoAdapter(null);
        infoAdapter.setNewData(null);
        infoAdapter.setEnableLoadMore(false);
        infoAdapter.setUpFetchEnable(false);
        infoAdapter.bindToRecyclerView(mRvMobileGames);
        infoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to CommodityDetailModel, the element type set in bindData from
                // optionListItem.
                CommodityDetailModel data = (CommodityDetailModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_mobile_games_info_tv_jumpName:
                        // 跳转
                        String url = data.redirectUrl.contains("http") ? data.redirectUrl
                                : String.format("https:%s", data.redirectUrl);
                        IntentUtil.intent2WebCommon(AccountDetailActivity.this,
                                url);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    protected void initRecyclerView() {
        // Sets up the horizontal tag list; initLabelRecyclerView later repeats this setup with a
        // fresh adapter.
        super.initRecyclerView();
        mRvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTagAdapter = new CommodityTagAdapter();
        mRvTag.setAdapter(mTagAdapter);

    }

    private void initNoNetWorkView() {
        // The retry reuses the stored commodityNo, so it only fetches if an Intent extra was
        // received earlier.
        mNoNetwork.getButton().setOnClickListener(view -> {
            doGetDetail(commodityNo);
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarTitle.setText("商品详情");
        // The right title button becomes a share action that copies the commodity info link.
        mTitleBarRight.setVisibility(View.VISIBLE);
        mTitleBarRight.setImageResource(R.drawable.fenxiang);
        mTitleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 11 the legacy text ClipboardManager is used; otherwise a ClipData is
                // set as the primary clip. The link is normalized the same way as redirect URLs.
                // Before any detail loads, commodityInfoUrl is "", so "https:" is what gets
                // copied.
                if (Build.VERSION.SDK_INT < 11) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(AccountDetailActivity.this.CLIPBOARD_SERVICE);
                    clipboard.setText((commodityInfoUrl.contains("http") ? commodityInfoUrl
                            : String.format("https:%s", commodityInfoUrl)));
                    ToastUtil.showToast("商品链接已复制成功!");
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                            AccountDetailActivity.this.getSystemService(AccountDetailActivity.this.CLIPBOARD_SERVICE);
                    // The normalized link is used both as the clip label and as the clip text.
                    ClipData clipData = ClipData.newPlainText((commodityInfoUrl.contains("http") ? commodityInfoUrl
                            : String.format("https:%s", commodityInfoUrl)), (commodityInfoUrl.contains("http") ? commodityInfoUrl
                            : String.format("https:%s", commodityInfoUrl)));
                    clipboard.setPrimaryClip(clipData);
                    ToastUtil.showToast("商品链接已复制成功!");
                }
            }
        });
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Nothing happens unless the extra is present; in that case neither the data layout nor
        // the no-network view is touched.
        if (intent != null) {
            if (intent.hasExtra("key_account_detail_no")) {
                commodityNo = intent.getStringExtra("key_account_detail_no");
                if (JustifyIsNetWork.isConnectInternet(this)) {
                    // initUi first hides both views, so exactly one of the data layout or the
                    // no-network view ends up visible.
                    initUi();
                    mLlData.setVisibility(View.VISIBLE);
                    doGetDetail(commodityNo);
                } else {
                    initUi();
                    mNoNetwork.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adds the favourite on the server for a logged-in user, with a loading indicator around the
     * request.
     */
    private void doGetAddCollect() {

        showLoading(this);

        RequestModel model = new RequestModel();
        model.commodityNo = commodityNo;
        UURequestExcutor.doGetAddCollect(null, model,
                new JsonCallBack<String>() {
                    @Override
                    protected void onSuccess(String s) {

                        hideLoading(AccountDetailActivity.this);

                        // The collected state is set on the UI thread. isCollect changes only on
                        // success.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isCollect = true;
                                mIvCollect.setImageResource(R.drawable.collect);
                                mTvCollect.setTextColor(getResources().getColor(R.color.uu_blue));
                                ToastUtil.showToast("收藏成功!");
                                mTvCollect.setText("已收藏");

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the icon and text colour go back to the not-collected look,
                        // and isCollect is left unchanged.
                        mIvCollect.setImageResource(R.drawable.collect_icon);
                        mTvCollect.setTextColor(getResources().getColor(R.color.uu_text_lv1));

                        hideLoading(AccountDetailActivity.this);
                    }
                });
    }

    /**
     * Removes the favourite on the server for a logged-in user.
     */
    private void clearCollectList() {

        showLoading(this);

        // Query string with a fixed type of 1; for number "A1" it is "?commodityNo=A1&type=1".
        String content = "?commodityNo=" + commodityNo + "&type=" + 1;
        UURequestExcutor.doClearCollectList(null, content,
                new JsonCallBack<String>() {
                    @Override
                    protected void onSuccess(String s) {

                        hideLoading(AccountDetailActivity.this);

                        // Resets the flag and the collect button to the not-collected look.
                        isCollect = false;
                        ToastUtil.showToast("已取消收藏!");
                        mIvCollect.setImageResource(R.drawable.collect_icon);
                        mTvCollect.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                        mTvCollect.setText("收藏");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideLoading(AccountDetailActivity.this);
                    }
                });
    }

    private void clearCollectListNoLogin() {
        // This local variable shadows the field; it holds the stored guest list, and
        // this.commodityNo is the current commodity.
        String commodityNo = SharePHelper.getInstance().getCommodityNo();
        int collectNum = SharePHelper.getInstance().getCollectNum();

        // Each stored entry ends with ';', and prepending ';' makes contains match whole entries
        // only. With a stored "A;B;" and current "B", ";A;B;" becomes ";A;" and substring(1)
        // leaves "A;". If the number is absent, nothing changes and no toast is shown.
        if ((";" + commodityNo).contains(";" + this.commodityNo + ";")) {
            commodityNo = (";" + commodityNo).replace(";" + this.commodityNo + ";", ";").substring(1);
            // 本地记录commodityNo
            SharePHelper.getInstance().putCommodityNo(commodityNo);

            // Keeps the stored count in step with the number of entries removed.
            collectNum = collectNum - 1;

            SharePHelper.getInstance().putCollectNum(collectNum);

            isCollect = false;
            ToastUtil.showToast("已取消收藏!");
            mIvCollect.setImageResource(R.drawable.collect_icon);
            mTvCollect.setTextColor(getResources().getColor(R.color.uu_text_lv1));
            mTvCollect.setText("收藏");
        }
    }

    /**
     * Adds the current commodity to the guest favourites kept in SharePHelper.
     */
    private void doAddGetNologinCollect() {
        String commodityNo = SharePHelper.getInstance().getCommodityNo();
        int collectNum = SharePHelper.getInstance().getCollectNum();

        // At a count of 20 the guest is sent to log in, and nothing is stored or shown as
        // collected.
        if (collectNum == 20) {
            ToastUtil.showToast(getString(R.string.uu_login_first));
            IntentUtil.intent2Login(this);
            return;
        }

        // 不存在该commodityNo
        if (!(";" + commodityNo).contains(";" + this.commodityNo + ";")) {

            // Appends the entry with its ';' terminator: an empty list becomes "B;" and "A;"
            // becomes "A;B;".
            if (StringUtils.isEmpty(commodityNo)) {
                commodityNo = this.commodityNo + ";";
            } else {
                commodityNo += (this.commodityNo + ";");
            }

            // 本地记录commodityNo
            SharePHelper.getInstance().putCommodityNo(commodityNo);

            // The count grows only when an entry is actually appended.
            collectNum = collectNum + 1;
            SharePHelper.getInstance().putCollectNum(collectNum);
        }

        // The button shows as collected even when the number was already stored.
        isCollect = true;
        mIvCollect.setImageResource(R.drawable.collect);
        mTvCollect.setTextColor(getResources().getColor(R.color.uu_blue));
        ToastUtil.showToast("收藏成功!");
        mTvCollect.setText("已收藏");
    }

    /**
     * Fetches the commodity detail and hands the result to bindData. The loading indicator is
     * shown in onStart and hidden in onFinish, so it is cleared on success and on error.
     */
    private void doGetDetail(String commodityNo) {
        if (TextUtils.isEmpty(commodityNo)) {
            return;
        }
        RequestModel model = new RequestModel();
        model.commodityNo = commodityNo;
        UURequestExcutor.doGetCommodityDetail(null, model,
                new JsonCallBack<CommodityDetailModel>() {

                    @Override
                    protected void onSuccess(CommodityDetailModel model) {
                        // Hides both views first, then shows the data layout before binding.
                        initUi();
                        mLlData.setVisibility(View.VISIBLE);
                        bindData(model);
                    }

                    @Override
                    public void onError(Response<CommodityDetailModel> response) {
                        super.onError(response);
                        // bindData ignores null, so on error the screen keeps whatever visibility
                        // it already had.
                        bindData(null);

                    }

                    @Override
                    public void onStart(Request<CommodityDetailModel, ? extends Request> request) {
                        super.onStart(request);

                        showLoading(AccountDetailActivity.this);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading(AccountDetailActivity.this);
                    }
                });

    }

    /**
     * Fills every section from the response and does nothing for null. It can run more than once
     * for a screen, through retry or the newCommodityNo reload, and each run rebuilds the image
     * pages.
     */
    private void bindData(CommodityDetailModel commodityDetailModel) {
        if (commodityDetailModel != null) {
            if (commodityDetailModel.imgList != null && !commodityDetailModel.imgList.isEmpty()) {
                mRlImg.setVisibility(View.VISIBLE);
                // MessageFormat puts the image count into the text, for example 5 for five images.
                mTvImgCount.setText(MessageFormat.format("点击查看大图（共{0}张图片）", commodityDetailModel.imgList.size()));
                imageInfo = new ArrayList<>();
                for (String imageUrl : commodityDetailModel.imgList) {
                    AccountBean accountBean = new AccountBean();
                    accountBean.imageUrl = imageUrl;
                    imageInfo.add(accountBean);
                }
                length = imageInfo.size();
                // The counter starts on the first page, for example "1/5" for five images.
                mTvPage.setText("1" + "/" + length);

                imgList = new ArrayList<ImageView>();
                for (int i = 0; i < imageInfo.size(); i++) {
                    AccountBean bean = imageInfo.get(i);
                    ImageView imageView = new ImageView(AccountDetailActivity.this, null);
                    // A final copy of the loop index lets the click handler pass the tapped page's
                    // position, together with the whole imageInfo list, to the big-image screen.
                    final int index = i;
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            AccountBean accountBean = new AccountBean();
                            accountBean.list = imageInfo;
                            accountBean.index = index;
                            IntentUtil.intent2ShowBigImg(AccountDetailActivity.this, accountBean);
                        }
                    });
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    String urlLocal = bean.imageUrl.contains("http") ? bean.imageUrl
                            : String.format("https:%s", bean.imageUrl);
                    // Glide is given the application context rather than the activity.
                    GlideHelper.with(getApplicationContext()).load(urlLocal).into(imageView);
                    imgList.add(imageView);
                }

                // Created after imgList is complete, since getCount and instantiateItem read it.
                adapter = new MyAdapter();
                imgBanner.setAdapter(adapter);
                // Each bind adds another listener; they all write the same counter text.
                imgBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Pager positions are 0-based, so position 2 of 5 images shows "3/5".
                        mTvPage.setText((position + 1) + "/" + length);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

            } else {
                mRlImg.setVisibility(View.GONE);
            }

            mTvDescribe.setText(commodityDetailModel.title);
            // The horizontal tag list is fed from creditImg.
            mTagAdapter.setNewData(commodityDetailModel.creditImg);

            // Any exception here, such as a missing view, is swallowed so the rest of the binding
            // still runs.
            try {
                View view = findViewById(R.id.ll_account_detail);
                if (commodityDetailModel.creditImg != null && !commodityDetailModel.creditImg.isEmpty()) {
                    // The help dialog is attached only when creditImg has entries.
                    view.setOnClickListener(v -> {
                        new CommodityHelpDialog(this, commodityDetailModel.creditImg).show();
                    });
                }
            } catch (Exception e) {
            }

            // 游戏标签
            issyGame = commodityDetailModel.issyGame;
            commodityInfoUrl = commodityDetailModel.commodityInfoUrl;
            // Mobile-game items use the info list and other items use chip labels; the list not
            // used is hidden.
            if (issyGame) {
                mRvLabel.setVisibility(View.GONE);
                mRvMobileGames.setVisibility(View.VISIBLE);
                infoAdapter.setNewData(commodityDetailModel.optionListItem);

            } else {
                mRvLabel.setVisibility(View.VISIBLE);
                mRvMobileGames.setVisibility(View.GONE);
                mLabelAdapter.setNewData(commodityDetailModel.optionList);

            }

            mTvGoodsDescribe.setText(commodityDetailModel.commodityRemark);
            // The line count is only known after layout, so it is read in a pre-draw pass. The
            // listener removes itself to run once, and returning false cancels that frame's draw.
            mTvGoodsDescribe.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    int lineCount = mTvGoodsDescribe.getLineCount();
                    // For example, 5 lines against maxLines 3 shows the toggle, and 2 lines hide
                    // it.
                    if (lineCount > maxLines) {
                        mTvOpen.setVisibility(View.VISIBLE);
                    } else {
                        mTvOpen.setVisibility(View.GONE);
                    }
                    mTvGoodsDescribe.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });

            // 区服
            mTvGoodsArea.setText(commodityDetailModel.serverAndArea);
            // 编号
            mTvGoodsNo.setText(commodityDetailModel.commodityNo);
            // 有效期
            mTvGoodsValidity.setText(commodityDetailModel.deadtimeFormat);
            // 商品编号复制
            mTvGoodsNo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Copies the number from the response using the same API-level split as the
                    // share button.
                    if (Build.VERSION.SDK_INT < 11) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(AccountDetailActivity.this.CLIPBOARD_SERVICE);
                        clipboard.setText(commodityDetailModel.commodityNo);
                        ToastUtil.showToast("商品编号已复制!");
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                                AccountDetailActivity.this.getSystemService(AccountDetailActivity.this.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(commodityDetailModel.commodityNo, commodityDetailModel.commodityNo);
                        clipboard.setPrimaryClip(clipData);
                        ToastUtil.showToast("商品编号已复制!");
                    }
                }
            });

            // 是否收藏
            if (SharePHelper.getInstance().isLogin()) {
                // For logged-in users the server's isFavorite decides, with "1" meaning collected;
                // the constant-first equals also handles null.
                if ("1".equals(commodityDetailModel.isFavorite)) {
                    isCollect = true;
                    mIvCollect.setImageResource(R.drawable.collect);
                    mTvCollect.setTextColor(getResources().getColor(R.color.uu_blue));
                    mTvCollect.setText("已收藏");
                } else {
                    isCollect = false;
                    mIvCollect.setImageResource(R.drawable.collect_icon);
                    mTvCollect.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                    mTvCollect.setText("收藏");
                }
            } else {
                // Guests are looked up as a whole entry in the locally stored, ';'-separated number
                // list.
                if ((";" + SharePHelper.getInstance().getCommodityNo()).contains(";" + commodityNo + ";")) {
                    // A matching guest entry marks the commodity as collected.
                    isCollect = true;
                    mIvCollect.setImageResource(R.drawable.collect);
                    mTvCollect.setTextColor(getResources().getColor(R.color.uu_blue));
                    mTvCollect.setText("已收藏");
                } else {
                    isCollect = false;
                    mIvCollect.setImageResource(R.drawable.collect_icon);
                    mTvCollect.setTextColor(getResources().getColor(R.color.uu_text_lv1));
                    mTvCollect.setText("收藏");
                }

            }

            // The price is shown after a yuan sign and a space.
            mPayMoney.setText("¥ " + commodityDetailModel.price);
            // A buyable item shows the pay bar and hides the reason. Otherwise the bar is hidden
            // and the reason text shows statusInfo.
            if (commodityDetailModel.canBuy) {
                // 可购买
                mLlBottom.setVisibility(View.VISIBLE);
                mTvReason.setVisibility(View.GONE);
            } else {
                // 去购买条隐藏
                mLlBottom.setVisibility(View.GONE);

                // 显示已售出原因
                mTvReason.setVisibility(View.VISIBLE);
                // An empty statusInfo hides the reason again, overriding the visibility set just
                // above.
                if (TextUtils.isEmpty(commodityDetailModel.statusInfo)) {
                    mTvReason.setVisibility(View.GONE);
                } else {
                    mTvReason.setVisibility(View.VISIBLE);
                    mTvReason.setText(commodityDetailModel.statusInfo);
                }

                // 查找到了新编号
                if (!StringUtils.isTrimEmpty(commodityDetailModel.newCommodityNo)) {
                    // 刷新页面
                    commodityNo = commodityDetailModel.newCommodityNo;
                    // Reloads with the new number, and later collect and buy actions use it too.
                    // If that item is also unbuyable and carries another number, the reload
                    // repeats.
                    doGetDetail(commodityNo);
                }
            }
        }

    }

    /**
     * A single handler for the collect, buy, area, expand and back views, dispatched by view id.
     */
    @OnClick({R.id.account_detail_ll_collect, R.id.account_detail_ll_goPay, R.id.account_detail_tv_goodsArea, R.id.account_detail_tv_open, R.id.title_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.account_detail_ll_collect:
                // 收藏事件
                if (isCollect) {
                    // When the item is already collected the button removes it: on the server when
                    // logged in, and from the local list otherwise.
                    if (SharePHelper.getInstance().isLogin()) {
                        // 已收藏
                        clearCollectList();
                    } else {
                        // 清除收藏
                        clearCollectListNoLogin();
                    }
                } else {
                    // The analytics event is sent only for adding, before branching on login.
                    UMengAnalysisHelper.onEvent(this, "accountGoodsDetailGoCollectEvent");
                    if (SharePHelper.getInstance().isLogin()) {
                        doGetAddCollect();
                    } else {
                        doAddGetNologinCollect();
                    }
                }

                break;
            case R.id.account_detail_ll_goPay:
                // Buying requires login. The order web page is opened with the current commodityNo
                // appended as its ID.
                if (SharePHelper.getInstance().isLogin()) {
                    UMengAnalysisHelper.onEvent(this, "accountGoodsDetailGoBuyEvent");
                    IntentUtil.intent2WebCommon(this, "https://www.gameshop.example/app/newCreateAccountOrder.aspx?ID=" + commodityNo);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(this);
                }
                break;
            case R.id.account_detail_tv_goodsArea:
                // Opens a popup with the displayed area text, anchored at the area row.
                new CommodityNoPopWindow(this, mLlGoodsArea, mTvGoodsArea.getText().toString()).showPopupWindow();
                break;
            case R.id.account_detail_tv_open:
                CharSequence openText = mTvOpen.getText();
                // The toggle's current text decides the direction. Expanding removes the line
                // limit, and folding restores maxLines.
                if (getString(R.string.uu_expand).equals(openText)) {
                    mTvOpen.setText(R.string.uu_fold);
                    mTvGoodsDescribe.setMaxLines(Integer.MAX_VALUE);
                } else {
                    mTvOpen.setText(R.string.uu_expand);
                    mTvGoodsDescribe.setMaxLines(maxLines);
                }
                break;
        }
    }

    /**
     * Hides both the data layout and the no-network view; each caller then shows the one it needs.
     */
    public void initUi() {
        mLlData.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.GONE);
    }


    /**
     * Chip label adapter; each item displays its optionName.
     */
    class AccountLabelAdapter extends BaseQuickAdapter<CommodityDetailModel, BaseViewHolder> {

        public AccountLabelAdapter(List<CommodityDetailModel> orderModels) {
            super(R.layout.account_detail_label_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityDetailModel item) {
            helper.setText(R.id.account_detail_label_tv, item.optionName);
        }
    }

    /**
     * Pager adapter over prebuilt ImageViews. Each view is its own page key, so instantiateItem
     * adds it and returns it, isViewFromObject compares identity, and destroyItem removes it from
     * the container.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imgList.get(position));
            return imgList.get(position);
        }

    }

}
