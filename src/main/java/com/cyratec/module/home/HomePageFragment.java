/*
 * Builds the home tab: a rounded image banner, two auto-flipping text and notice strips, a
 * horizontal icon row, a two-column grid of new items and an embedded web page, all filled from
 * the index-config service. One request with showType 1, 3 and 6 fills three shared lists, and its
 * callback sorts each item into the banner, the first flipper or the second flipper. The icon row,
 * the grid and the web page each make their own request. Pull-to-refresh repeats every load, and
 * resuming or selecting the tab reloads the web page. Every tap on a banner, strip or list item
 * goes through doLinkUrl, which dispatches on the item's linkType.
 */
package com.cyratec.module.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyratec.R;
import com.cyratec.base.BaseNavigationFragment;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.third.GlideHelper;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.JumpInduce;
import com.cyratec.util.StringUtils;
import com.cyratec.view.MyWebView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Depends on onCreateView running before onViewCreated, because the refresh listener and the view
 * fields are set up during the first call.
 */
public class HomePageFragment extends BaseNavigationFragment {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.homekefu)
    ImageView mHomekefu;
    @BindView(R.id.search_game)
    RelativeLayout mSearchGame;
    @BindView(R.id.flipper2_ll)
    LinearLayout mFlipper2Ll;
    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.view_flipper2)
    ViewFlipper mViewFlipper2;
    @BindView(R.id.fragment_home_rv_label)
    RecyclerView mHomeRvLabel; //精选题还列表
    @BindView(R.id.new_arrival)
    RecyclerView mNewArrival; //上架列表
    @BindView(R.id.news_title)
    TextView mNewsTitle; //好评选题
    @BindView(R.id.refresh_layout_user_fragment)
    SmartRefreshLayout mRefreshLayoutUser;

    /**
     * Kept in the same order as resUrls, so a banner position is also an index into this list when
     * a banner is tapped.
     */
    private List<NewIndexConfigModel> mBannerData; //banner集合（优质推荐）
    private NewArrivalAdapter mNewArrivalAdapter; //新鲜上架的适配器
    private LabelAdapter labelAdapter; //精选题还的适配器
    /**
     * Rebuilt by getNewIndexConfig on each request and read by initShowType1 to rebuild the first
     * flipper.
     */
    private List<NewIndexConfigModel> mShowTypeList1; //showType为1的集合（新类容）
    /**
     * Rebuilt by getNewIndexConfig on each request and read by initShowType2; when it is empty the
     * whole notice block is hidden.
     */
    private List<NewIndexConfigModel> mShowTypeList2; //showType为3的集合（开服公告）
    /**
     * Image URLs passed to the banner, one for each showType 6 item and in the same order as
     * mBannerData.
     */
    private List<String> resUrls;
    /**
     * Looked up by id instead of bound by ButterKnife, so it is only assigned in onViewCreated and
     * initQualityLink must not run earlier.
     */
    private MyWebView mWebView;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Binding must come before initRefreshLayout, because that method uses the bound refresh
        // layout.
        ButterKnife.bind(this, view);
        initRefreshLayout();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initBanner creates mBannerData, which the getNewIndexConfig callback clears, so it has
        // to run before that request is sent.
        initBanner();
        getNewIndexConfig();
        initLabelRecyclerView();
        mWebView = view.findViewById(R.id.web);
        initWebView(mWebView);
        // Both overrides return true, so the WebView never follows a link itself and every link is
        // passed to JumpInduce.
        mWebView.setWebViewClient(new WebViewClient() {

            //页面跳转方法
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverrideUrl", "" + url);
                if (url != null)
                    new JumpInduce(_mActivity, url).isJumpNative();
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Log.e("shouldOverrideUrl", "" + url);
                if (url != null)
                    new JumpInduce(_mActivity, url).isJumpNative();
                return true;
            }
        });
        initNewArrival();
        // At this point getNewIndexConfig has just replaced mShowTypeList1 with an empty list, so
        // this call returns at once unless the response has already arrived; the flipper is really
        // built from the request callback.
        initShowType1();
        initTitleBar();
        initView();
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // Only pull-down refresh is used, because none of the lists on this page load more pages.
        mRefreshLayoutUser.setEnableLoadMore(false);
        mRefreshLayoutUser.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Repeats the same loads as the first start and also reloads the web page. The
                // spinner is closed right away with no delay, without waiting for the requests to
                // finish.
                getNewIndexConfig();
                initLabelRecyclerView();
                initNewArrival();
                initShowType1();
                initQualityLink();
                mRefreshLayoutUser.finishRefresh(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the embedded page every time the fragment resumes, so the page reflects the
        // latest link from the server.
        initQualityLink();
    }

    private void initView() {
        mSearchGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.intentHomeSearchGame(_mActivity);
            }
        });
        mHomekefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NeTalkHelper.startSimpleChat(_mActivity, 0);
            }
        });
    }

    //获取banner数据
    private void getNewIndexConfig() {
        // New lists are created before each request, so a refresh does not add items on top of the
        // previous response.
        resUrls = new ArrayList<>();
        mShowTypeList1 = new ArrayList<>();
        mShowTypeList2 = new ArrayList<>();
        // A single request covers three kinds of item; onSuccess sorts them by showType: 1 for the
        // text flipper, 3 for the notice flipper and 6 for the banner. Any other value is ignored.
        String param = "?showType=1,3,6";
        UURequestExcutor.dogetNewIndexConfig(null, param, new JsonCallBack<List<NewIndexConfigModel>>() {
            @Override
            protected void onSuccess(List<NewIndexConfigModel> datas) {
                if (datas == null) return;
                // Cleared here and filled in the loop in step with resUrls. For example, if items
                // two and five of the response are showType 6, banner positions 0 and 1 map to
                // those two items.
                mBannerData.clear();
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).showType == 1) {
                        mShowTypeList1.add(datas.get(i));
                    } else if (datas.get(i).showType == 3) {
                        mShowTypeList2.add(datas.get(i));
                    } else if (datas.get(i).showType == 6) { //优质推荐
                        resUrls.add(datas.get(i).imageUrl);
                        mBannerData.add(datas.get(i));
                    }
                }
                // The banner is updated only after the whole response has been sorted, so it shows
                // all showType 6 images at once.
                mBanner.update(resUrls);
                // The flippers are rebuilt here from the newly filled lists; a null response
                // returns early and leaves them as they were.
                initShowType1();
                initShowType2();
            }

            @Override
            public void onError(Response<List<NewIndexConfigModel>> response) {
                super.onError(response);
            }
        });
    }

    //精选题还RecyclerView
    private void initLabelRecyclerView() {
        // A new adapter is created on every call, including each refresh, and the new data
        // replaces it only when the response arrives.
        labelAdapter = new LabelAdapter(null);
        labelAdapter.bindToRecyclerView(mHomeRvLabel);
        LinearLayoutManager labelLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
        mHomeRvLabel.setLayoutManager(labelLayoutManager);
        mHomeRvLabel.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewIndexConfigModel item = (NewIndexConfigModel) adapter.getItem(position);
                doLinkUrl(item);
            }
        });
        // Requests showType 2 at position 1, which fills the horizontal icon row.
        String param = "?showType=2&position=1";
        UURequestExcutor.dogetNewIndexConfig(null, param, new JsonCallBack<List<NewIndexConfigModel>>() {
            @Override
            protected void onSuccess(List<NewIndexConfigModel> datas) {
                if (datas == null) return;
                labelAdapter.setNewData(datas);
            }

            @Override
            public void onStart(Request<List<NewIndexConfigModel>, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<List<NewIndexConfigModel>> response) {
                super.onError(response);
            }
        });
    }

    private void initQualityLink() {
        UURequestExcutor.doGetQualityLink(null, new JsonCallBack<NewIndexConfigModel>() {
            @Override
            protected void onSuccess(NewIndexConfigModel data) {
                if (data == null) return;
                String url = data.linkUrl;
                // Adds platform=apk as a query parameter, using '&' when the link already has a
                // '?' and '?' when it does not. For example, a link ending in "?id=5" becomes
                // "?id=5&platform=apk".
                mWebView.loadUrl(url + (url.contains("?") ? "&" : "?") + "platform=apk");
            }

            @Override
            public void onError(Response<NewIndexConfigModel> response) {
                super.onError(response);
            }

            @Override
            public void onStart(Request<NewIndexConfigModel, ? extends Request> request) {
                super.onStart(request);
                // showLoading here and hideLoading in onFinish bracket the request, so the
                // indicator goes away on both success and error.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    //精选题还的适配器
    class LabelAdapter extends BaseQuickAdapter<NewIndexConfigModel, BaseViewHolder> {
        /**
         * The list passed in is not given to the base class, so items only arrive later through
         * setNewData.
         */
        public LabelAdapter(@Nullable List<NewIndexConfigModel> data) {
            super(R.layout.layout_home_label);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewIndexConfigModel item) {
            Display display = _mActivity.getWindowManager().getDefaultDisplay();
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // Each cell takes a quarter of the screen width, so four fit across. For example, a
            // 1080 px wide display gives 270 px per cell.
            layoutParams.width = display.getWidth() / 4; //一行显示四个
            // Image URLs without "http", such as ones starting with "//", get "http:" put in front
            // so Glide receives a full URL. The circle option crops the image to a circle.
            GlideHelper.with(_mActivity).load(item.imageUrl.contains("http") ? item.imageUrl : String.format("http:%s", item.imageUrl))
                    .apply(GlideHelper.circle()
                            .placeholder(R.drawable.ic_load_error_rectangle) // 占位图
                            .fallback(R.drawable.ic_load_error_rectangle)
                            .priority(Priority.HIGH)).into((ImageView) helper.getView(R.id.layout_home_label_civ));
            helper.setText(R.id.layout_home_label_tv, Html.fromHtml(item.title));
            // The title view stays visible only when the title is not empty.
            helper.setGone(R.id.layout_home_label_tv, !StringUtils.isEmpty(item.title));
            // The hot tag is shown only when both labelText and labelImage are non-empty, but only
            // labelText is shown in it.
            if (item.labelText != null && !item.labelText.isEmpty() && item.labelImage != null && !item.labelImage.isEmpty()) {  //是否显示hot图片
                helper.setGone(R.id.hot_tv, true);
                helper.setText(R.id.hot_tv, Html.fromHtml(item.labelText));
            } else {
                helper.setGone(R.id.hot_tv, false);
            }
        }
    }

    //新上架适配器
    class NewArrivalAdapter extends BaseQuickAdapter<NewIndexConfigModel, BaseViewHolder> {
        /**
         * The list passed in is not given to the base class, so items come only from setNewData in
         * initNewArrival.
         */
        public NewArrivalAdapter(@Nullable List<NewIndexConfigModel> data) {
            super(R.layout.layout_new_arrival);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewIndexConfigModel item) {
            GlideHelper.with(_mActivity).load(item.imageUrl.contains("http") ? item.imageUrl : String.format("http:%s", item.imageUrl))
                    .apply(GlideHelper.normal()
                            .placeholder(R.drawable.ic_load_error_rectangle) // 占位图
                            .fallback(R.drawable.ic_load_error_rectangle)
                            .priority(Priority.HIGH)).into((ImageView) helper.getView(R.id.layout_new_arrival_civ));
            helper.setText(R.id.layout_new_arrival_tv, Html.fromHtml(item.title));
            // Title and description are both parsed as HTML, so the server can send styled text.
            helper.setText(R.id.layout_new_arrival_tv2, Html.fromHtml(item.describe));
        }
    }

    //新鲜上架列表
    private void initNewArrival() {
        // Rebuilt with a new adapter on every call, like the label row, so a refresh starts from
        // an empty grid until the response arrives.
        mNewArrivalAdapter = new NewArrivalAdapter(null);
        mNewArrivalAdapter.bindToRecyclerView(mNewArrival);
        // Two columns, so items fill the grid left to right, two to a row.
        mNewArrival.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mNewArrival.setAdapter(mNewArrivalAdapter);
        mNewArrivalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewIndexConfigModel item = (NewIndexConfigModel) adapter.getItem(position);
                doLinkUrl(item);
            }
        });
        UURequestExcutor.dogetNewIndexConfig(null, "?showType=4", new JsonCallBack<List<NewIndexConfigModel>>() {
            @Override
            protected void onSuccess(List<NewIndexConfigModel> datas) {
                // The first item's title is also used as the section heading, so an empty response
                // returns early and leaves both the heading and the grid unchanged.
                if (datas == null || datas.isEmpty() || datas.size() == 0) return;
                mNewsTitle.setText(Html.fromHtml(datas.get(0).title));
                mNewArrivalAdapter.setNewData(datas);
            }

            @Override
            public void onError(Response<List<NewIndexConfigModel>> response) {
                super.onError(response);
            }
        });
    }

    //showType为1的视图
    private void initShowType1() {
        // Does nothing while the list is null or empty, which leaves the previous strip in place.
        if (mShowTypeList1 == null || mShowTypeList1.isEmpty() || mShowTypeList1.size() == 0) return;
        // Old strips are removed first, so rebuilding after a refresh does not add a second copy
        // of each item.
        mViewFlipper.removeAllViews();
        for (int i = 0; i < mShowTypeList1.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.marque_item, null);
            TextView textView = view.findViewById(R.id.describe_tv);
            textView.setText(Html.fromHtml(mShowTypeList1.get(i).describe));
            mViewFlipper.addView(view);
            // The item is captured when the view is built, so the click does not depend on the
            // current list field.
            final NewIndexConfigModel finalItem = mShowTypeList1.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewIndexConfigModel item = finalItem;
                    doLinkUrl(item);
                }
            });
        }
        // Each strip stays for 3000 ms before the flipper moves to the next one, and then it
        // loops.
        mViewFlipper.setFlipInterval(3000);
        mViewFlipper.startFlipping();
    }

    private void initShowType2() {
        // Unlike the first flipper, an empty list hides the whole notice container rather than
        // keeping old content.
        if (mShowTypeList2 == null || mShowTypeList2.isEmpty() || mShowTypeList2.size() == 0) {
            mFlipper2Ll.setVisibility(View.GONE);
            return;
        } else {
            mFlipper2Ll.setVisibility(View.VISIBLE);
        }
        mViewFlipper2.removeAllViews();
        for (int i = 0; i < mShowTypeList2.size(); i++) {
            final View view = getLayoutInflater().inflate(R.layout.notice_item, null);
            TextView title = view.findViewById(R.id.activity_title); //标题
            TextView content = view.findViewById(R.id.activity_content); //描述
            ImageView img = view.findViewById(R.id.activity_img); //图片
            title.setText(Html.fromHtml(mShowTypeList2.get(i).title));
            content.setText(Html.fromHtml(mShowTypeList2.get(i).describe));
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            // The same "http:" prefix rule as the banner, built with MessageFormat instead of
            // String.format.
            GlideHelper.with(_mActivity).load(mShowTypeList2.get(i).imageUrl.contains("http") ? mShowTypeList2.get(i).imageUrl : MessageFormat.format("http:{0}", mShowTypeList2.get(i).imageUrl))
                    .apply(GlideHelper.normal()
                            .placeholder(R.drawable.ic_load_error_rectangle) // 占位图
                            .fallback(R.drawable.ic_load_error_rectangle)
                            .priority(Priority.HIGH)).into(img);
            mViewFlipper2.addView(view);
            final NewIndexConfigModel finalItem = mShowTypeList2.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewIndexConfigModel item = finalItem;
                    doLinkUrl(item);
                }
            });
        }
        mViewFlipper2.setFlipInterval(3000);
        mViewFlipper2.startFlipping();
    }

    /**
     * Sets up the banner once per view. Its images come later through mBanner.update in the
     * index-config callback.
     */
    private void initBanner() {
        mBannerData = new ArrayList<>();
        mBanner.setBannerStyle(1);
        // Each banner image stays for 5000 ms before auto-play moves on.
        mBanner.setDelayTime(5000);
        mBanner.isAutoPlay(true);
        // The outline gives the banner rounded corners with a radius of 20 px, and
        // setClipToOutline makes the images follow that shape.
        mBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
            }
        });
        mBanner.setClipToOutline(true);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Only String paths are loaded; any other type leaves the ImageView as it is.
                if (path != null && path instanceof String) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    String imgUrl = (String) path;
                    GlideHelper.with(context).load(imgUrl.contains("http") ? imgUrl : MessageFormat.format("http:{0}", imgUrl))
                            .apply(GlideHelper.normal()
                                    .placeholder(R.drawable.ic_load_error_rectangle) // 占位图
                                    .fallback(R.drawable.ic_load_error_rectangle)
                                    .priority(Priority.HIGH)).into(imageView);
                }
            }
        });
        mBanner.start();
        mBanner.setOnBannerListener(position -> {
            // Positions outside mBannerData are ignored, which covers a tap that arrives before
            // the data has loaded.
            if (position < 0 || position >= mBannerData.size())
                return;
            NewIndexConfigModel configModel = mBannerData.get(position);
            doLinkUrl(configModel);
        });
    }

    private void doLinkUrl(NewIndexConfigModel item) {
        // The raw link is passed through StringUtils.isDivisionLinkUrl first; a null or empty
        // result stops the jump.
        String linkUrl = StringUtils.isDivisionLinkUrl(item.linkUrl);
        if (linkUrl == null || linkUrl.isEmpty() || StringUtils.isEmpty(linkUrl))
            return;
        // Dispatches on linkType: 1 goes to the in-app JumpInduce router, 2 opens the common web
        // screen and 3 hands the link to another app. Any other value does nothing.
        if (item.linkType == 1) { //H5内部链接跳转uu
            new JumpInduce(_mActivity, linkUrl).isJumpNative();
        } else if (item.linkType == 2) { //【外部链接】跳转
            if (linkUrl.contains("?")) {
                IntentUtil.intent2WebCommon(_mActivity, linkUrl);
            } else {
                // A link with no query string gets "?1=1" added, so it always has a query string
                // when the web screen receives it.
                IntentUtil.intent2WebCommon(_mActivity, linkUrl + "?1=1");
            }
        } else if (item.linkType == 3) { //三方 链接跳转
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(linkUrl));
            // If no installed app can handle the link, the exception is caught and logged, so the
            // tap does nothing instead of crashing.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("doLinkUrl", "" + linkUrl, e);
            }
        }
    }

    /**
     * Returns the display size in pixels as a two-element array: width at index 0 and height at
     * index 1.
     */
    private int[] getScreenSize(Context context) {
        int[] wh = new int[2];
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        wh[0] = dm.widthPixels;
        wh[1] = dm.heightPixels;
        return wh;
    }

    private void initWebView(WebView mWebView) {
        if (mWebView != null) {
            final WebSettings settings = mWebView.getSettings();
            // JavaScript must be on for the page to run; wide viewport and text autosizing fit
            // desktop-width pages to the phone screen.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
    }

    /**
     * Selecting the tab reloads the embedded page, the same as onResume and pull-to-refresh.
     */
    @Override
    public void onTabSelected() {
        initQualityLink();
    }

    /**
     * Reselecting the tab that is already showing does nothing.
     */
    @Override
    public void onTabReselected() {

    }
}
