/*
 * Walks the user through choosing a game, an optional platform ("系统"), an item type, a game area
 * and a server. Each step has its own tab over a ViewPager that cannot be swiped, and the finished
 * choice opens a web publishing page. Child pages report each pick through EventBus events handled
 * in onEvent. onEvent stores the id and name, resets every later choice to DEFAULT_ID, relabels
 * the tab and selects the next one; the tab listener then checks that the earlier steps are filled
 * before loading the page. Picking a game calls doGetArea, whose result decides whether a platform
 * tab is inserted at index 1, shifting later tab indices by one. A separate overlay lists past
 * sell choices fetched from the server: a tap reopens the publishing page and a long press deletes
 * the entry.
 */
package com.cyratec.module.select;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.R;
import com.cyratec.base.BaseNavigationFragment;
import com.cyratec.constant.AccountStateHelper;
import com.cyratec.constant.OnLoginStateChangeListener;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.select.adapter.HistoryAdapter;
import com.cyratec.module.select.bean.SystemModel;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.util.log.L;
import com.cyratec.view.dialog.BaseHintDialog;
import com.cyratec.view.lazyviewpager.LazyViewPagerNoScroll;
import com.cyratec.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab indices depend on isHaveSystem. Without a platform tab they are game 0, type 1, area 2,
 * server 3; with it they are game 0, platform 1, type 2, area 3, server 4. Every index used in the
 * tab listener, onEvent and changeTabName follows this table.
 */
public class SelectSellFragment extends BaseNavigationFragment implements OnLoginStateChangeListener {

    /**
     * Sentinel meaning nothing has been chosen for a step yet; every step check compares the
     * selection ids against it, together with an empty-name check.
     */
    final private int DEFAULT_ID                            =   -999;           //默认Id
    final private String DEFAULT_NAME                       =   "";             //默认名称

    View mCHistoroy;
    View mIvClose;
    RecyclerView mRecyclerView;
    TextView mTitleBarText;
    TextView mTitleBarTitle;
    ImageView mTitleBarBack;
    TabLayout mTabLayout;
    LazyViewPagerNoScroll mViewPager;

    /**
     * Each id/name pair is set by the matching case in onEvent. Choosing an earlier step resets
     * the later ids to DEFAULT_ID, so stale picks cannot pass the checks in the tab listener.
     */
    private int                     mSelectGameID           =   DEFAULT_ID;     //游戏ID
    private int                     mSelectSystemID         =   DEFAULT_ID;     //系统ID
    private int                     mSelectTypeID           =   DEFAULT_ID;     //类型ID
    private int                     mSelectAreaID           =   DEFAULT_ID;     //游戏大区ID
    private int                     mSelectServerID         =   DEFAULT_ID;     //服务器Id
    private String                  mSelectGameName         =   DEFAULT_NAME;   //游戏名称
    private String                  mSelectSystemName       =   DEFAULT_NAME;   //系统名称
    private String                  mSelectTypeName         =   DEFAULT_NAME;   //类型名称
    private String                  mSelectAreaName         =   DEFAULT_NAME;   //游戏大区名称
    private String                  mSelectServerName       =   DEFAULT_NAME;   //服务器名称

    /**
     * Base tab labels in order; through buyTabList, changeTabName falls back to these when a tab
     * is relabeled with an empty name.
     */
    private String[]                titles                  =   {"游戏名称", "物品名称", "游戏大区", "服务器"};
    private SellPagerAdapter        sellPagerAdapter;                          //出售页Fragment Adaper
    /**
     * Live label list shared by the TabLayout and SellPagerAdapter. JustifySystemList inserts or
     * removes "系统" at index 1 here, and both the tabs and the adapter's page count are rebuilt
     * from it, so the two are refreshed together.
     */
    private ArrayList<String>       buyTabList;                                //出售Tab List
    /**
     * The child page fields are assigned only inside SellPagerAdapter.getItem, so each points to
     * the most recently created instance of that page.
     */
    private SelectGameFragment      gameFragment;                               //游戏选择
    private SelectAreaFragment      areaFragment;                               //游戏类型分区选择
    private SelectSystemFragment    systemFragment;                             //系统选择
    private SelectTypeFragment      typeFragment;                               //类型选择
    private SelectServerFragment    serverFragment;                             //服务器选择

    private HistoryAdapter mAdapter;                                            //历史记录

    /**
     * Platform entries built by JustifySystemList and handed to the platform page when tab 1 is
     * selected.
     */
    private ArrayList<SystemModel> datas;                                     //保存适配器数据

    /**
     * True when the current game has at least one platform entry, meaning the tab list has five
     * entries rather than four.
     */
    private boolean isHaveSystem        =   false;                              //当前是否拥有系统数据
    /**
     * Passed to the game page when it is created and when tab 0 is selected again; updated from
     * the game event's key_game_type and from event 83.
     */
    private String  isSy                =   "0";                                //完整出售页选择的游戏账号，点击某个tab显示指定游戏
    /**
     * Handed to the game page only on its first creation; SellPagerAdapter sets it to "false"
     * right after.
     */
    private String  isFirst             =   "true";                             //完整出售页是否为初次进入
    /**
     * Taken from the type event's key_type_all_server and passed on to the area and server loads;
     * stays "0" until a type is chosen.
     */
    private String mIsAllServer         =   "0";

    public static SelectSellFragment newInstance() {

        return new SelectSellFragment();
    }

    @Override
    public void onTabSelected() {

        // Refreshes the history overlay silently, with no loading dialog and no toast, when this
        // navigation tab is shown. It only does so while logged in and before any game has been
        // picked.
        if (SharePHelper.getInstance().isLogin() && mSelectGameID == DEFAULT_ID) {
            doGetSellHistory(false);
        }
    };

    @Override
    public void onTabReselected() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View    contentView     =   inflater.inflate(R.layout.fragment_select_sell, container, false);

        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration here is paired with the unregistration in onDestroyView, so a recreated
        // view does not receive each event twice.
        EventBusUtil.register(this);

        initTitleBar();
        initTabLayout();
        initRecyclerView();

        // Lets onLogoutSuccess hide the history overlay; the listener is removed again in
        // onDestroyView.
        AccountStateHelper.getInstance().addLoginStateChangeListener(this);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        EventBusUtil.unRegister(this);

        AccountStateHelper.getInstance().removeLoginStateChangeListener(this);
    }

    @Override
    protected void initRecyclerView() {

        super.initRecyclerView();

        // Closing only hides the overlay; its rows stay in the adapter until the next history
        // fetch replaces them.
        mIvClose.setOnClickListener(view ->{
            mCHistoroy.setVisibility(View.GONE);
        });

        mCHistoroy.setOnClickListener(v -> {

            //消费点击事件，避免点击到父布局

        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10)));
        mRecyclerView.hasFixedSize();

        // Starts with no data. Rows arrive through setNewData in doGetSellHistory, and the no-data
        // layout shows while the list is empty.
        mAdapter    =   new HistoryAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        // Paging is turned off in both directions; the list is only ever replaced as a whole by
        // doGetSellHistory.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);
        // A tap rebuilds the publishing-page address from the stored row, in the same shape
        // onEvent builds after a server pick. A logged-out user is sent to the login screen
        // instead.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            ResponseModel model    =   (ResponseModel) adapter.getItem(position);

            // Commodity type -6 goes to newGaPublish.aspx with b=5, and any other type goes to
            // newPublish.aspx with b=4. For example, gameid 12, type 3, area 40 and server 501
            // give the query ?gm=12&c=3&a=40&srv=501&b=4.
            if (model.commodityType == -6) {

                if (model != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("http://www.market.example/app/")
                            .append("newGaPublish.aspx")
                            .append("?gm=")
                            .append(model.gameid)
                            .append("&c=")
                            .append(model.commodityType)
                            .append("&a=")
                            .append(model.areaId)
                            .append("&srv=")
                            .append(model.serverId)
                            .append("&b=5");
                    if (SharePHelper.getInstance().isLogin()) {
                        IntentUtil.intent2WebCommon(_mActivity, builder.toString());
                    } else {
                        IntentUtil.intent2Login(_mActivity);
                    }
                }

            } else {

                if (model != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("http://www.market.example/app/")
                            .append("newPublish.aspx")
                            .append("?gm=")
                            .append(model.gameid)
                            .append("&c=")
                            .append(model.commodityType)
                            .append("&a=")
                            .append(model.areaId)
                            .append("&srv=")
                            .append(model.serverId)
                            .append("&b=4");
                    if (SharePHelper.getInstance().isLogin()) {
                        IntentUtil.intent2WebCommon(_mActivity, builder.toString());
                    } else {
                        IntentUtil.intent2Login(_mActivity);
                    }
                }

            }

        });

        // A long press asks for confirmation before deleting. Returning true marks the press as
        // handled; false is returned when there is no item at that position.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {

            ResponseModel model = (ResponseModel) adapter.getItem(position);
            if (model != null) {

                BaseHintDialog dialog       =   new BaseHintDialog.Builder(_mActivity)
                        .setTitle(getString(R.string.uu_whether_delete_history))
                        .setPositiveText(getString(R.string.uu_delete))
                        .setPositive((dialog1, which) -> {

                            dialog1.dismiss();

                            // Type 1 is the only value sent from here. The position captured at
                            // the long press is the row removed locally once the server confirms.
                            doDeleteHistory(model.serverId, model.commodityType, model.businessType, 1, position);

                        })
                        .setNegative((dialog12, which) -> {
                            dialog12.dismiss();
                        })
                        .build();
                dialog.show();
                return true;
            }

            return false;
        });
    }

    @Override
    protected void initTabLayout() {

        super.initTabLayout();

        // Rebuilt from titles each time the view is created, so it starts with the four base
        // labels and no platform entry.
        buyTabList  =   new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            buyTabList.add(titles[i]);
        }

        // Tabs are built from buyTabList here; the listener below is what moves the ViewPager to
        // match a selected tab.
        getTabListData(buyTabList);

        // Swiping is disabled, so the page changes only when a tab is selected, which runs the
        // step checks below.
        mViewPager.setScanScroll(false);
        mViewPager.setInitLazyItemOffset(0);
        sellPagerAdapter    =   new SellPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(sellPagerAdapter);

        // Each case first checks that every earlier step has a non-default id and a non-empty
        // name. On the first gap it shows a toast and selects that step's tab, which re-enters
        // this listener for the earlier tab. Only when all checks pass does it move the ViewPager
        // and ask the child page to load data for the current selection.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int selectedIndex =  tab.getPosition();

                switch (selectedIndex) {
                    case 0:
                        // Selecting the game tab switches pages only after a game is chosen;
                        // before that, the pager is left as it is.
                        if (mSelectGameID != DEFAULT_ID && !TextUtils.isEmpty(mSelectGameName)) {

                            mViewPager.setCurrentItem(0);
                            gameFragment.changeGameTab(isSy);
                        }
                        break;
                    case 1:

                        // Example: with no game chosen (mSelectGameID is -999), tapping "物品名称"
                        // shows the please-select-game toast and selects tab 0 again.
                        if (mSelectGameID == DEFAULT_ID || TextUtils.isEmpty(mSelectGameName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_game));
                            mTabLayout.getTabAt(0).select();
                            return;
                        }

                        mViewPager.setCurrentItem(1);
                        // Index 1 is the platform page when isHaveSystem is true and the type page
                        // otherwise, so the load call follows the same switch.
                        if (isHaveSystem) {
                            systemFragment.getSystemList(datas);
                        } else {
                            typeFragment.onSelectIDChange(mSelectGameID);
                        }

                        break;
                    case 2:

                        if (mSelectGameID == DEFAULT_ID || TextUtils.isEmpty(mSelectGameName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_game));
                            mTabLayout.getTabAt(0).select();
                            return;
                        }

                        // With platforms, the step before tab 2 is the platform choice; without
                        // them it is the item type. Both live at tab 1.
                        if (isHaveSystem) {
                            if (mSelectSystemID == DEFAULT_ID || TextUtils.isEmpty(mSelectSystemName)) {
                                ToastUtil.showToast(getString(R.string.uu_please_select_system));
                                mTabLayout.getTabAt(1).select();
                                return;
                            }
                        } else {
                            if (mSelectTypeID == DEFAULT_ID || TextUtils.isEmpty(mSelectTypeName)) {
                                ToastUtil.showToast(getString(R.string.uu_please_select_type));
                                mTabLayout.getTabAt(1).select();
                                return;
                            }
                        }

                        mViewPager.setCurrentItem(2);
                        // Tab 2 holds the type page with platforms and the area page without.
                        // Without platforms, mSelectSystemID is still DEFAULT_ID when passed to
                        // the area load, because choosing a game reset it.
                        if (isHaveSystem) {
                            typeFragment.onSelectIDChange(mSelectGameID);
                        } else {
                            areaFragment.getSellAreaListData(mSelectGameID,
                                    mSelectSystemID,mIsAllServer);
                        }

                        break;
                    case 3:

                        if (mSelectGameID == DEFAULT_ID || TextUtils.isEmpty(mSelectGameName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_game));
                            mTabLayout.getTabAt(0).select();
                            return;
                        }

                        // With platforms, tab 3 needs a platform and a type and holds the area
                        // page. Without them, it needs a type and an area and holds the server
                        // page.
                        if (isHaveSystem) {
                            if (mSelectSystemID == DEFAULT_ID || TextUtils.isEmpty(mSelectSystemName)) {
                                ToastUtil.showToast(getString(R.string.uu_please_select_system));
                                mTabLayout.getTabAt(1).select();
                                return;
                            }
                            if (mSelectTypeID == DEFAULT_ID || TextUtils.isEmpty(mSelectTypeName)) {
                                ToastUtil.showToast(getString(R.string.uu_please_select_type));
                                mTabLayout.getTabAt(2).select();
                                return;
                            }
                        } else {
                            if (mSelectTypeID == DEFAULT_ID || TextUtils.isEmpty(mSelectTypeName)) {
                                ToastUtil.showToast(getString(R.string.uu_please_select_type));
                                mTabLayout.getTabAt(1).select();
                                return;
                            }
                            if (mSelectAreaID == DEFAULT_ID || TextUtils.isEmpty(mSelectAreaName)) {
                                ToastUtil.showToast(getString(R.string.uu_please_select_area));
                                mTabLayout.getTabAt(2).select();
                                return;
                            }
                        }

                        mViewPager.setCurrentItem(3);
                        if (isHaveSystem) {
                            areaFragment.getSellAreaListData(mSelectGameID, mSelectSystemID,mIsAllServer);
                        } else {
                            serverFragment.onSellSelectIDChange(mSelectAreaID,mIsAllServer);
                        }

                        break;
                    // Index 4 exists only when the platform tab is present, so this case checks
                    // all four earlier steps.
                    case 4:

                        if (mSelectGameID == DEFAULT_ID || TextUtils.isEmpty(mSelectGameName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_game));
                            mTabLayout.getTabAt(0).select();
                            return;
                        }

                        if (mSelectSystemID == DEFAULT_ID || TextUtils.isEmpty(mSelectSystemName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_system));
                            mTabLayout.getTabAt(1).select();
                            return;
                        }

                        if (mSelectTypeID == DEFAULT_ID || TextUtils.isEmpty(mSelectTypeName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_type));
                            mTabLayout.getTabAt(2).select();
                            return;
                        }

                        if (mSelectAreaID == DEFAULT_ID || TextUtils.isEmpty(mSelectAreaName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_area));
                            mTabLayout.getTabAt(3).select();
                            return;
                        }

                        mViewPager.setCurrentItem(4);
                        serverFragment.onSellSelectIDChange(mSelectAreaID,mIsAllServer);

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Delivered on the main thread, which the tab and view changes below need. Tags are -5
     * platform, 5 game, 6 type, 7 area, 8 server and 83 game-page tab switch; other tags fall
     * through. Each pick case ignores events whose name is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {

        Map<String, Object> data     =   event.data();

        L.d("select-sell", event.tag() + " | " + data);

        switch (event.tag()) {
            case -5:
                //系统选择

                String systemName   =   (String) data.get("key_system_name");
                if (!TextUtils.isEmpty(systemName)) {

                    // The id arrives as a String and is parsed here; a non-numeric value throws
                    // NumberFormatException.
                    int systemId    =   Integer.valueOf((String) data.get("key_system_id"));

                    // Platform picks are dropped with a toast until a game is chosen.
                    if (mSelectGameID == DEFAULT_ID) {
                        ToastUtil.showToast(getString(R.string.uu_please_select_game));
                        return;
                    }

                    mSelectSystemName   =   systemName;
                    mSelectSystemID     =   systemId;
                    // Only the ids are reset; the tab-listener checks treat DEFAULT_ID as missing
                    // even when an old name remains.
                    mSelectTypeID       =   DEFAULT_ID;
                    mSelectAreaID       =   DEFAULT_ID;
                    mSelectServerID     =   DEFAULT_ID;

                    changeTabName(systemName, 1);
                    // An empty name makes changeTabName restore the default label from buyTabList,
                    // here the area label.
                    changeTabName("", 3);

                    mTabLayout.getTabAt(2).select();
                }

                break;
            case 5:
                //游戏选择

                String gameName     =   (String) data.get("key_game_name");
                if (!TextUtils.isEmpty(gameName)) {

                    // Unlike the other picks, the game case selects no tab directly. doGetArea
                    // first decides whether the platform tab exists, and JustifySystemList then
                    // rebuilds the tabs and selects tab 1.
                    int gameID          =   Integer.valueOf((String) data.get("key_game_id"));
                    mSelectGameName     =   gameName;
                    mSelectGameID       =   gameID;
                    mSelectSystemID     =   DEFAULT_ID;
                    mSelectTypeID       =   DEFAULT_ID;
                    mSelectAreaID       =   DEFAULT_ID;
                    mSelectServerID     =   DEFAULT_ID;
                    // Stored before the request, so the game page recreated by JustifySystemList
                    // receives the new value.
                    isSy                =   (String) data.get("key_game_type");

                    doGetArea(mSelectGameID);
                }

                break;
            case 6:
                //类型选择

                String typeName =   (String) data.get("key_type_name");
                if (!TextUtils.isEmpty(typeName)) {

                    int typeID      =   Integer.valueOf((String) data.get("key_type_id"));

                    mSelectTypeName =   typeName;
                    mSelectTypeID   =   typeID;
                    mSelectAreaID   =   DEFAULT_ID;
                    mSelectServerID =   DEFAULT_ID;
                    // Kept for the following area and server loads.
                    mIsAllServer    =   (String) data.get("key_type_all_server");
                    // The type label and the next tab shift by one when the platform tab is
                    // present: type at tab 2, then area at tab 3. Otherwise type is at tab 1, then
                    // area at tab 2.
                    if (isHaveSystem) {
                        changeTabName(mSelectTypeName, 2);
                        mTabLayout.getTabAt(3).select();
                    } else {
                        changeTabName(mSelectTypeName, 1);
                        mTabLayout.getTabAt(2).select();
                    }
                }
                break;
            case 7:
                //大区选择

                String areaName =   (String) data.get("key_area_name");
                if (!TextUtils.isEmpty(areaName)) {

                    int areaID      =   Integer.valueOf((String) data.get("key_area_id"));

                    mSelectAreaName     =   areaName;
                    mSelectAreaID       =   areaID;

                    // A new area clears the server, which is always chosen last.
                    mSelectServerID     =   DEFAULT_ID;

                    if (isHaveSystem) {
                        changeTabName(areaName, 3);
                        mTabLayout.getTabAt(4).select();
                    } else {
                        changeTabName(areaName, 2);
                        mTabLayout.getTabAt(3).select();
                    }
                }
                break;
            case 8:
                //服务器选择

                String serverName   =   (String) data.get("key_server_name");
                if (!TextUtils.isEmpty(serverName)) {

                    int serverId    =   Integer.valueOf((String) data.get("key_server_id"));

                    mSelectServerID     =   serverId;
                    mSelectServerName   =   serverName;

                    // The server label goes on the last tab: index 4 with platforms and 3 without.
                    if (isHaveSystem) {
                        changeTabName(serverName, 4);
                    } else {
                        changeTabName(serverName, 3);
                    }

                    Bundle bundle   =   new Bundle();
                    bundle.putString("key_type_name", mSelectTypeName);
                    bundle.putString("key_server_name", mSelectServerName);
                    bundle.putInt("key_game_id", mSelectGameID);
                    bundle.putInt("key_type_id", mSelectTypeID);
                    bundle.putInt("key_area_id", mSelectAreaID);
                    bundle.putInt("key_server_id", mSelectServerID);

                    // Uses the same address rule as a history tap, filled from the current ids.
                    // For example, game 12, type -6, area 40 and server 501 give
                    // ?gm=12&c=-6&a=40&srv=501&b=5 on newGaPublish.aspx.
                    if (mSelectTypeID == -6) {

                        StringBuilder builder = new StringBuilder();
                        builder.append("http://www.market.example/app/")
                                .append("newGaPublish.aspx")
                                .append("?gm=")
                                .append(mSelectGameID)
                                .append("&c=")
                                .append(mSelectTypeID)
                                .append("&a=")
                                .append(mSelectAreaID)
                                .append("&srv=")
                                .append(mSelectServerID)
                                .append("&b=5");
                        if (SharePHelper.getInstance().isLogin()) {
                            IntentUtil.intent2WebCommon(_mActivity, builder.toString());
                        } else {
                            IntentUtil.intent2Login(_mActivity);
                        }

                    } else {

                        StringBuilder builder = new StringBuilder();
                        builder.append("http://www.market.example/app/")
                                .append("newPublish.aspx")
                                .append("?gm=")
                                .append(mSelectGameID)
                                .append("&c=")
                                .append(mSelectTypeID)
                                .append("&a=")
                                .append(mSelectAreaID)
                                .append("&srv=")
                                .append(mSelectServerID)
                                .append("&b=4");
                        if (SharePHelper.getInstance().isLogin()) {
                            IntentUtil.intent2WebCommon(_mActivity, builder.toString());
                        } else {
                            IntentUtil.intent2Login(_mActivity);
                        }
                    }
                }

                break;
            case 83:
                //切换游戏选择页显示的Tab

                String showOrHide   =   event.message();

                // Also kept in isSy, so a game page created later starts on the same tab. The live
                // page is updated only if it has already been created.
                isSy    =   showOrHide;
                if (null != gameFragment) {
                    gameFragment.changeGameTab(showOrHide);
                }

                break;
        }
    }

    /**
     * 获取地区
     */
    private void doGetArea(final int gameId) {

        // The game id is sent as a String. Both outcomes are posted to the UI thread and dropped
        // when the fragment has no activity.
        RequestModel requestModel = new RequestModel();
        requestModel.gameId = String.valueOf(gameId);
        UURequestExcutor.doGetArea(null, requestModel, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(final List<ResponseModel> responseModels) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JustifySystemList(responseModels);
                    }
                });
            }

            @Override
            public void onError(Response<List<ResponseModel>> response) {
                super.onError(response);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request is handled like an empty list: no platform tab, four
                        // tabs in total.
                        JustifySystemList(null);
                    }
                });
            }
        });
    }

    /**
     * 判断系统列表
     */
    private void JustifySystemList(List<ResponseModel> responseModels) {
        // Each call replaces datas. Only platform codes 1, 2 and 3 produce entries, each at most
        // once, in order of first appearance; 0 and any other value are skipped. Example:
        // platforms 2, 1, 2, 0 give 安卓 (id 2) then 苹果 (id 1).
        datas = new ArrayList<>();
        boolean ios = true;
        boolean android = true;
        boolean showAll = true;
        if (null != responseModels && responseModels.size() > 0) {
            for (int i = 0; i < responseModels.size(); i++) {
                int commodityType = responseModels.get(i).platforms;
                SystemModel data = new SystemModel();
                if (commodityType == 0) {
                    continue;
                } else if (commodityType == 1 && ios) {
                    data.name = "苹果";
                    data.id = 1;
                    datas.add(data);
                    ios = false;
                } else if (commodityType == 2 && android) {
                    data.name = "安卓";
                    data.id = 2;
                    datas.add(data);
                    android = false;
                } else if (commodityType == 3 && showAll) {
                    data.name = "其他";
                    data.id = 3;
                    datas.add(data);
                    showAll = false;
                }
            }
        }

        // Removing first keeps at most one "系统" entry when games are picked repeatedly.
        if (buyTabList.contains("系统")) {
            buyTabList.remove("系统");
        }

        if (datas.size() == 0) {
            isHaveSystem = false;
        } else {
            // Inserted at index 1 so it sits between the game tab and the item-type tab, which
            // moves type, area and server to 2, 3 and 4.
            buyTabList.add(1, "系统");
            isHaveSystem = true;
        }

        // Because getItemPosition returns POSITION_NONE, this recreates every page from the new
        // buyTabList. getTabListData then rebuilds the tabs with their default labels, clearing
        // the labels of earlier picks.
        sellPagerAdapter.notifyDataSetChanged();
        getTabListData(buyTabList);

        //强制改变Tab选择
        changeTabName(mSelectGameName, 0);
        mTabLayout.getTabAt(1).select();
    }

    /**
     * Removes every tab and adds one per entry in order, so each label reverts to the value in
     * dataList.
     */
    public void getTabListData(List<String> dataList) {

        mTabLayout.removeAllTabs();
        for (String data : dataList) {
            TabLayout.Tab tab   =   mTabLayout.newTab();
            tab.setText(data);
            mTabLayout.addTab(tab);
        }
    }

    /**
     * An empty or null name restores the default label from buyTabList at the same index. An index
     * with no tab, such as 4 when only four tabs exist, is ignored.
     */
    private void changeTabName(String name, int index) {

        TabLayout.Tab tab    =   mTabLayout.getTabAt(index);
        if (tab != null) {
            if (TextUtils.isEmpty(name)) {
                tab.setText(buyTabList.get(index));
            } else {
                tab.setText(name);
            }
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // The back arrow is hidden, and the title bar's right-hand text becomes the history label.
        mTitleBarBack.setVisibility(View.GONE);
        mTitleBarTitle.setText(getString(R.string.uu_tab_sell));
        mTitleBarText.setText(R.string.uu_history);
    }

    /**
     * History requested this way shows a loading dialog and, on an empty result, a toast.
     * Logged-out users are sent to the login screen.
     */
    public void onViewClicked() {

        if (SharePHelper.getInstance().isLogin()) {
            doGetSellHistory(true);
        } else {
            IntentUtil.intent2Login(_mActivity);
        }
    }

    /**
     *  获取出售页历史记录
     */
    private void doGetSellHistory(final boolean showToast) {

        // showToast controls both the loading dialog and the empty-result toast: onTabSelected
        // passes false and onViewClicked passes true.
        UURequestExcutor.doGetSellHistory(null, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> responseModels) {
                // A null or empty list hides the whole overlay rather than showing the adapter's
                // empty view.
                if (responseModels == null || responseModels.isEmpty()) {
                    mCHistoroy.setVisibility(View.GONE);

                    if (showToast) {
                        ToastUtil.showToast(getString(R.string.uu_no_history));
                    }
                } else {
                    mAdapter.setNewData(responseModels);

                    mCHistoroy.setVisibility(View.VISIBLE);
                    // Raised above sibling views so the overlay draws over the tab pages.
                    mCHistoroy.bringToFront();
                }
            }

            @Override
            public void onStart(Request<List<ResponseModel>, ? extends Request> request) {
                super.onStart(request);

                if (showToast) showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Called on every finish, even for a silent refresh where no loading dialog was
                // shown.
                hideLoading();
            }
        });
    }

    /**
     * 删除单条记录
     */
    private void doDeleteHistory(int serverID, int commodityType, int businessType, int type, final int position) {

        // Sends the server id and the row's commodity and business types, all as Strings. On
        // success, only the row at position is removed from the adapter's data and animated out;
        // the list is not reloaded.
        RequestModel requestModel = new RequestModel();
        requestModel.server = String.valueOf(serverID);
        requestModel.commodityType = String.valueOf(commodityType);
        requestModel.businessType = String.valueOf(businessType);
        requestModel.type = String.valueOf(type);
        UURequestExcutor.doDeleteHistory("delete-history", requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel responseModel) {
                mAdapter.getData().remove(position);
                mAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onStart(Request<ResponseModel, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    @Override
    public void onLoginSuccess(String phoneNum) {

    }

    @Override
    public void onLogoutSuccess() {
        // Hides the previous user's history when the account logs out.
        mCHistoroy.setVisibility(View.GONE);
    }

    /**
     * Pages are chosen by label, not by index, so inserting or removing "系统" shifts pages without
     * changing which page a label gets.
     */
    class SellPagerAdapter extends FragmentStatePagerAdapter {

        public SellPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each created page is stored in its field so the tab listener and onEvent can call
            // into it; an unknown label returns null.
            String title = buyTabList.get(position);

            if ("游戏名称".equals(title)) {
                //游戏选择
                gameFragment    =   SelectGameFragment.newInstance(getString(R.string.uu_tab_sell),
                        isFirst, isSy);
                // After the first game page is created, every later recreation receives "false".
                isFirst         =   "false";
                return gameFragment;
            } else if ("系统".equals(title)) {
                //系统选择
                systemFragment  =   SelectSystemFragment.newInstance(getString(R.string.uu_tab_sell));
                return systemFragment;
            } else if ("物品名称".equals(title)) {
                //类型选择
                typeFragment    =   SelectTypeFragment.newInstance(getString(R.string.uu_tab_sell));
                return typeFragment;
            } else if ("游戏大区".equals(title)) {
                //大区选择
                areaFragment    =   SelectAreaFragment.newInstance(getString(R.string.uu_tab_sell));
                return areaFragment;
            } else if ("服务器".equals(title)) {
                //服务器选择
                serverFragment  =   SelectServerFragment.newInstance(getString(R.string.uu_tab_sell));
                return serverFragment;
            }

            return null;
        }

        @Override
        public int getCount() {
            // Always equals the tab count, since both come from buyTabList.
            return buyTabList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, which is
            // needed when the platform tab changes the label at each index.
            return POSITION_NONE;
        }
    }
}
