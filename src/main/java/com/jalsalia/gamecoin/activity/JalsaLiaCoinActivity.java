/*
 * Home tab screen of the game-trading app. It shows a rotating banner pager, a grid of hot games,
 * shortcut tiles for buying, selling, recharge, order lookup and search, and either a login button
 * or a masked user id. onCreate builds the views once. onResume refreshes them each time the
 * screen returns: it restores the bound account from preferences and starts AsyncTasks for hot
 * games, user info and the unread-message count, whose onPostExecute methods update views on the
 * main thread, and it falls back to cached JSON in preferences when offline. Banner paging runs on
 * a scheduled background thread, started in onStart and shut down in onStop, which posts to a
 * main-thread Handler, and touch scrolling pauses it through shared flags. The chosen game,
 * account and session state is kept in static fields of Contants that other screens also read.
 */
package com.jalsalia.gamecoin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.cyratec.zxing.activity.MipcaActivityCapture;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.BaseTabActivity;
import com.jalsalia.acticity.ExitApplication;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.entity.SettingsBannerEntity;
import com.jalsalia.entity.SettingsEntity;
import com.jalsalia.gamecoin.entity.AreaEntry;
import com.jalsalia.gamecoin.entity.GameEntry;
import com.jalsalia.gamecoin.entity.KindEntry;
import com.jalsalia.gamecoin.entity.OrderEntry;
import com.jalsalia.gamecoin.entity.ServerEntry;
import com.jalsalia.gamecoin.entity.TradeEntry;
import com.jalsalia.gesturelock.CreateGesturePasswordActivity;
import com.jalsalia.gesturelock.UnlockGesturePasswordActivity;
import com.jalsalia.recharge.activity.UU898RechargeActivity;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OrderInquireActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.activity.UU898SelfMessageActivity;
import com.jalsalia.self.activity.WannaSellActivity;
import com.jalsalia.self.entity.UserEntity;
import com.jalsalia.task.GetSettingsTask;
import com.jalsalia.utils.AsyncImageTask;
import com.jalsalia.utils.CheckNet;
import com.jalsalia.utils.DateUtil;
import com.jalsalia.utils.GetCheckTask;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.LoadProgressDialog;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.MyGridView;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;
import com.jalsalia.utils.SharedSaveUtil;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.BadgeView;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;
import com.jalsalia.view.ScrollViewExtend;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Acts as the click listener for every shortcut tile registered in initMainView. Its own grid item
 * listener is replaced there, so grid taps go to the anonymous listener instead.
 */
public class JalsaLiaCoinActivity extends BaseTabActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static int loading_process;

    /*引导*/
    private LinearLayout layout_advs;
    private ViewPager layout_adv_title;
    /**
     * One dot view per banner page, rebuilt by showBanner. Its size is also the page count that
     * ScrollTask wraps around, so it has to match the adapter's page count.
     */
    private List<View> ads_dots = null;//广告小圆点
    /**
     * Page index shared by two threads: the scroll thread advances it, the page listener on the
     * main thread sets it when a page is selected, and the Handler moves the pager to it.
     */
    private int currentItem = 0;//当前页面
    /**
     * Cleared by onPageScrolled and set again by onPageScrollStateChanged, so a timer tick that
     * falls during a drag or page animation skips advancing.
     */
    private boolean isAutoScroll = true;//控制自动滚动
    /**
     * One-shot flag: the first tick that finds auto scroll off turns it back on and clears this
     * flag. After that, such ticks do nothing.
     */
    private boolean isStartScroll = true;
    /**
     * Created fresh in each onStart and shut down in onStop, so the banner advances only while the
     * screen is visible.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Unread message count from the last GetMessageNumberTask. The message menu item is rebuilt
     * with it each time the menu opens.
     */
    private int msgNums = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            layout_adv_title.setCurrentItem(currentItem);//更新ImageView
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uu898_gc_activity01);
        ExitApplication.getInstance().addActivity(this);
        // Starts empty so the scroll task sees zero dots and does nothing until showBanner fills
        // the list.
        ads_dots = new ArrayList<View>();


        // isStart is a process-wide flag, so this block runs only for the first home screen
        // created in the process. It starts GetCheckTask, zeroes the saved lastUnlockTime and, for
        // a logged-in user, clears pending push messages and updates the shortcut.
        if (!MobileApplication.isStart) {
            new GetCheckTask(this, false).execute();
            MobileApplication.isStart = true;

            SharedPreferencesUtil.getInstance(this).setValue("lastUnlockTime", 0);

            if (MobileApplication.getInstance().isLogin) {
                MobileApplication.getInstance().pushMsg.clear();
                MobileApplication.getInstance().updateShortCut(false);
            }
        }

        initMainView();
        // The popup starts with a zero count on the message item. GetMessageNumberTask and the
        // message button later rebuild it with the real count.
        popMenu = new PopMenu(this);
        menus = new ArrayList<PopMenuBean>();
        menus.add(new PopMenuBean(R.drawable.email2, "消息中心", 0));
        menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询", 0));
        popMenu.addItems(menus);
        popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before acting so the popup is not left over the screen that clickPop
                // opens.
                popMenu.dismiss();
                clickPop(position);
            }
        });
    }

    /**
     * Position 0 is the message-centre item. It needs a login and otherwise opens OtherActivity
     * with selfstate 1, like the other login paths here. Any other position starts the
     * customer-service chat through XNUtil.
     */
    private void clickPop(int action) {
        switch (action) {
            case 0: {
                if (!((MobileApplication) getApplication()).isLogin) {
                    startActivity(new Intent(JalsaLiaCoinActivity.this, OtherActivity.class)
                            .putExtra("selfstate", 1));
                } else {
                    startActivity(new Intent(this, UU898SelfMessageActivity.class));
                }
                MobclickAgent.onEvent(this, "homeMessageEvent");
            }
            break;
            default:
                XNUtil.startSimpleChat(JalsaLiaCoinActivity.this, 0);
                break;
        }
    }

    /**
     * Binds every view and wires the click listeners to this activity. It also sets up the
     * hot-game grid, both badges and the banner pager, sizes the banner and finally shows it.
     */
    @Override
    public void initMainView() {
        super.initMainView();
        gv_game_hot = (MyGridView) findViewById(R.id.gv_game_hot);

        ll_game = (LinearLayout) findViewById(R.id.ll_game);
        ll_game.setOnClickListener(this);
        ll_recharge = (LinearLayout) findViewById(R.id.ll_recharge);
        ll_recharge.setOnClickListener(this);

        text_userID = (TextView) findViewById(R.id.text_userID);
        imgCode = (ImageView) findViewById(R.id.code);
        imgCode.setOnClickListener(this);

        ll_orderSearch = (LinearLayout) findViewById(R.id.ll_orderSearch);
        ll_orderSearch.setOnClickListener(this);
        ll_gameSearch = (LinearLayout) findViewById(R.id.ll_gameSearch);
        ll_gameSearch.setOnClickListener(this);
        ll_Recharge = (LinearLayout) findViewById(R.id.ll_Recharge);
        ll_Recharge.setOnClickListener(this);
        ll_Lottery = (LinearLayout) findViewById(R.id.ll_Lottery);
        ll_Lottery.setOnClickListener(this);
        ll_RechargeData = (LinearLayout) findViewById(R.id.ll_recharge_data);
        ll_RechargeData.setOnClickListener(this);
        ll_JiFen = (LinearLayout) findViewById(R.id.ll_JiFen);
        ll_JiFen.setOnClickListener(this);

        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        img_uu898 = (ImageView) findViewById(R.id.img_uu898);

        myScrollview = (ScrollViewExtend) findViewById(R.id.myScrollview);
        ll_userID = (LinearLayout) findViewById(R.id.ll_userID);
        ll_userID.setOnClickListener(this);
        text001 = (TextView) findViewById(R.id.text001);
        tv_reminder = (TextView) findViewById(R.id.tv_reminder);
        // The last search location doubles as the text on the search tile. A blank stored value
        // falls back to the default prompt.
        String tempHistoryLocation = SharedPreferencesUtil.getInstance(this).getValue("LastHistoryLocation", "搜索游戏");
        if (tempHistoryLocation != null && tempHistoryLocation.trim().equals("")) {
            tempHistoryLocation = "搜索游戏";
        }
        tv_reminder.setText(tempHistoryLocation);

        gv_game_hot.setOnItemClickListener(this);
        lstHotGame = new ArrayList<GameEntry>();
        // The adapter holds the same list object as lstHotGame. Later loads clear and refill
        // gameHotAdapter.arraylist in place and then notify the grid.
        gameHotAdapter = new Adapter_GameHot(JalsaLiaCoinActivity.this, lstHotGame);
        gv_game_hot.setAdapter(gameHotAdapter);

        // This listener replaces the activity's own onItemClick set just above, so grid taps land
        // here.
        gv_game_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //友盟统计
                HashMap<String, String> map = new HashMap<String, String>();
                // Reads the tapped entry straight from the adapter list, because getItem returns
                // only the position.
                map.put("type", gameHotAdapter.arraylist.get(position).getName());
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeHotGameEvent", map);
                //end
                Contants.gameEntry = gameHotAdapter.arraylist.get(position);
                Intent intent = new Intent();
                intent.setClass(JalsaLiaCoinActivity.this, GCActivity.class);
                intent.putExtra("gameType", "gameHot");
                intent.putExtra(Contants.keyword, "");
                startActivity(intent);
                // With no logged-in id, the history is saved under the placeholder id local,
                // matching what onResume sets for logged-out users.
                if (Contants._userid.equals("")) {
                    Contants._userid = "local";
                }
                SharedSaveUtil.saveShared(JalsaLiaCoinActivity.this);

            }
        });

        img_message = (ImageView) findViewById(R.id.img_message);
        img_message.setOnClickListener(this);
        // Badge on the message button for the unread count. GetMessageNumberTask sets its text and
        // shows or hides it.
        badgeView = new BadgeView(this, img_message);
        badgeView.setTextColor(Color.WHITE);
        Drawable drawable = getResources().getDrawable(R.drawable.message_dot);
        badgeView.setBackgroundDrawable(drawable);
        badgeView.setTextSize(8);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgePosition(2);

        // A second badge on the order-lookup tile, styled like the first but anchored at another
        // badge position.
        badgeView1 = new BadgeView(this, ll_Lottery);
        badgeView1.setTextColor(Color.WHITE);
        Drawable drawable1 = getResources().getDrawable(R.drawable.message_dot);
        badgeView1.setBackgroundDrawable(drawable1);
        badgeView1.setTextSize(8);
        badgeView1.setGravity(Gravity.CENTER);
        badgeView1.setBadgePosition(1);


        layout_advs = (LinearLayout) findViewById(R.id.layout_advs);
        layout_adv_title = (ViewPager) findViewById(R.id.layout_adv_title);
        // The listener keeps the dots and currentItem in step with manual swipes and pauses auto
        // scroll while pages move.
        layout_adv_title.setOnPageChangeListener(new MyPageChangeListener());


        SpannableString spannableString = new SpannableString("shop.example");
        spannableString.setSpan(new AbsoluteSizeSpan(50), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        layBanner = (FrameLayout) findViewById(R.id.layout_banner);

        //设置banner比例200:470
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);  //首先获取窗口信息
        int screenWidth = dm.widthPixels;   //获取了宽
        // Height is the width scaled by 200/470, multiplied before dividing so integer division
        // loses less. A 1080-pixel-wide screen gives 216000 / 470 = 459 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, 200 * screenWidth / 470);
        layBanner.setLayoutParams(params);
        showBannerWithCheck();
    }

    /**
     * Shows the banner from cached settings at once, then again after a fresh settings download
     * when the network is up.
     */
    private void showBannerWithCheck() {
        // Cached settings JSON from preferences is parsed first so a banner can be shown
        // immediately, even offline.
        Contants.settings = new Gson().fromJson(SharedPreferencesUtil.getInstance(this).
                getValue("settings", ""), SettingsEntity.class);
        showBanner();
        if (CheckNet.isConnect(this))//网络连接正常
        {
            // When online, GetSettingsTask runs and, after its own onPostExecute, showBanner runs
            // again. That rebuilds the pager from whatever Contants.settings holds by then.
            new GetSettingsTask(this) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);

                    showBanner();
                }
            }.execute();
        }
    }

    /**
     * Builds a new pager adapter and a matching row of dots with the first dot focused. Earlier
     * dots are removed, so ads_dots.size() equals the page count.
     */
    private void showBanner() {
        if (Contants.settings != null && Contants.settings.getBanner() != null) {
            List<SettingsBannerEntity> banners = Contants.settings.getBanner();
            AdvsPagerAdapter pagerAdapter = new AdvsPagerAdapter(this, banners);
            layout_adv_title.setAdapter(pagerAdapter);
            // A new list rather than one cleared in place, so the scroll task and page listener
            // switch to the new dots as a whole.
            ads_dots = new ArrayList<View>();
            layout_advs.removeAllViews();
            for (int i = 0; i < banners.size(); i++) {
                LinearLayout view_dot = (LinearLayout) getLayoutInflater().inflate(R.layout.ads_dots, null);
                View v_dot = view_dot.findViewById(R.id.v_dot);
                if (i == 0) {
                    v_dot.setBackgroundResource(R.drawable.dot_focused);
                } else {
                    v_dot.setBackgroundResource(R.drawable.dot_normal);
                }
                layout_advs.addView(view_dot);
                ads_dots.add(v_dot);
            }
        } else {
            // With no server banners, two built-in drawables are used. Their resource ids are
            // stored as decimal strings in the image field, and AdvsPagerAdapter parses them back
            // with Integer.parseInt.
            List<SettingsBannerEntity> banners = new ArrayList<SettingsBannerEntity>();

            SettingsBannerEntity ban1 = new SettingsBannerEntity();
            ban1.setImage(R.drawable.adv2 + "");

            SettingsBannerEntity ban2 = new SettingsBannerEntity();
            ban2.setImage(R.drawable.adv3 + "");

            banners.add(ban1);
            banners.add(ban2);
            AdvsPagerAdapter pagerAdapter = new AdvsPagerAdapter(this, banners);
            layout_adv_title.setAdapter(pagerAdapter);
            ads_dots = new ArrayList<View>();
            layout_advs.removeAllViews();
            for (int i = 0; i < banners.size(); i++) {
                LinearLayout view_dot = (LinearLayout) getLayoutInflater().inflate(R.layout.ads_dots, null);
                View v_dot = view_dot.findViewById(R.id.v_dot);
                if (i == 0) {
                    v_dot.setBackgroundResource(R.drawable.dot_focused);
                } else {
                    v_dot.setBackgroundResource(R.drawable.dot_normal);
                }
                layout_advs.addView(view_dot);
                ads_dots.add(v_dot);
            }
        }

    }

    /**
     * Runs on every return to the screen. It refreshes hot games, the login state, user info, the
     * unread count and the search hint, and handles a pending sell request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears the game-trading selection held in Contants before the screen is rebuilt.
        Contants.resetGC();
        Logs.debug("清除数据");
        // Logged-out users get the plain message icon and no unread badge.
        if (!((MobileApplication) getApplication()).isLogin) {
            img_message.setImageResource(R.drawable.gengduo);
            badgeView.setVisibility(View.GONE);
        }

        // Taking focus from the grid and giving it to the scroll view keeps the grid from holding
        // focus when the page comes back.
        gv_game_hot.setFocusable(false);
        myScrollview.setFocusable(true);
        myScrollview.setFocusableInTouchMode(true);
        myScrollview.requestFocus();
        if (CheckNet.isConnect(this))//网络连接正常
        {
            // Hot games are fetched whenever the list holds anything other than four entries. An
            // empty list on the first visit triggers a fetch, and a list of four is reused on
            // later visits.
            if (gameHotAdapter.arraylist != null && gameHotAdapter.arraylist.size() != 4) {
                new GetGameListTask().execute();//获取热门游戏列表
            }
        } else {
            // Offline, the last hotGame JSON saved by GetGameListTask is shown instead. A missing
            // or empty cache leaves the grid as it was.
            Gson gson = new Gson();
            ArrayList<GameEntry> entry = gson.fromJson(SharedPreferencesUtil.getInstance(this).getValue("hotGame", ""),
                    new TypeToken<List<GameEntry>>() {
                    }.getType());
            if (entry != null && entry.size() > 0) {
                Logs.debug("size():" + entry.size());
                gameHotAdapter.arraylist.clear();
                for (int i = 0; i < entry.size(); i++) {
                    gameHotAdapter.arraylist.add(entry.get(i));
                }
                gameHotAdapter.notifyDataSetChanged();
            }
        }

        // A saved session id means a login happened before. BandUser is an index into the saved
        // "Order" list and chooses whose SSID is used; outside that list's size, as -1 when no
        // account is bound, the login button is shown.
        if (!SharedPreferencesUtil.getInstance(this).getValue(Contants.KEY_SSID, "").equals("")) {
            // A stored BandUser that is not an integer makes parseInt throw here.
            Contants.BandUser = Integer.parseInt(SharedPreferencesUtil.getInstance(this).getValue("BandUser", "-1"));
            ArrayList<OrderEntry> list = new Gson().fromJson(SharedPreferencesUtil.getInstance(this).getValue("Order", null),
                    new TypeToken<ArrayList<OrderEntry>>() {
                    }.getType());
            if (Contants.BandUser >= 0 && list != null && Contants.BandUser < list.size()) {
                Contants.SSID = list.get(Contants.BandUser).getSsid();
                Logs.debug("JalsaLia0:" + Contants.SSID);
                // The unread count is requested whether or not the network check below passes.
                new GetMessageNumberTask().execute("");
                if (CheckNet.isConnect(this))//网络连接正常
                {

                    new GetUserInfoTask().execute("");//获取用户信息
                } else {
                    // Offline, the id comes from the saved order list. It is first written in full
                    // and then replaced by the masked form built below.
                    text_userID.setText(list.get(Contants.BandUser).getUserid());
                    String UserID = "";
                    Contants._userid = list.get(Contants.BandUser).getUserid();
                    // Masking keeps the first two and last two characters, so abcdef becomes
                    // ab***ef. Ids shorter than four characters leave the label empty.
                    if (Contants._userid != null && Contants._userid.length() >= 4) {
                        UserID = new StringBuilder(Contants._userid.substring(0, 2))
                                .append("***")
                                .append(Contants._userid.substring(Contants._userid.length() - 2, Contants._userid.length()))
                                .toString();
                    }
                    text_userID.setText(UserID);
                }
                btn_login.setVisibility(View.GONE);
                ll_userID.setVisibility(View.VISIBLE);

            } else {
                btn_login.setVisibility(View.VISIBLE);
                ll_userID.setVisibility(View.GONE);
                // Without a bound account, history keys fall back to the local prefix.
                Contants._userid = "local";
            }
        } else {
            btn_login.setVisibility(View.VISIBLE);
            ll_userID.setVisibility(View.GONE);
            Contants._userid = "local";

        }
        // One-shot request set elsewhere. The flag is cleared before the sell tile is clicked, so
        // the request fires once each time it is set.
        if (Contants.IsPerfirmPublish) {
            Contants.IsPerfirmPublish = false;
            ll_recharge.performClick();
        }

        // Re-read on each resume because a search on another screen may have stored a new
        // location.
        String tempHistoryLocation = SharedPreferencesUtil.getInstance(this).getValue("LastHistoryLocation", "搜索游戏");
        if (tempHistoryLocation != null && tempHistoryLocation.trim().equals("")) {
            tempHistoryLocation = "搜索游戏";
        }
        tv_reminder.setText(tempHistoryLocation);

    }

    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so a second
     * call undoes the first.
     */
    public void displayInput() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Hides the soft keyboard, using the window token of the currently focused view.
     */
    public void dismissInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Fetches the logged-in user's profile with the current Contants.SSID. It shows the masked id
     * and saves the profile fields in preferences for other screens.
     */
    class GetUserInfoTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String back) {
            super.onPostExecute(back);
            try {
                // A null result from a failed request makes URLDecoder.decode throw. The catch
                // below then drops the update and leaves the label as it was.
                back = URLDecoder.decode(back, "UTF-8");
                Logs.debug("获取用户信息 ：" + back);
                Gson gson = new Gson();

                // The profile is the data field of the shared response envelope, turned back into
                // text with toString and parsed into UserEntity.
                UserEntity entry = gson.fromJson(GsonHelper.getBaseEntity(back).getData().toString(), UserEntity.class);

                if (entry != null) {
                    Logs.debug(entry.get_account());
                    Contants._accountname = entry.get_accountname();
                    String UserID = "";
                    // Same two-plus-two masking as the offline branch of onResume: a
                    // four-character id such as abcd shows as ab***cd.
                    if (entry.get_userid().length() >= 4) {
                        UserID = new StringBuilder(entry.get_userid().substring(0, 2))
                                .append("***")
                                .append(entry.get_userid().substring(entry.get_userid().length() - 2, entry.get_userid().length()))
                                .toString();
                    }
                    text_userID.setText(UserID);
                    Contants._userid = entry.get_userid();
                    // The session id, a login timestamp from DateUtil and the profile fields are
                    // saved together so later launches and other screens can read them.
                    SharedPreferencesUtil.getInstance(JalsaLiaCoinActivity.this).setValue(Contants.KEY_SSID, Contants.SSID);
                    SharedPreferencesUtil.getInstance(JalsaLiaCoinActivity.this).setValue(Contants.KEY_TIME, DateUtil.getTimeMillis(null));
                    SharedPreferencesUtil.getInstance(JalsaLiaCoinActivity.this).setValue(Contants.KEY_UID, entry.get_accountname());
                    SharedPreferencesUtil.getInstance(JalsaLiaCoinActivity.this).setValue(Contants.KEY_USERID, entry.get_userid());
                    SharedPreferencesUtil.getInstance(JalsaLiaCoinActivity.this).setValue(Contants.KEY_MONEY, entry.get_money());
                    SharedPreferencesUtil.getInstance(JalsaLiaCoinActivity.this).setValue(Contants.KEY_JIFEN, entry.get_conjifen());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        protected String doInBackground(String... arg0) {
            String result = null;
            try {
                RestClient restClient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> mData = new HashMap<String, String>();
                mData.put(Contants.SSID_KEY, Contants.SSID);
                String json = RequestJson.transJson("app", "App0002", null, null, mData);
                Logs.debug(json);
                restClient.AddParam("UU898_APP", json);
                restClient.Execute(RestClient.RequestMethod.POST);
                result = restClient.getResponse();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Loads the hot-game list for the grid and caches its raw JSON under hotGame for offline use.
     */
    class GetGameListTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String back) {
            super.onPostExecute(back);
            try {
                back = URLDecoder.decode(back, "UTF-8");
                Logs.debug(back);
                Gson gson = new Gson();

                // The cache is written before parsing, so it holds the last data field received
                // even when that parses to an empty list.
                SharedPreferencesUtil.getInstance(JalsaLiaCoinActivity.this).setValue("hotGame",
                        GsonHelper.getBaseEntity(back).getData().toString());

                ArrayList<GameEntry> entry = gson.fromJson(GsonHelper.getBaseEntity(back).getData().toString(),
                        new TypeToken<List<GameEntry>>() {
                        }.getType());

                // An empty or missing list leaves the grid unchanged rather than clearing it.
                if (entry != null && entry.size() > 0) {
                    Logs.debug("size():" + entry.size());
                    gameHotAdapter.arraylist.clear();
                    for (int i = 0; i < entry.size(); i++) {
                        gameHotAdapter.arraylist.add(entry.get(i));
                    }
                    gameHotAdapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        protected String doInBackground(String... arg0) {
            String result = null;
            try {
                RestClient restClient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> mData = new HashMap<String, String>();
                mData.put(Contants.SSID_KEY, Contants.SSID);
                // ishot is sent as 1 together with the session id.
                mData.put("ishot", "1");
                String json = RequestJson.transJson("app", "app0003", null, null, mData);
                Logs.debug(json);
                restClient.AddParam("uu898_app", json);
                restClient.Execute(RestClient.RequestMethod.POST);
                result = restClient.getResponse();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;

        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.ll_userID: {
                // Selects the third tab of the host activity's radio group before going through
                // the gesture lock.
                RadioButton btn1 = (RadioButton) UU898Activity.radioGroup.getChildAt(2);
                btn1.setChecked(true);

                ((MobileApplication) getApplication()).isOuttime();
                UU898Activity.isSelfCheck = true;
                // An existing gesture pattern has to be unlocked; otherwise any partial lock is
                // cleared and a new pattern is created. Both screens receive checkType owninfo.
                if (MobileApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
                    intent = new Intent();
                    intent.setClass(JalsaLiaCoinActivity.this, UnlockGesturePasswordActivity.class);
                    intent.putExtra("checkType", "owninfo");
                    startActivity(intent);
                } else {
                    MobileApplication.getInstance().getLockPatternUtils().clearLock();
                    intent = new Intent();
                    intent.setClass(JalsaLiaCoinActivity.this, CreateGesturePasswordActivity.class);
                    intent.putExtra("checkType", "owninfo");
                    startActivity(intent);
                }

                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeMyUUEvent");
            }
            break;
            case R.id.btn_login: {
                startActivity(new Intent(JalsaLiaCoinActivity.this, OtherActivity.class).putExtra("selfstate", 1));
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeLoginEvent");

            }
            break;
            case R.id.img_message: {
                // The menu is rebuilt on each open with the latest msgNums so the count on the
                // message item is current.
                popMenu.removeAllItems();
                menus.clear();
                menus.add(new PopMenuBean(R.drawable.email2, "消息中心", msgNums));
                menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询", 0));
                popMenu.addItems(menus);
                popMenu.showAsDropDown(v);
            }
            break;
            case R.id.code: {
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeCodeEvent");
                intent = new Intent();
                intent.setClass(JalsaLiaCoinActivity.this, MipcaActivityCapture.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing scanner activity in the task to the
                // top, finishing any activities above it, instead of stacking another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;
            case R.id.ll_game: {
                startActivity(new Intent(JalsaLiaCoinActivity.this, GCActivity.class));
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeGamePurchasEvent");
            }
            break;
            case R.id.ll_recharge: {
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeSellEvent");
                // Selling needs a login. A logged-in user goes through CheckPayPwdTask, which
                // picks the next screen from the server reply.
                if (!((MobileApplication) getApplication()).isLogin) {
                    startActivity(new Intent(JalsaLiaCoinActivity.this, OtherActivity.class).putExtra("selfstate", 1));
                } else {
                    new CheckPayPwdTask().execute();
                }
            }
            break;
            case R.id.ll_gameSearch: {
                intent = new Intent(this, GCActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeSearchEvent");
            }
            break;
            case R.id.ll_Lottery: {
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeSearchOrderEvent");
                // Logged-in users open the order inquiry with selectType App0018. Others go to the
                // login screen with checkType phoneCharge and selfstate 1.
                if (((MobileApplication) getApplication()).isLogin) {
                    startActivity(new Intent(JalsaLiaCoinActivity.this, OrderInquireActivity.class).putExtra("selectType", "App0018"));
                } else {
                    startActivity(new Intent(JalsaLiaCoinActivity.this, OtherActivity.class)
                            .putExtra("checkType", "phoneCharge")
                            .putExtra("selfstate", 1));
                }
            }
            break;
            case R.id.ll_Recharge: {
                intent = new Intent(this, UU898RechargeActivity.class);
                intent.putExtra("position", "first");
                startActivity(intent);
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeCardPurchasEvent");
            }
            break;
            case R.id.ll_JiFen:
                Toast.makeText(this, "积分商城正在抢修，敬请期待…", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_orderSearch: {
                // History keys are prefixed with the current user id, so logged-out users read
                // keys such as local_HistoryGameId.
                String gameID = SharedPreferencesUtil.getInstance(this).getValue(Contants._userid + "_HistoryGameId", "");
                String gameName = SharedPreferencesUtil.getInstance(this).getValue(Contants._userid + "_HistoryGameName", "");
                // Restores the last search as a chain: game, area, server, kind, trade. Each level
                // is set only if its parent was found, and every level below the first missing one
                // is set to null, so no earlier choice survives.
                if (gameID != null && gameID.length() > 0) {
                    //设置游戏
                    Contants.gameEntry = new GameEntry();
                    Contants.gameEntry.setID(gameID);
                    Contants.gameEntry.setName(gameName);
                    //判断区域
                    String areaID = SharedPreferencesUtil.getInstance(this).getValue(Contants._userid + "_HistoryAreaId", "");
                    if (areaID != null && areaID.length() > 0) {
                        //设置区域
                        Contants.areaEntry = new AreaEntry();
                        Contants.areaEntry.setID(areaID);
                        //判断服务器
                        String serverID = SharedPreferencesUtil.getInstance(this).getValue(Contants._userid + "_HistoryServerId", "");
                        if (serverID != null && serverID.length() > 0) {
                            Contants.serverEntry = new ServerEntry();
                            // Server, kind and trade ids are stored as text and parsed as int. A
                            // non-numeric stored value throws NumberFormatException here.
                            Contants.serverEntry.setID(Integer.parseInt(serverID));
                            //判断种类
                            String kindID = SharedPreferencesUtil.getInstance(this).getValue(Contants._userid + "_HistoryKindId", "");
                            if (kindID != null && kindID.length() > 0) {
                                Contants.kindEntry = new KindEntry();
                                Contants.kindEntry.setID(Integer.parseInt(kindID));
                                //交易类型
                                String tradeID = SharedPreferencesUtil.getInstance(this).getValue(Contants._userid + "_HistoryTradeId", "");
                                if (tradeID != null && tradeID.length() > 0) {
                                    Contants.tradeEntry = new TradeEntry();
                                    Contants.tradeEntry.setId(Integer.parseInt(tradeID));
                                } else {
                                    Contants.tradeEntry = null;
                                }
                            } else {
                                Contants.kindEntry = null;
                                Contants.tradeEntry = null;
                            }
                        } else {
                            Contants.serverEntry = null;
                            Contants.kindEntry = null;
                            Contants.tradeEntry = null;

                        }
                    } else {
                        Contants.areaEntry = null;
                        Contants.serverEntry = null;
                        Contants.kindEntry = null;
                        Contants.tradeEntry = null;
                    }
                    // Opens the result screen directly at position 3 with the restored selection.
                    intent = new Intent(this, GCResultActivity.class).putExtra("position", 3);
                    startActivity(intent);
                } else {
                    // With no saved game, this behaves like a tap on the search tile.
                    ll_gameSearch.performClick();
                }
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeSearchGameEvent");
            }
            break;
            case R.id.ll_recharge_data: {
                intent = new Intent(this, UU898RechargeActivity.class);
                intent.putExtra("position", "flow");
                startActivity(intent);
                MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeDataPurchasEvent");
            }
            break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private ImageView imgCode;
    private LinearLayout ll_game;
    private LinearLayout ll_recharge;

    private LinearLayout ll_gameSearch;
    private LinearLayout ll_orderSearch;
    private LinearLayout ll_Recharge;
    private LinearLayout ll_Lottery;
    private LinearLayout ll_JiFen;
    private LinearLayout ll_RechargeData;

    private Button btn_login;
    private ImageView img_uu898;

    private ImageView img_message;
    private TextView text_userID;

    private ScrollViewExtend myScrollview;
    private PopMenu popMenu;
    private List<PopMenuBean> menus;
    private BadgeView badgeView;
    private BadgeView badgeView1;
    //游戏热门


    private LinearLayout ll_userID;
    private TextView text001;
    private MyGridView gv_game_hot;
    private Adapter_GameHot gameHotAdapter;
    private List<GameEntry> lstHotGame;
    public LoadProgressDialog dialog;
    private TextView tv_reminder;

    /**
     * Fetches the unread-message count, rebuilds the popup menu with it and updates the badge on
     * the message button.
     */
    class GetMessageNumberTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            String result = null;
            try {
                RestClient restClient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> mData = new HashMap<String, String>();
                mData.put(Contants.SSID_KEY, Contants.SSID);
                String json = RequestJson.transJson("app", "App0048", null, null, mData);
                Logs.debug(json);
                restClient.AddParam("UU898_APP", json);
                restClient.Execute(RestClient.RequestMethod.POST);
                result = restClient.getResponse();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                result = URLDecoder.decode(result, "UTF-8");
                UserEntity entry = new Gson().fromJson(GsonHelper.getBaseEntity(result).getData().toString(), UserEntity.class);
                Logs.debug("Message数量 ：" + entry.getMsgCount() + "--" + result);
                // A non-numeric count makes Integer.valueOf throw, and the catch leaves the menu
                // and badge unchanged.
                msgNums = Integer.valueOf(entry.getMsgCount());

                popMenu.removeAllItems();
                menus.clear();
                menus.add(new PopMenuBean(R.drawable.email2, "消息中心", msgNums));
                menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询", 0));
                popMenu.addItems(menus);

                if (Integer.valueOf(entry.getMsgCount()) > 0) {
                    img_message.setImageResource(R.drawable.gengduo);
                    // Counts of three or more digits are capped on the badge: 150 shows as 99,
                    // while 42 shows as 42.
                    if (entry.getMsgCount().length() > 2) {
                        badgeView.setText("99");

                    } else {
                        badgeView.setText(entry.getMsgCount());
                    }

                    badgeView.show();
                } else {
                    img_message.setImageResource(R.drawable.gengduo);
                    // A zero count hides the badge while keeping the same icon.
                    badgeView.setVisibility(View.GONE);
                }

                entry.getOrderCount().equals("");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

    /**
     * Grid adapter for hot games. arraylist is public, and callers change it in place and then
     * call notifyDataSetChanged.
     */
    public class Adapter_GameHot extends BaseAdapter {
        public Context context;
        public List<GameEntry> arraylist;
        public LayoutInflater layoutInflater;

        public Adapter_GameHot(Context context, List<GameEntry> arraylist) {
            this.context = context;
            this.arraylist = arraylist;
            this.layoutInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return this.arraylist.size();
        }

        /**
         * Returns the position, not the entry, so callers read arraylist directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: a row is inflated only when no recycled view is given, and
         * its holder is kept in the view's tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            Item_GameHot itemHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.uu898_gc_game_item, null);
                itemHolder = new Item_GameHot();
                itemHolder.iv_icon = (ImageView) convertView.findViewById(R.id.imageView1);
                itemHolder.tv_name = (TextView) convertView.findViewById(R.id.textView1);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (Item_GameHot) convertView.getTag();
            }

            try {
                Logs.debug("http://images.shop.example/" + arraylist.get(position).getGameImage() + "--" + position);
                // A new AsyncImageTask is created on every bind, recycled rows included. The URL
                // is a fixed host prefix joined with the entry's getGameImage value.
                AsyncImageTask asyncImageTask = new AsyncImageTask();
                asyncImageTask.asyncImageLoad(itemHolder.iv_icon, "http://images.shop.example/" + arraylist.get(position).getGameImage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemHolder.tv_name.setText(arraylist.get(position).getName());

            return convertView;
        }
    }

    /**
     * Holds one row's views so getView avoids repeated findViewById calls.
     */
    public class Item_GameHot {
        public ImageView iv_icon;
        public TextView tv_name;
    }

    public class Entry_GameHot {
        public int iv_id;
        public String tv_name;
    }

    /**
     * Banner pager adapter. Each page is an inflated image view whose click behaviour follows the
     * banner's action field.
     */
    public class AdvsPagerAdapter extends PagerAdapter {

        private List<SettingsBannerEntity> banners;
        private LayoutInflater inflater;
        private BitmapUtils bitmapUtils;

        public AdvsPagerAdapter(Context context, List<SettingsBannerEntity> banners) {
            this.banners = banners;
            this.inflater = LayoutInflater.from(context);
            // BitmapUtils loads the remote banner images into the page image views.
            bitmapUtils = new BitmapUtils(context);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so an identity comparison matches a
            // page to its key.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        /**
         * Removes the page view that instantiateItem added when the pager drops that page.
         */
        @Override
        public void destroyItem(View container, int position,
                                Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            View view = inflater.inflate(R.layout.adv_viewpager_item, null);
            ImageView iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
            // The image source is chosen from Contants.settings. With server banners present, the
            // image field is loaded as a remote image. Otherwise it holds a drawable id string
            // from showBanner's fallback and is parsed back with Integer.parseInt.
            if (Contants.settings != null && Contants.settings.getBanner() != null && Contants.settings.getBanner().size() != 0) {
                bitmapUtils.display(iv_ad, banners.get(position).getImage());
            } else {
                iv_ad.setImageResource(Integer.parseInt(banners.get(position).getImage()));
            }
            ((ViewPager) container).addView(view);

            //控制图片点击事件的地方
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String action = banners.get(position).getAction();
                    // An empty action or 0 opens the banner link through ACTION_VIEW when a link
                    // is set, and logs the click with the banner title either way. Action 1 opens
                    // the data recharge screen, and any other action does nothing.
                    if (TextUtils.isEmpty(action) || "0".equals(action)) {
                        String url = banners.get(position).getLink();
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        }

                        Map<String, String> map = new HashMap<String, String>();
                        map.put("title", banners.get(position).getTitle());
                        MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeBannerClickEvent", map);
                    } else if ("1".equals(action)) {
                        Intent intent = new Intent(JalsaLiaCoinActivity.this, UU898RechargeActivity.class);
                        intent.putExtra("position", "flow");
                        startActivity(intent);
                        MobclickAgent.onEvent(JalsaLiaCoinActivity.this, "homeDataPurchasEvent");
                    }

                }
            });
            return view;

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
            super.restoreState(arg0, arg1);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no adapter state.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public void finishUpdate(View arg0) {

        }

    }


    /**
     * Banner container whose height initMainView sets from the screen width.
     */
    private FrameLayout layBanner;

    /**
     * 滚动任务
     */
    private class ScrollTask implements Runnable {

        /**
         * Runs on the executor thread every four seconds. It only changes currentItem and posts to
         * the Handler, which moves the pager on the main thread.
         */
        public void run() {
            synchronized (layout_adv_title) {
                if (isAutoScroll) {
                    System.out.println("currentItem: " + currentItem);
                    int dotCount = ads_dots.size();
                    if (dotCount > 0) {
                        // Wraps around to the first page: with 3 dots the pages go 0, 1, 2, 0.
                        // With no dots the modulo is skipped, since % 0 would throw
                        // ArithmeticException.
                        currentItem = (currentItem + 1) % dotCount;
                        handler.obtainMessage().sendToTarget();
                    }
                } else if (isStartScroll) {
                    isAutoScroll = true;
                    isStartScroll = false;
                }
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // First tick after one second, then one every four seconds. A fresh executor is needed
        // each time because a shut-down executor cannot be reused.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 4, TimeUnit.SECONDS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // shutdown lets no further ticks start, so the banner stops while the screen is hidden.
        scheduledExecutorService.shutdown();
    }

    /**
     * 当ViewPager中页面的状态发生改变时调用
     *
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        private int oldPosition = 0;

        /**
         * This method will be invoked when a new page becomes selected.
         * position: Position index of the new selected page.
         */
        public void onPageSelected(int position) {
            // Ignores positions that have no matching dot, so a mismatch between pages and dots
            // cannot index past the list.
            if (ads_dots == null || ads_dots.size() <= position) {
                return;
            }
            // Syncing currentItem with manual swipes makes the next auto tick continue from the
            // page the user chose.
            currentItem = position;
            for (View dot : ads_dots) {
                dot.setBackgroundResource(R.drawable.dot_normal);
            }
            ads_dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }

        /**
         * This method will be invoked when the scroll state changes.
         * state: The new scroll state.
         * @see ViewPager#SCROLL_STATE_IDLE
         * @see ViewPager#SCROLL_STATE_DRAGGING
         * @see ViewPager#SCROLL_STATE_SETTLING
         */
        public void onPageScrollStateChanged(int state) {
            // Any scroll state change, including reaching idle, turns auto scroll back on.
            isAutoScroll = true;
        }

        /**
         * This method will be invoked when the current page is scrolled,
         * either as part of a programmatically initiated smooth scroll or a
         * user initiated touch scroll.
         *
         * positionOffset: Value from [0, 1) indicating the offset from the page
         * at position. positionOffsetPixels: Value in pixels indicating the
         * offset from position.
         *
         */
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Fires repeatedly while a page moves, whether by touch or by the Handler's
            // setCurrentItem, so ticks during the movement skip advancing.
            isAutoScroll = false;
        }

    }

    /**
     * Checks the seller's account with the session id saved in preferences before a sell screen
     * opens, and shows a progress dialog during the request.
     */
    class CheckPayPwdTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            String result = null;
            try {
                RestClient restClient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> mData = new HashMap<String, String>();
                // The session id comes from preferences here, not from Contants.SSID.
                mData.put(Contants.SSID_KEY, SharedPreferencesUtil.getInstance(JalsaLiaCoinActivity.this).getValue(Contants.KEY_SSID, ""));
                String json = RequestJson.transJson("app", "App0030", null, null, mData);
                Logs.debug(json);
                restClient.AddParam("uu898_app", json);
                restClient.Execute(RestClient.RequestMethod.POST);
                result = restClient.getResponse();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the public dialog field so onPostExecute can dismiss it. Both the normal
            // path and the error path there dismiss it.
            dialog = new LoadProgressDialog(JalsaLiaCoinActivity.this, R.style.my_dialog, R.layout.loadprogressdialog, "");
            dialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug("支付结果：" + result);
                String statuts = GsonHelper.getBaseEntity(result).getStatus().toString();
                String message = GsonHelper.getBaseEntity(result).getData().toString();
                // Dismissed after status and data are read. If either read throws, the catch
                // dismisses it instead.
                dialog.dismiss();
                // An empty data field opens no screen.
                if (!message.equals("")) {
                    String isWanShan = String.valueOf(JSONHelper.str2json(message).get("IsWanShan"));
                    // Status 0 with IsWanShan False opens ImproveDataActivity with type WannaSell.
                    // Any other combination opens WannaSellActivity, so status 1 goes straight to
                    // WannaSellActivity whatever IsWanShan holds.
                    if (statuts.equals("0") && isWanShan.equals("False")) {
                        startActivity(new Intent(JalsaLiaCoinActivity.this, ImproveDataActivity.class).putExtra("type", "WannaSell"));
                    } else {
                        startActivity(new Intent(JalsaLiaCoinActivity.this, WannaSellActivity.class));
                    }
                }
            } catch (Exception e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }
    }
}
