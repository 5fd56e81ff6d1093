/*
 * Builds the home screen: an auto-playing banner, a one-row grid of labels, and two child
 * fragments listing client and mobile games, switched by two tab views. onViewCreated sets up
 * banner, title, child fragments and label grid, then requests banner and label data. Labels
 * follow the same cache-first scheme as the game lists, while banners come from the network only.
 * Taps on banners and labels open their target through AdverJumpePage, and the three clickable
 * views are wired by HomeFragment_ViewBinding to onViewClicked, which switches tabs and keeps isSy
 * in step with the list on screen.
 */
package com.cyratec.module.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.base.BaseFragment;
import com.cyratec.base.BaseNavigationFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.third.GlideHelper;
import com.cyratec.util.AdverJumpePage;
import com.cyratec.util.AdvertisementBean;
import com.cyratec.util.StringUtils;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.view.scrollview.MyScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseNavigationFragment {

    /**
     * The view fields down to mLookMore are filled by HomeFragment_ViewBinding when
     * ButterKnife.bind runs; each view must exist in fragment_home or binding throws.
     */
    Banner mBanner;
    TextView mTitleBarTitle;
    AppBarLayout mAppBarLayout;
    RelativeLayout mTitleBarRl;
    MyScrollView mHomeScrollview;
    RecyclerView meRvLabel;
    TextView mTvClientGames;
    TextView mTvMobileGames;
    RelativeLayout mRlMobileGames;
    TextView mLookMore;

    /**
     * Mirrors the list last passed to mBanner.update, so the banner click handler can map a
     * position back to its bean.
     */
    private List<AdvertisementBean> mBannerData;

    private int titleHeight;

    /**
     * Tracks which child list is visible; it starts as the client type to match the fragment shown
     * first, and it is sent along with "look more".
     */
    private String isSy = "0";//是否手遊 0否 1是   當前是否手遊類型
    private final String CLIENTTYPE = "0";
    private final String MOBILETYPE = "1";

    /**
     * Indexes into mFragments, whose length is MAX.
     */
    private final int FIRST = 0;
    private final int SECOND = 1;
    private final int MAX = 2;

    private BaseFragment[] mFragments;
    private List<AdvertisementBean> advertistList;
    private LabelAdapter labelAdapter;

    public HomeFragment() {

    }


    /**
     * No arguments are set; everything is built in onViewCreated.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * Re-selecting the tab retries the banner request while no banner has loaded yet, and expands
     * the app bar back to full height.
     */
    @Override
    public void onTabReselected() {
        if(mBannerData != null && mBannerData.isEmpty()){ //异常处理，如果data没数据再次初始化
            doGetBanner();
        }
        mAppBarLayout.setExpanded(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBanner();
        initTitleBar();
        initFragments(savedInstanceState);
        initLabelRecyclerView();
        doGetBanner();
        doGetTypeList();
    }

    /**
     * No layout manager is set here; doGetTypeList sets a GridLayoutManager once it knows how many
     * labels there are.
     */
    private void initLabelRecyclerView() {
        labelAdapter = new LabelAdapter(null);
        labelAdapter.bindToRecyclerView(meRvLabel);
        meRvLabel.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvertisementBean bean = (AdvertisementBean) adapter.getItem(position);
                new AdverJumpePage(_mActivity,bean).justifyJumpe();
            }
        });
    }

    /**
     * One label cell: an image and an optional caption.
     */
    class LabelAdapter extends BaseQuickAdapter<AdvertisementBean, BaseViewHolder>{

        public LabelAdapter(List<AdvertisementBean> data) {
            super(R.layout.layout_home_label2);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdvertisementBean item) {
            GlideHelper.with(_mActivity)
                    .load(item.advertisementUrl.contains("http") ? item.advertisementUrl : String.format("http:%s", item.advertisementUrl))
                    .into((ImageView) helper.getView(R.id.layout_home_label_civ));
            helper.setText(R.id.layout_home_label_tv, item.advertisementName);
            // The caption view is hidden when the name is empty and shown otherwise.
            helper.setGone(R.id.layout_home_label_tv, !StringUtils.isEmpty(item.advertisementName));
        }
    }

    /**
     * Columns equal the label count, so all labels share one row: five cached labels give a
     * five-column grid.
     */
    private void doGetTypeList(){
        advertistList = (List<AdvertisementBean>) SharePHelper.getInstance()
                .getList("b_home_advertise", AdvertisementBean.class);
        /*
        如果有缓存的数据，则先从缓存中读取并显示到页面上，
        请求成功后只更新列数和缓存，没有缓存时才显示请求到的数据
         */
        boolean isFirst = true;
        // The size check guarantees at least one column on this path.
        if (advertistList != null && advertistList.size() > 0) {
            isFirst = false;
            meRvLabel.setLayoutManager(new GridLayoutManager(_mActivity, advertistList.size()));
            labelAdapter.setNewData(advertistList);
        }
        boolean finalIsFirst = isFirst;
        UURequestExcutor.doGetHomeTypeList(null, new JsonCallBack<List<AdvertisementBean>>(){
            @Override
            protected void onSuccess(List<AdvertisementBean> data) {
                // The column count follows the fetched list even while cached labels are on
                // screen; the items themselves change only when nothing was cached.
                if (data != null) {
                    // 列数至少为 1，空列表时 GridLayoutManager 不接受 0
                    meRvLabel.setLayoutManager(new GridLayoutManager(_mActivity, Math.max(1, data.size())));
                    if(finalIsFirst){
                        labelAdapter.setNewData(data);
                    }
                    SharePHelper.getInstance().putList(data, "b_home_advertise");
                }
            }

            @Override
            public void onError(Response<List<AdvertisementBean>> response) {
                super.onError(response);
                // With nothing cached, a failed request leaves the adapter empty; with a cache,
                // the cached labels stay.
                if(finalIsFirst){
                    labelAdapter.setNewData(null);
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The title text is set after the base class has set up the title bar.
        super.initTitleBar();
        mTitleBarTitle.setText(R.string.uu_tab_home);
    }
    /**
     * 初始化Fragment
     */
    private void initFragments(Bundle savedInstanceState) {
        // The array is rebuilt on every call. loadMultipleRootFragment runs only on a fresh start,
        // showing index 0 (client games) first; on restore the array takes the restored children.
        mFragments = new BaseFragment[MAX];
        if (savedInstanceState == null) {
            mFragments[FIRST] = ClientGameFragment.newInstance(CLIENTTYPE);
            mFragments[SECOND] = MobileGameFragment.newInstance(MOBILETYPE);
            loadMultipleRootFragment(R.id.c_content, 0, mFragments[FIRST], mFragments[SECOND]);
        } else {
            mFragments[FIRST] = findChildFragment(ClientGameFragment.class);
            mFragments[SECOND] = findChildFragment(MobileGameFragment.class);
        }
    }

    /**
     * 初始化 banner
     */
    private void initBanner() {
        // Created here, before any request, so the click handler and doGetBanner never see null.
        mBannerData = new ArrayList<>();
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        mBanner.setDelayTime(5000);
        mBanner.isAutoPlay(true);
        // Banner items are AdvertisementBean objects rather than URLs; any other path type leaves
        // the image view untouched. Images load at high priority, with the error drawable as both
        // placeholder and fallback.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path != null && path instanceof AdvertisementBean) {

                    GlideHelper.with(context)
                            .load(((AdvertisementBean) path).advertisementUrl.contains("http") ? ((AdvertisementBean) path).advertisementUrl : MessageFormat.format("http:{0}", ((AdvertisementBean) path).advertisementUrl))
                            .apply(GlideHelper.normal()
                            .placeholder(R.drawable.ic_load_error_rectangle)
                            .fallback(R.drawable.ic_load_error_rectangle)
                            .priority(Priority.HIGH)
                            ).into(imageView);

                }

            }
        });
        mBanner.start();
        mBanner.setOnBannerListener(position -> {
            // The bounds check covers taps that arrive while mBannerData is still empty or shorter
            // than the banner's list.
            if (position >= 0 && position < mBannerData.size()) {
                AdvertisementBean bean = mBannerData.get(position);
                new AdverJumpePage(_mActivity,bean).justifyJumpe();
            }
        });
    }


    /**
     * 获取轮播图
     */
    private void doGetBanner() {
        UURequestExcutor.doGetBanner(null, new JsonCallBack<List<AdvertisementBean>>() {
            @Override
            protected void onSuccess(List<AdvertisementBean> data) {
                // A null or empty response keeps the current banners; otherwise the mirror list is
                // refilled before the banner is updated, so positions stay aligned.
                if (data != null && !data.isEmpty()) {
                    mBannerData.clear();
                    mBannerData.addAll(data);
                    mBanner.update(data);
                }
            }

            @Override
            public void onError(Response<List<AdvertisementBean>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onTabSelected() {

    }

    /**
     * Called by the binding for three views. "Look more" posts tag -2 and then code 81 with the
     * current type. Each tab case resets all styles, highlights the chosen tab, updates isSy and
     * shows its fragment while hiding the other.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查看更多
            case R.id.fragment_home_look_more:
                HashMap<String, String> param79 = new HashMap<>();
                param79.put("key_game_type", isSy);
                EventBusUtil.postTag(-2);
                EventBusUtil.postMap(81, param79);
                break;
            case R.id.fragment_home_tv_client_games:
                initChooseStyle();
                mTvClientGames.setBackgroundColor(getResources().getColor(R.color.white));
                mTvClientGames.setTextColor(getResources().getColor(R.color.uu_blue));
                isSy = CLIENTTYPE;
                showHideFragment(mFragments[FIRST], mFragments[SECOND]);
                break;
            case R.id.fragment_home_rl_mobile_games:
                initChooseStyle();
                mRlMobileGames.setBackgroundColor(getResources().getColor(R.color.white));
                mTvMobileGames.setTextColor(getResources().getColor(R.color.uu_blue));
                isSy = MOBILETYPE;
                showHideFragment(mFragments[SECOND], mFragments[FIRST]);
                break;
        }
    }

    /**
     * Puts all three buttons back to the grey background and secondary text colour; the tab cases
     * then highlight one of them.
     */
    public void initChooseStyle() {
        mTvClientGames.setBackgroundResource(R.drawable.shape_solid_grey);
        mRlMobileGames.setBackgroundResource(R.drawable.shape_solid_grey);
        mLookMore.setBackgroundResource(R.drawable.shape_solid_grey);
        mTvClientGames.setTextColor(getResources().getColor(R.color.uu_text_lv2));
        mTvMobileGames.setTextColor(getResources().getColor(R.color.uu_text_lv2));
        mLookMore.setTextColor(getResources().getColor(R.color.uu_text_lv2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
