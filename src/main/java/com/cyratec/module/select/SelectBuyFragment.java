/*
 * Runs the "buy" flow's step-by-step picker: the user chooses a game, an optional platform
 * ("system"), an item type, an area and a server, each on its own tab, then the commodity list
 * opens. Child picker fragments report choices as EventBus events, which onEvent stores in the
 * mSelect* fields before it moves to the next tab. The TabLayout listener blocks any tab whose
 * earlier steps are unset. After a game is chosen, doGetArea and JustifySystemList decide whether
 * a system tab is inserted at index 1, which shifts every later tab by one. A history overlay
 * lists past purchases that can be reopened or deleted.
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

public class SelectBuyFragment extends BaseNavigationFragment implements OnLoginStateChangeListener {

    /**
     * Sentinel for an unset step. The tab gates test these IDs against it, so resetting an ID
     * alone is enough to lock every tab after that step.
     */
    private final int DEFAULT_ID = -999;
    private final String DEFAULT_NAME = "";

    private int mSelectGameID = DEFAULT_ID;
    private int mSelectSystemID = DEFAULT_ID;
    private int mSelectTypeID = DEFAULT_ID;
    private int mSelectAreaID = DEFAULT_ID;
    private int mSelectServerID = DEFAULT_ID;
    private String mSelectGameName = DEFAULT_NAME;
    private String mSelectSystemName = DEFAULT_NAME;
    private String mSelectTypeName = DEFAULT_NAME;
    private String mSelectAreaName = DEFAULT_NAME;
    private String mSelectServerName = DEFAULT_NAME;

    private SelectGameFragment gameFragment;
    private SelectSystemFragment systemFragment;
    private SelectTypeFragment typeFragment;
    private SelectAreaFragment areaFragment;
    private SelectServerFragment serverFragment;
    /**
     * Static so a type picked from the home screen (event 66) survives until a game, and possibly
     * a system, is chosen. While true, event 0 keeps mSelectTypeID instead of resetting it.
     */
    public static boolean mTypeSelectedFormHome = false;//从首页直接选择商品标志位

    /**
     * Base tab titles. BuyPagerAdapter maps titles, not positions, to fragments, and changeTabName
     * restores these labels when a tab is cleared.
     */
    private String[] titles = new String[]{"游戏名称", "物品名称", "游戏大区", "服务器"};
    //是否有系统游戏
    private boolean isHaveSystem = false;

    private HistoryAdapter mAdapter;
    private BuyPagerAdapter buyPagerAdapter;
    private ArrayList<String> buyTabList;

    /**
     * Game-type flag passed to SelectGameFragment. Events 0, 81 and 82 set it, and event 4
     * forwards it in the commodity-list bundle.
     */
    private String isSy = "0";//游戏标志

    RecyclerView mRecyclerView;
    TabLayout mTabLayout;

    View mCHistoroy;
    View mIvClose;
    LazyViewPagerNoScroll mViewPager;
    ImageView mTitleBarBack;
    TextView mTitleBarTitle, mTitleBarText;

    /**
     * Platform choices for the system tab, rebuilt on each area response. When non-empty, an entry
     * with id -1 always comes first.
     */
    private ArrayList<SystemModel> datas;

    public static SelectBuyFragment newInstance() {
        return new SelectBuyFragment();
    }

    /**
     * Called when this page becomes the current bottom-navigation tab. History is loaded quietly,
     * with no loader and no empty toast, only for a logged-in user who has not yet picked a game.
     */
    @Override
    public void onTabSelected() {
        if (SharePHelper.getInstance().isLogin()) {
            if (mSelectGameID == DEFAULT_ID) {
                doGetBuyHistory(false);
            }
        }
    }

    @Override
    public void onTabReselected() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_buy, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The EventBus and login-listener registrations made here are undone in onDestroyView, so each
     * view lifetime registers exactly once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtil.register(this);
        initTitleBar();
        initTabLayout();
        initRecyclerView();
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
        // The close button only hides the overlay. The adapter data stays, so a later history load
        // replaces it with setNewData.
        mIvClose.setOnClickListener(v -> mCHistoroy.setVisibility(View.GONE));
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the picker views behind it.
        mCHistoroy.setOnClickListener(v -> {

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, SizeUtils.dp2px(10)));
        mRecyclerView.hasFixedSize();

        // Starts with no rows. doGetBuyHistory fills it, and the empty layout appears whenever the
        // list has no items.
        mAdapter = new HistoryAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_data);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ResponseModel model = (ResponseModel) adapter.getItem(position);
            String system = "";
            // Maps the stored platform code to the same label JustifySystemList uses. For example,
            // 2 gives the Android label, while 0 and unknown codes give an empty system name.
            switch (model.platforms) {
                case 0:
                    break;
                case 1:
                    system = "苹果";
                    break;
                case 2:
                    system = "安卓";
                    break;
                case 3:
                    system = "其他";
                    break;
                default:
                    break;
            }
            if (model != null) {
                // Reopens the commodity list with the saved game, type, platform, area and server,
                // skipping the picker tabs entirely.
                Bundle data = new Bundle();
                data.putString("key_type_name", model.commodityName);
                data.putString("key_system_name", system);
                data.putString("key_server_name", model.servername);
                data.putString("key_area_name", model.areaname);
                data.putInt("key_game_id", model.gameid);
                data.putInt("key_type_id", model.commodityType);
                data.putInt("key_system_id", model.platforms);
                data.putInt("key_area_id", model.areaId);
                data.putInt("key_server_id", model.serverId);
                IntentUtil.intent2CommodityList(_mActivity, data);
            }
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            ResponseModel model = (ResponseModel) adapter.getItem(position);
            if (model != null) {
                BaseHintDialog dialog = new BaseHintDialog.Builder(_mActivity).setTitle(getString(R.string.uu_whether_delete_history)).
                        setPositiveText(getString(R.string.uu_delete)).
                        setPositive((dialog1, view1) -> {
                            dialog1.dismiss();
                            // Deletion uses the adapter position captured at long-press time. The
                            // row is removed only after the server confirms, in doDeleteHistory.
                            doDeleteHistory(model.serverId, model.commodityType, model.businessType, 2, position);
                        }).setNegative((dialog1, view12) -> dialog1.dismiss()).build();
                dialog.show();
                // Returning true consumes the long press, so the item's normal click does not also
                // fire.
                return true;
            }
            return false;
        });
    }


    /**
     * Builds the tabs from the four base titles, then attaches the pager. The adapter's fragment
     * fields (gameFragment and so on) are filled only as the pager creates pages.
     */
    protected void initTabLayout() {
        super.initTabLayout();
        buyTabList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            buyTabList.add(titles[i]);
        }
        getTabListData(buyTabList);
        mViewPager.setScanScroll(false);
        mViewPager.setInitLazyItemOffset(2);
        // Swiping is turned off, so pages change only through setCurrentItem in the listener
        // below, after its ordering checks pass.
        mViewPager.setAdapter(buyPagerAdapter = new BuyPagerAdapter(getChildFragmentManager()));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions mean different steps depending on isHaveSystem. For example, position
                // 2 is the type step with a system tab and the area step without one. Each branch
                // therefore checks the flag first.
                int position=tab.getPosition();
                switch (position) {
                    case 0:  //游戏
                        // The game tab is always reachable. It only refreshes the game fragment's
                        // game-type view once a game has been chosen.
                        if (mSelectGameID != DEFAULT_ID && !TextUtils.isEmpty(mSelectGameName)) {
                            mViewPager.setCurrentItem(0);
                            gameFragment.changeGameTab(isSy);
                        }
                        break;
                    case 1:
                        if (mSelectGameID == DEFAULT_ID || TextUtils.isEmpty(mSelectGameName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_game));
                            // Selecting an earlier tab re-enters this listener for that position,
                            // so the user lands on the first unfinished step.
                            mTabLayout.getTabAt(0).select();
                        } else {
                            mViewPager.setCurrentItem(1);
                            if (isHaveSystem) {//系统
                                // With a system tab, position 1 shows the platform list built by
                                // JustifySystemList. Without one, it is the type step for the
                                // chosen game.
                                systemFragment.getSystemList(datas);
                            } else {
                                typeFragment.onSelectIDChange(mSelectGameID);
                            }
                        }
                        break;
                    case 2:
                        if (mSelectGameID == DEFAULT_ID || TextUtils.isEmpty(mSelectGameName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_game));
                            mTabLayout.getTabAt(0).select();
                        } else {
                            if (isHaveSystem) {
                                if (mSelectSystemID == DEFAULT_ID || TextUtils.isEmpty(mSelectSystemName)) {
                                    ToastUtil.showToast(getString(R.string.uu_please_select_system));
                                    mTabLayout.getTabAt(1).select();
                                } else {
                                    mViewPager.setCurrentItem(2);
                                    // With a system tab, position 2 is the type step and needs a
                                    // chosen system.
                                    typeFragment.onSelectIDChange(mSelectGameID);
                                }
                            } else {
                                if (mSelectTypeID == DEFAULT_ID || TextUtils.isEmpty(mSelectTypeName)) {
                                    ToastUtil.showToast(getString(R.string.uu_please_select_type));
                                    mTabLayout.getTabAt(1).select();
                                } else {
                                    mViewPager.setCurrentItem(2);
                                    // Without a system tab, position 2 is the area step and needs
                                    // a chosen type. mSelectSystemID is still DEFAULT_ID here.
                                    areaFragment.getBuyAreaListData(mSelectGameID, mSelectSystemID);
                                }
                            }
                        }
                        break;
                    case 3:
                        if (mSelectGameID == DEFAULT_ID || TextUtils.isEmpty(mSelectGameName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_game));
                            mTabLayout.getTabAt(0).select();
                        } else {
                            if (isHaveSystem) {//系统
                                if (mSelectSystemID == DEFAULT_ID || TextUtils.isEmpty(mSelectSystemName)) {
                                    ToastUtil.showToast(getString(R.string.uu_please_select_system));
                                    mTabLayout.getTabAt(1).select();
                                } else {
                                    if (mSelectTypeID == DEFAULT_ID || TextUtils.isEmpty(mSelectTypeName)) {
                                        ToastUtil.showToast(getString(R.string.uu_please_select_type));
                                        mTabLayout.getTabAt(2).select();
                                    } else {
                                        mViewPager.setCurrentItem(3);
                                        // With a system tab, position 3 is the area step. Type is
                                        // checked after system, so a missing earlier step is
                                        // reported first.
                                        areaFragment.getBuyAreaListData(mSelectGameID, mSelectSystemID);
                                    }
                                }
                            } else {
                                if (mSelectTypeID == DEFAULT_ID || TextUtils.isEmpty(mSelectTypeName)) {
                                    ToastUtil.showToast(getString(R.string.uu_please_select_type));
                                    mTabLayout.getTabAt(1).select();
                                } else {
                                    if (mSelectAreaID == DEFAULT_ID || TextUtils.isEmpty(mSelectAreaName)) {
                                        ToastUtil.showToast(getString(R.string.uu_please_select_area));
                                        mTabLayout.getTabAt(2).select();
                                    } else {
                                        mViewPager.setCurrentItem(3);
                                        // Without a system tab, position 3 is the server step and
                                        // needs a chosen area.
                                        serverFragment.onBuySelectIDChange(mSelectAreaID, mSelectAreaName);
                                    }
                                }
                            }
                        }
                        break;
                    // Only reachable with five tabs, which exist only when isHaveSystem is true.
                    // It checks game, system, type and area in that order.
                    case 4: //服务器
                        if (mSelectGameID == DEFAULT_ID || TextUtils.isEmpty(mSelectGameName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_game));
                            mTabLayout.getTabAt(0).select();
                        } else if (mSelectSystemID == DEFAULT_ID || TextUtils.isEmpty(mSelectSystemName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_system));
                            mTabLayout.getTabAt(1).select();
                        } else if (mSelectTypeID == DEFAULT_ID || TextUtils.isEmpty(mSelectTypeName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_type));
                            mTabLayout.getTabAt(2).select();
                        } else if (mSelectAreaID == DEFAULT_ID || TextUtils.isEmpty(mSelectAreaName)) {
                            ToastUtil.showToast(getString(R.string.uu_please_select_area));
                            mTabLayout.getTabAt(3).select();
                        } else {
                            mViewPager.setCurrentItem(4);
                            serverFragment.onBuySelectIDChange(mSelectAreaID, mSelectAreaName);
                        }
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

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBarBack.setVisibility(View.GONE);
        mTitleBarTitle.setText(getString(R.string.uu_tab_buy));
        mTitleBarText.setText(R.string.uu_history);
    }

    /**
     * History button handler. Guests are sent to login. Logged-in users get an explicit load with
     * a loading indicator and a toast when nothing is found.
     */
    public void onViewClicked() {
        if (SharePHelper.getInstance().isLogin()) {
            doGetBuyHistory(true);
        } else {
            IntentUtil.intent2Login(_mActivity);
        }
    }

    /**
     * showTips separates user-requested loads from background refreshes. Only requested loads show
     * the loader and the "no history" toast. hideLoading runs on every finish either way.
     */
    private void doGetBuyHistory(boolean showTips) {
        UURequestExcutor.doGetBuyHistory(null, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> model) {
                if (model != null && !model.isEmpty()) {
                    mAdapter.setNewData(model);
                    mCHistoroy.setVisibility(View.VISIBLE);
                    // The overlay is brought to the front so it draws above the tab pager, which
                    // shares its parent.
                    mCHistoroy.bringToFront();
                } else {
                    mCHistoroy.setVisibility(View.GONE);
                    if (showTips) {
                        ToastUtil.showToast(getString(R.string.uu_no_history));
                    }
                }
            }

            @Override
            public void onStart(Request<List<ResponseModel>, ? extends Request> request) {
                super.onStart(request);
                if (showTips) {
                    showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * Sends the IDs as strings in a RequestModel. The fixed type value 2 comes from the long-press
     * dialog.
     */
    private void doDeleteHistory(int server, int commodityType, int businessType, int type, final int position) {
        RequestModel requestModel = new RequestModel();
        requestModel.server = String.valueOf(server);
        requestModel.commodityType = String.valueOf(commodityType);
        requestModel.businessType = String.valueOf(businessType);
        requestModel.type = String.valueOf(type);
        UURequestExcutor.doDeleteHistory("delete-history", requestModel, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel model) {
                // Removes the row from the adapter's backing list and animates only that row,
                // instead of reloading the whole history.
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

    /**
     * Receives step selections from the child picker fragments. Tags 0 to 4 are game, system,
     * type, area and server, 66 is a type chosen from the home screen, 81 resets everything and 82
     * changes the game type. IDs arrive as strings and are parsed with Integer.valueOf.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        Map data = event.data();
        L.d("select-buy", "" + event.tag() + " | " + data);
        switch (event.tag()) {
            case 0:
                String name = (String) data.get("key_game_name");
                // An empty game name forces ID 0, not DEFAULT_ID, so an event with a blank name
                // still counts as a chosen game for the tab gates.
                int id = Integer.valueOf(TextUtils.isEmpty(name) ? String.valueOf(0) : (String) data.get("key_game_id"));
                isSy = (String) data.get("key_game_type");
                mSelectGameName = name;
                mSelectGameID = id;
                // Picking a game invalidates every later step. The type is kept only for a
                // home-screen pick. doGetArea then rebuilds the tabs, deciding whether a system
                // step exists.
                mSelectSystemID = DEFAULT_ID;
                mSelectSystemName = DEFAULT_NAME;
                if (!mTypeSelectedFormHome) {
                    mSelectTypeID = DEFAULT_ID;
                }
                mSelectAreaID = DEFAULT_ID;
                mSelectServerID = DEFAULT_ID;
                doGetArea(id);
                break;
            case 1:
                String system_name = (String) data.get("key_system_name");
                if (!TextUtils.isEmpty(system_name)) {
                    int system_id = Integer.valueOf((String) data.get("key_system_id"));
                    // A platform cannot be stored before a game. The event is dropped with a
                    // toast.
                    if (mSelectGameID == DEFAULT_ID) {
                        ToastUtil.showToast(getString(R.string.uu_please_select_game));
                        return;
                    }
                    mSelectSystemName = system_name;
                    mSelectSystemID = system_id;
                    mSelectAreaID = DEFAULT_ID;
                    mSelectServerID = DEFAULT_ID;
                    // Labels the system tab with the choice and restores the area tab's base
                    // title, since the area was just reset.
                    changeTabName(system_name, 1);
                    changeTabName("", 3);
                    // For a home-screen pick the type is already known, so the flow skips the type
                    // tab and goes straight to the area tab (index 3), clearing the flag.
                    // Otherwise the type is reset and the type tab opens.
                    if (mTypeSelectedFormHome) {//从首页点击物品 直接跳转
                        mTypeSelectedFormHome = false;
                        mTabLayout.getTabAt(3).select();
                    } else {
                        mSelectTypeID = DEFAULT_ID;
                        mTabLayout.getTabAt(2).select();
                    }
                }
                break;
            case 2:
                String type_name = (String) data.get("key_type_name");
                if (!TextUtils.isEmpty(type_name)) {
                    int type_id = Integer.valueOf((String) data.get("key_type_id"));
                    if (mSelectGameID == DEFAULT_ID) {
                        ToastUtil.showToast(getString(R.string.uu_please_select_game));
                        return;
                    }
                    mSelectTypeName = type_name;
                    mSelectTypeID = type_id;
                    mSelectAreaID = DEFAULT_ID;
                    mSelectServerID = DEFAULT_ID;
                    // Where the type tab sits decides the label index and the next tab. For
                    // example, with a system tab the type is index 2 and the area tab (3) opens
                    // next. Without one they are 1 and 2.
                    if (isHaveSystem) {
                        changeTabName(type_name, 2);
                        mTabLayout.getTabAt(3).select();
                    } else {
                        changeTabName(type_name, 1);
                        mTabLayout.getTabAt(2).select();
                    }
                    mSelectAreaID = DEFAULT_ID;
                    mSelectServerID = DEFAULT_ID;
                }
                break;
            case 3:
                String area_name = (String) data.get("key_area_name");
                if (!TextUtils.isEmpty(area_name)) {
                    int area_id = Integer.valueOf((String) data.get("key_area_id"));
                    if (mSelectGameID == DEFAULT_ID) {
                        ToastUtil.showToast(getString(R.string.uu_please_select_game));
                        return;
                    }
                    // The area also requires a type, matching the gates in the tab listener.
                    if (mSelectTypeID == DEFAULT_ID) {
                        ToastUtil.showToast(getString(R.string.uu_please_select_type));
                        return;
                    }
                    mSelectAreaName = area_name;
                    mSelectAreaID = area_id;
                    mSelectServerID = DEFAULT_ID;
                    // Labels the area tab and moves on to the server tab, which is index 4 with a
                    // system tab or index 3 without.
                    if (isHaveSystem) {
                        changeTabName(area_name, 3);
                        mTabLayout.getTabAt(4).select();
                    } else {
                        changeTabName(area_name, 2);
                        mTabLayout.getTabAt(3).select();
                    }
                    mSelectServerID = DEFAULT_ID;
                }
                break;
            case 4:
                String server_name = (String) data.get("key_server_name");
                if (!TextUtils.isEmpty(server_name)) {
                    int server_id = Integer.valueOf((String) data.get("key_server_id"));
                    mSelectServerName = server_name;
                    mSelectServerID = server_id;
                    if (isHaveSystem) {
                        changeTabName(server_name, 4);
                    } else {
                        changeTabName(server_name, 3);
                    }
                    // The server is the last step. The bundle carries every stored selection to
                    // the commodity list. The system fields are still DEFAULT_ID and the empty
                    // name when the game has no system tab.
                    Bundle bundle = new Bundle();
                    bundle.putString("key_game_type", isSy);
                    bundle.putString("key_game_name", mSelectGameName);
                    bundle.putString("key_type_name", mSelectTypeName);
                    bundle.putString("key_system_name", mSelectSystemName);
                    bundle.putString("key_server_name", mSelectServerName);
                    bundle.putInt("key_game_id", mSelectGameID);
                    bundle.putInt("key_type_id", mSelectTypeID);
                    bundle.putInt("key_system_id", mSelectSystemID);
                    bundle.putInt("key_area_id", mSelectAreaID);
                    bundle.putInt("key_server_id", mSelectServerID);
                    IntentUtil.intent2CommodityList(_mActivity, bundle);
                }
                break;
            case 66:
                // A type chosen on the home screen. Without a game, the type label goes on tab 1
                // and the user is sent to the game tab. With a game, doGetArea rebuilds the tabs
                // and JustifySystemList routes the user onward because the flag is set.
                mTypeSelectedFormHome = true;
                String name1 = (String) data.get("key_type_name");
                int id1 = Integer.valueOf((String) data.get("key_type_id"));
                mSelectTypeName = name1;
                mSelectTypeID = id1;
                if (!TextUtils.isEmpty(name1)) {
                    if (mSelectGameID == DEFAULT_ID) {
                        changeTabName(mSelectTypeName, 1);
                        mTabLayout.getTabAt(0).select();
                        mViewPager.setCurrentItem(0);
                    } else {
                        doGetArea(mSelectGameID);
                    }
                    mSelectAreaID = DEFAULT_ID;
                    mSelectServerID = DEFAULT_ID;
                } else {
                    // An empty type name cancels the home-screen path, so later game picks reset
                    // the type again.
                    mTypeSelectedFormHome = false;
                }
                break;
            case 81: //清空重新选择
                // Restores every tab label first, while the tab list still matches buyTabList,
                // then clears all IDs and removes the system tab.
                int size=mTabLayout.getTabCount();
                for (int i = 0; i <size ; i++) {
                    changeTabName("",i);
                }
                mSelectGameID = DEFAULT_ID;
                mSelectSystemID = DEFAULT_ID;
                mSelectTypeID = DEFAULT_ID;
                mSelectAreaID = DEFAULT_ID;
                mSelectServerID = DEFAULT_ID;
                isSy = (String) data.get("key_game_type");
                if(buyTabList.contains("系统")){
                    buyTabList.remove("系统");
                }
                // The adapter is refreshed before the tabs are rebuilt. POSITION_NONE makes every
                // page be recreated for the shortened title list.
                buyPagerAdapter.notifyDataSetChanged();
                getTabListData(buyTabList);
                mViewPager.setCurrentItem(0);
                mTabLayout.getTabAt(0).select();
                gameFragment.changeGameTab(isSy);
                break;
            case 82:
                // The new game type arrives as the event message, not in the data map. The game
                // fragment may not exist yet if its page was never created.
                isSy=event.message();
                if(gameFragment!=null){
                    gameFragment.changeGameTab(isSy);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Loads the chosen game's area list. JustifySystemList uses it only to find which platforms
     * exist. A failed request is treated as an empty list, so the flow falls back to four tabs.
     */
    private void doGetArea(int selectId) {
        RequestModel model = new RequestModel();
        model.gameId = String.valueOf(selectId);
        UURequestExcutor.doGetArea(null, model, new JsonCallBack<List<ResponseModel>>() {
            @Override
            protected void onSuccess(List<ResponseModel> model) {
                // The callback can arrive after the fragment has detached. With no activity, there
                // is no UI thread to post to and nothing to update.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JustifySystemList(model);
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
                        JustifySystemList(null);
                    }
                });
            }
        });
    }
    /**
     * Builds the platform list from the area list, adding each of codes 1, 2 and 3 once, in the
     * order first seen, and ignoring 0 and other codes. For example, platforms [2, 1, 2, 0] give
     * ids [2, 1], then the -1 entry is prepended to make [-1, 2, 1], and the system tab is
     * inserted at index 1.
     */
    private void JustifySystemList(List<ResponseModel> model) {
        datas = new ArrayList<>();
        if (model != null&&model.size()>0) {
            boolean isRepeatApple=true;
            boolean isRepeatAnd=true;
            boolean isRepeatOther=true;
            for (ResponseModel system : model) {
                int id = system.platforms;
                SystemModel systemModel = new SystemModel();
                switch (id) {
                    case 0:
                        break;
                    case 1:
                        if(isRepeatApple){
                           systemModel.name = "苹果";
                           systemModel.id=1;
                           datas.add(systemModel);
                           isRepeatApple=false;
                        }
                        break;
                    case 2:
                        if(isRepeatAnd){
                            systemModel.name = "安卓";
                            systemModel.id=2;
                            datas.add(systemModel);
                            isRepeatAnd=false;
                        }
                        break;
                    case 3:
                        if(isRepeatOther){
                            systemModel.name = "其他";
                            systemModel.id=3;
                            datas.add(systemModel);
                            isRepeatOther=false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // The system title is removed before it is conditionally added back, so repeated game
        // picks never insert it twice.
        if(buyTabList.contains("系统")){
            buyTabList.remove("系统");
        }
        if (datas.size() == 0) {
            isHaveSystem = false;
        } else {
            SystemModel systemModel = new SystemModel();
            systemModel.name = "全部";
            systemModel.id=-1;
            datas.add(0, systemModel);
            buyTabList.add(1,"系统");
            isHaveSystem = true;
        }
        // Tabs and pages are rebuilt from the updated title list. After that, the game tab's label
        // is restored from mSelectGameName, because rebuilding reset all labels.
        buyPagerAdapter.notifyDataSetChanged();
        getTabListData(buyTabList);
        changeTabName(mSelectGameName,0);
        // On the home-screen path with a system tab, the type label goes on tab 2 and the system
        // tab opens. The flag stays set until event 1 uses it. Without a system tab the flag is
        // cleared, and the user jumps past the known type to the area tab (index 2).
        if (mTypeSelectedFormHome) {
            if (isHaveSystem) {
                changeTabName(mSelectTypeName, 2);
                mTabLayout.getTabAt(1).select();
            } else {
                mTypeSelectedFormHome = false;
                changeTabName(mSelectTypeName, 1);
                mTabLayout.getTabAt(2).select();
            }
        } else {
            // The normal path opens the step after the game, either the system tab or the type
            // tab. The listener's gates pass because the game fields were already set by event 0.
            mTabLayout.getTabAt(1).select();
        }

    }
    /**
     * Replaces every tab with one per title, which resets all labels to the base titles. TabLayout
     * selects the first tab added to an empty layout, which runs the listener for position 0.
     */
    public void getTabListData(List<String> datas) {
        mTabLayout.removeAllTabs();
        for (String t : datas) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(t);
            mTabLayout.addTab(tab);
        }

    }
    /**
     * An empty name restores the base title for that index from buyTabList. A position with no tab
     * is ignored.
     */
    private void changeTabName(String name, int pos) {
        TabLayout.Tab tab_title = mTabLayout.getTabAt(pos);
        if (tab_title != null) {
            if (TextUtils.isEmpty(name)) {
                tab_title.setText(buyTabList.get(pos));
            } else {
                tab_title.setText(name);
            }
        }
    }

    /**
     * Only the first game fragment the adapter creates gets "true". Every later recreation, for
     * example after notifyDataSetChanged, gets "false".
     */
    private String isFirst = "true";

    /**
     * Creates pages by title rather than position, so inserting or removing the system title at
     * index 1 changes which fragment each position holds. Each created fragment is also stored in
     * its field for the tab listener to call.
     */
    class BuyPagerAdapter extends FragmentStatePagerAdapter {

        public BuyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String title = buyTabList.get(position);
            if ("游戏名称".equals(title)) {
                gameFragment = SelectGameFragment.newInstance(getString(R.string.uu_tab_buy), isFirst, isSy);
                isFirst = "false";
                return gameFragment;
            }
            if ("系统".equals(title)) {
                systemFragment = SelectSystemFragment.newInstance(getString(R.string.uu_tab_buy));
                return systemFragment;
            }
            if ("物品名称".equals(title)) {
                typeFragment = SelectTypeFragment.newInstance(getString(R.string.uu_tab_buy));
                return typeFragment;
            }
            if ("游戏大区".equals(title)) {
                areaFragment = SelectAreaFragment.newInstance(getString(R.string.uu_tab_buy));
                return areaFragment;
            }
            if ("服务器".equals(title)) {
                serverFragment = SelectServerFragment.newInstance(getString(R.string.uu_tab_buy));
                return serverFragment;
            }
            // A title not in the set above yields no fragment.
            return null;
        }

        @Override
        public int getCount() {
            return buyTabList.size();
        }

        /**
         * POSITION_NONE marks every page as changed, so notifyDataSetChanged recreates all pages
         * and getItem reassigns the fragment fields to match the new tab layout.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onLoginSuccess(String userId) {

    }

    /**
     * Hides the history overlay on logout so the previous user's purchases are not left on screen.
     */
    @Override
    public void onLogoutSuccess() {
        mCHistoroy.setVisibility(View.GONE);
    }



}
