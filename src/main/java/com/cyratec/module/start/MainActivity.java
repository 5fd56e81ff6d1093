package com.cyratec.module.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.cyratec.R;
import com.cyratec.app.App;
import com.cyratec.base.BaseActivity;
import com.cyratec.base.BaseNavigationFragment;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.home.HomePageFragment;
import com.cyratec.module.news.GetMsgTypeModel;
import com.cyratec.module.news.NewsFragment;
import com.cyratec.module.news.OrderMsgListModel;
import com.cyratec.module.select.SelectBuyFragment;
import com.cyratec.module.select.SelectSellFragment;
import com.cyratec.module.user.UserFragment;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.listener.UpdateDownloadListener;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.OkGoHelper;
import com.cyratec.third.StorageUtil;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;
import com.cyratec.view.bottombar.BottomBar;
import com.cyratec.view.bottombar.BottomBarTab;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubInvokeCallback;
import com.zsoft.signala.hubs.IHubProxy;
import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    private BaseNavigationFragment[] mFragments;
    private BottomBar mBottomBar;

    private ImageView mIcSellImg;
    private BottomBarTab xuTabCenter;
    private BottomBarTab tabCenter;

    private final long WAIT_TIME =  2*1000;

    private final int FIRST  = 0;
    private final int SECOND = 1;
    private final int THIRD  = 2;
    private final int FOURTH = 3;
    private final int FIFTH  = 4;
    private final int MAX = 5;

    private long touchTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusBarHide(this);

        setContentView(R.layout.activity_main);

        mBottomBar = findViewById(R.id.bottom_bar);
        mIcSellImg = findViewById(R.id.ic_sell_img);

        initBottomBar();
        initFragments(savedInstanceState);
        initView();
        isOrderMsgList();
        initGetMsgType();

        EventBusUtil.register(this);

        checkUpdate(MainActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SharePHelper.getInstance().isLogin()){
            beginConnect();
        }

    }

    private static String deviceID;
    private String token;
    private void beginConnect(){
        deviceID = TextUtils.isEmpty(DeviceUtils.getAndroidID()) ? "please open wifi".equals(DeviceUtils.getMacAddress()) ? ""  :  DeviceUtils.getMacAddress() : DeviceUtils.getAndroidID();
        token = SharePHelper.getInstance().getToken();
        Map<String, String> headers = new TreeMap<>();
        headers.put("appid", "12");
        headers.put("deviceId", deviceID);
        headers.put("tokenapp", token);
        conn.getHeaders().putAll(headers);
        try {
            hub = conn.CreateHubProxy("uuAppHub");
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            Log.e("HubConnection","连接异常！");
        }
        startSignalA();
    }

    private String HUB_URL = App.getInstance().getString(R.string.server_url) + "/signalra";
    private HubConnection conn = new HubConnection(HUB_URL, this, new LongPollingTransport()) {
        @Override
        public void OnError(final Exception e) {
            Log.e("HubConnection","On error: " + e.getMessage());
        }

        @Override
        public void OnMessage(final String message) {
            Log.e("HubConnection",message);
            xuTabCenter.showRedHint(true);
            EventBusUtil.postEmpty(1347);
        }

        @Override
        public void OnStateChanged(final StateBase oldState, final StateBase newState) {
            switch (newState.getState()) {
                case Disconnected:
                    Log.e("HubConnection","未连接！");
                    beginConnect();
                    break;
                case Connected:
                    Log.e("HubConnection","连接成功!");
                    List<String> list = new ArrayList<>();
                    list.add("12");
                    list.add(deviceID);
                    list.add(token);
                    hub.Invoke("Ping", (Collection<?>) null, new HubInvokeCallback() {
                        @Override
                        public void OnResult(boolean succeeded, String response) {
                            Log.e("HubConnection", "是否成功:" + succeeded + " 返回结果:" + response);
                        }

                        @Override
                        public void OnError(Exception ex) {
                            Log.e("HubConnection", "发送信息失败！");
                        }
                    });
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // 1.先check本地网络状态是否可用
                            if (checkNetworkState()){

                                List<String> list = new ArrayList<>();
                                list.add("12");
                                list.add(deviceID);
                                list.add(token);
                                hub.Invoke("Ping", (Collection<?>) null, new HubInvokeCallback() {
                                    @Override
                                    public void OnResult(boolean succeeded, String response) {
                                        Log.e("HubConnection", "是否成功:" + succeeded + " 返回结果:" + response);
                                    }

                                    @Override
                                    public void OnError(Exception ex) {
                                        Log.e("HubConnection", "发送信息失败！");
                                    }
                                });
                            }

                        }
                    },1000L,10000L );

                    break;
                case Connecting:
                    Log.e("HubConnection","正在连接!");

                    break;
                case Reconnecting:
                    Log.e("HubConnection","重新连接！");
                    break;
                case Disconnecting:
                    Log.e("HubConnection","断开连接！");
                    break;
            }
        }


    };
    private IHubProxy hub = null;
    public void startSignalA(){
        if (conn != null){
            conn.Start();
        }
    }

    public void stopSignalA(){
        if (conn != null){
            conn.Stop();
        }
    }

    private void initView() {
        mIcSellImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomBar.setCurrentItem(THIRD);
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }
    /**
     *  检查网络状态
     */
    private boolean checkNetworkState() {
        boolean flag = false;
        //得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //去进行判断网络是否连接
        if (manager.getActiveNetworkInfo() != null) {
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }
    @Override
    public void onBackPressedSupport() {
        if (System.currentTimeMillis() - touchTime < WAIT_TIME){
            super.onBackPressedSupport();
        }else {
            touchTime = System.currentTimeMillis();
            ToastUtil.showToast("再按退出");
        }
    }

    /**
     *  是否有未读消息
     */
    public void isOrderMsgList() {
        String url = "?pageIndex=1&pageSize=10";
        UURequestExcutor.doOrderMsgList(null, url, new JsonCallBack<OrderMsgListModel>() {
            @Override
            protected void onSuccess(OrderMsgListModel model) {
                if (model!=null){
                    if (model.list != null && !model.list.isEmpty() && model.list.size() != 0){
                        for (int i = 0; i <model.list.size(); i++) {
                            if (model.list.get(i).msgNum != 0) {
                                xuTabCenter.showRedHint(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<OrderMsgListModel> response) {
                super.onError(response);
            }
        });

    }

    /**
     *  获取消息类型，有未读时显示红点
     */
    private void initGetMsgType() {
        UURequestExcutor.doGetMsgType(null,new JsonCallBack<List<GetMsgTypeModel>>(){
            @Override
            protected void onSuccess(List<GetMsgTypeModel> model) {
                if (model!=null && !model.isEmpty()){
                    if (model.size() != 0){
                        for (int i = 0; i < model.size(); i++) {
                            if (model.get(i).num != 0){
                                xuTabCenter.showRedHint(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<List<GetMsgTypeModel>> response) {
                super.onError(response);
            }
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        switch (event.tag()) {
            case 24:
                tabCenter.showRedHint(true);
                break;
            case 25:
                tabCenter.showRedHint(false);
                break;
            case -1:
                mBottomBar.setCurrentItem(FIRST);
                break;
            case -2:
                // 跳转
                mBottomBar.setCurrentItem(SECOND);
                break;
            case -4:
                // 跳转
                mBottomBar.setCurrentItem(FIFTH);
                break;
            case -3:
                // 跳转
                mBottomBar.setCurrentItem(THIRD);
                break;
            case -85:
                mBottomBar.setCurrentItem(FOURTH);
                break;
            case 1331:
                xuTabCenter.showRedHint(true);
                break;
            case 1315:
                xuTabCenter.showRedHint(false);
                break;
            default:
                break;
        }
    }

    /**
     * 检测更新
     *
     * @param activity act
     */
    private void checkUpdate(final Activity activity) {
        UURequestExcutor.doCheckUpdate("app-update", new JsonCallBack<ResponseModel>(true) {
            @Override
            protected void onSuccess(ResponseModel model) {
                    if(model != null && model.android != null){
                        ResponseModel UpdateModel = model.android;
                    try {
                        // 远程版本
                        Integer updateVersion = Integer.valueOf(UpdateModel.version);
                        // 本地版本
                        int nativeVersion = AppUtils.getAppVersionCode();
                        // 本地版本不低于远程
                        if (nativeVersion >= updateVersion) {
                            Log.e("nativeVersion", "" + nativeVersion);
                        } else {
                            // 是否有存储权限
                            if (!StorageUtil.hasPermission(MainActivity.this)) {
                                StorageUtil.requestPermission(MainActivity.this);
                            }
                            // 需要升级
                            new MaterialDialog.Builder(activity)
                                    .title(R.string.uu_upgrade_tip)
                                    .content(UpdateModel.msg)
                                    .positiveText(R.string.uu_upgrade_now)
                                    .negativeText(UpdateModel.forcedUpdate ? "" : getString(R.string.uu_consider_later))
                                    .negativeColor(0xFF757575)
                                    .cancelable(!UpdateModel.forcedUpdate)
                                    .canceledOnTouchOutside(false)
                                    .autoDismiss(false)
                                    .onPositive((dialog, which) -> {
                                        if (!StorageUtil.hasPermission(activity)) {
                                            ToastUtil.showToast(getString(R.string.uu_please_sdcard_permission));
                                            StorageUtil.requestPermission(activity);
                                            return;
                                        }
                                        dialog.dismiss();
                                        // 弹出下载页面
                                        if (!TextUtils.isEmpty(UpdateModel.apkUrl)) {

                                            showUpdateProgressDialog(activity, UpdateModel.version, UpdateModel.apkUrl, UpdateModel.forcedUpdate);
                                            Log.e("",UpdateModel.apkUrl);
                                        }
                                    })
                                    .onNegative((dialog, which) -> {
                                        dialog.dismiss();
                                    })
                                    .build().show();

                        }
                    } catch (NumberFormatException e) {
                        // 版本号无法解析时不提示更新
                    }
                }
            }
        });

    }
    /**
     * 显示更新、下载Dialog
     *
     * @param activity act
     * @param appVersion 版本
     * @param appuri  下载地址
     * @param forceUpdate 是否强制
     */
    private static void showUpdateProgressDialog(final Activity activity, final String appVersion, String appuri, final boolean forceUpdate) {
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(R.string.uu_upgrade_loading)
                .titleGravity(GravityEnum.START)
                .customView(R.layout.dialog_update_progress, false)
                .cancelable(!forceUpdate)
                .autoDismiss(!forceUpdate)
                .canceledOnTouchOutside(false)
                .build();
        dialog.show();

        ProgressBar mProgressBar = (ProgressBar) dialog.findViewById(R.id.pb_update);
        final Button mBtInstallUpdate = (Button) dialog.findViewById(R.id.bt_install_update);
        final Button mBtContinue = (Button) dialog.findViewById(R.id.bt_continue);
        final TextView mTv_size = (TextView) dialog.findViewById(R.id.tv_size);
        mProgressBar.setMax(10000);

        // UpdateDownloadListener 下载回调
        final UpdateDownloadListener listener = new UpdateDownloadListener(appVersion, mProgressBar, mBtInstallUpdate, mTv_size);

        DownloadTask task = OkDownload.getInstance().getTask(appVersion);
        if (task != null) {
            task.remove(true);
        }
        OkDownload.request(appVersion, OkGo.<File>get(appuri))
            .save()
            .register(listener)
            .folder(OkGoHelper.DOWNLOAD_PATH + "update" + File.separator)
            .fileName("uu898_" + appVersion + ".apk")
            .start();
        dialog.setOnDismissListener(di -> {
                    DownloadTask downloadTask = OkDownload.getInstance().getTask(appVersion);
                    if (downloadTask != null) {
                        downloadTask.remove(true);
                    }
                }
        );
        listener.setOnErrorListener(error -> {
            if (error != null) {
                String errorTips = error.getMessage();
                if (errorTips != null && errorTips.contains("breakpoint")) {
                    mBtContinue.setVisibility(View.VISIBLE);
                    mBtContinue.setText("读写文件异常");
                } else {
                    mBtContinue.setVisibility(View.GONE);
                    ToastUtil.showToast(error.getMessage());
                }
            }
            dialog.setCancelable(true);
            DownloadTask downloadTask = OkDownload.getInstance().getTask(appVersion);
            if (downloadTask != null) {
                downloadTask.remove(true);
            }

        });
    }

    /**
     * 状态栏透明化
     * @param activity act
     */
    public static void statusBarHide(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        mFragments = new BaseNavigationFragment[MAX];
        if (savedInstanceState == null) {
            mFragments[FIRST] = HomePageFragment.newInstance();
            mFragments[SECOND] = SelectBuyFragment.newInstance();
            mFragments[THIRD] = SelectSellFragment.newInstance();
            mFragments[FOURTH] = NewsFragment.newInstance();
            mFragments[FIFTH] = UserFragment.newInstance();
            loadMultipleRootFragment(R.id.c_content, FIRST,
                mFragments[FIRST],
                mFragments[SECOND],
                mFragments[THIRD],
                mFragments[FOURTH],
                mFragments[FIFTH]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            // 这里我们需要拿到mFragments的引用,也可以通过getSupportFragmentManager.getFragments()自行进行判断查找(效率更高些),用下面的方法查找更方便些
            mFragments[FIRST] = findFragment(HomePageFragment.class);
            mFragments[SECOND] = findFragment(SelectBuyFragment.class);
            mFragments[THIRD] = findFragment(SelectSellFragment.class);
            mFragments[FOURTH] = findFragment(NewsFragment.class);
            mFragments[FIFTH] = findFragment(UserFragment.class);
        }
    }

    private void initBottomBar() {
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected, getResources().getString(R.string.uu_tab_home)));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.ic_tab_buy, R.drawable.ic_tab_buy_selected, getResources().getString(R.string.uu_tab_buy)));
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.ic_tab_sell2, R.drawable.ic_tab_sell2, getResources().getString(R.string.uu_tab_sell)));
        xuTabCenter = new BottomBarTab(this, R.drawable.ic_xu, R.drawable.ic_xu_selected, getResources().getString(R.string.uu_tab_xu));
        mBottomBar.addItem(xuTabCenter);
        tabCenter = new BottomBarTab(this, R.drawable.ic_tab_center, R.drawable.ic_tab_center_selected, getResources().getString(R.string.uu_tab_center));
        mBottomBar.addItem(tabCenter);

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                mFragments[position].onTabSelected();
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                mFragments[position].onTabReselected();
            }
        });
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        stopSignalA();
        EventBusUtil.unRegister(this);
    }
}
