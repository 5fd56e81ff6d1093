/*
 * Shows a paged list of the user's orders for the request types App0014, App0015, App0017, App0018
 * and App0019. Tab clicks and pull gestures set selectType, reset the page counters and isEnd,
 * bind a fresh adapter to the single ListView, and start one of three AsyncTasks. Each task posts
 * the session key and page number, then on the UI thread decodes the reply, appends the parsed
 * page to the bound adapter and advances the page. listPage, isEnd and currentTask are shared by
 * all tasks, and a reply is applied only if its task is still the latest one started. Item clicks
 * open a detail screen chosen by selectType and keyed by the tapped row's number.
 */
package com.jalsalia.self.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.acticity.ActivityInTab;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCDetailActivity;
import com.jalsalia.self.adapter.CardAdapter;
import com.jalsalia.self.adapter.OrderInquireAdapter;
import com.jalsalia.self.adapter.PhoneBuyAdapter;
import com.jalsalia.self.entity.CardBuyEntry;
import com.jalsalia.self.entity.CardEntry;
import com.jalsalia.self.entity.CardsellEntry;
import com.jalsalia.self.entity.PhoneBuyEntity;
import com.jalsalia.utils.BaseEntity;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;
import com.jalsalia.view.PullToRefreshView;

import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs inside a tab host through ActivityInTab and is its own click listener for the back button,
 * both tab rows and the menu button; onClick dispatches on the view id.
 */
public class OrderInquireActivity extends ActivityInTab implements View.OnClickListener {
    private TextView tv_Title;
    private LinearLayout ll_back;
    /**
     * Top tabs are buy and sell, sell sub-tabs are selling and sold, and buy sub-tabs are account,
     * card and App0017; onClick gives the chosen one the white or pressed background and resets
     * the others.
     */
    private TextView btn_orders_buy, btn_orders_sell, btn_orders_selling, btn_orders_sold, btn_orders_buyAccount,
                    btn_orders_buyCard, btn_orders_buyQQ;
    /**
     * The two sub-tab rows are shown one at a time, and layout_progress is the wait indicator that
     * tasks show only for first-page loads.
     */
    private LinearLayout layout_btn_orders_buy, layout_btn_orders_sell, layout_progress;
    private PullToRefreshView mPullToRefreshView;
    private ListView lv_gcgame;
    /**
     * These are the backing lists handed to each new OrderInquireAdapter: CardEntry rows for
     * non-App0018 replies and CardsellEntry rows for App0018. GetOrderInquireTask rebinds both
     * fields to each parsed page.
     */
    private ArrayList<CardEntry> orders;
    private ArrayList<CardsellEntry> goods;
    private OrderInquireAdapter adapter;
    /**
     * Created only by the card tab click and the header refresh for App0015, so it is null until
     * one of those has run; onItemClick for App0015 reads it.
     */
    private CardAdapter cardsAdapter;
    private ImageView iv_progress, btnMore;  
    private Button img_empty; // 列表内为空时的图片
    /**
     * Besides naming the request sent by GetOrderInquireTask, this value picks the branch in
     * onItemClick and both refresh listeners; init may replace it from the intent.
     */
    private String selectType = "App0014"; // 默认选择购买帐号订单查询
    /**
     * This is the page number that all three tasks send. The order task raises it after each
     * reply, while the card and App0017 tasks copy their own counter into it. A value below 2
     * marks a first-page load, which shows layout_progress and, when empty, the empty view.
     */
    private int listPage = 1;
    /**
     * Only GetOrderInquireTask sends this, and its reply counts as the last page when shorter than
     * this. The card and App0017 tasks send no size and stop at fewer than 20 entries.
     */
    private int pageSize = 10; 
    /**
     * Any task whose page comes back short sets this, and every tab click and header refresh
     * clears it. While it is true, a footer pull only shows a toast.
     */
    private boolean isEnd = false; // 是否已经没有更多数据
    private PhoneBuyAdapter phoneQQAdapter;
    private ArrayList<PhoneBuyEntity> phoneQQList = null;
    /**
     * Next App0017 page to request. It rises by one per non-empty reply and is then copied into
     * listPage, which is the value actually sent.
     */
    private int phoneQQPage = 1;
    private PopMenu popMenu;
    private ArrayList<CardBuyEntry> cardsList = null;
    /**
     * Plays the same role as phoneQQPage, but for App0015 replies.
     */
    private int cardsPage = 1;
    // Last list task started; replies from earlier tasks are dropped.
    private AsyncTask<String, String, String> currentTask;
    /* 初始化界面 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_inquire);
        init();
        // init must run first, because the task's onPreExecute shows layout_progress and its reply
        // is added to adapter, both set up there. The first load uses whatever selectType init
        // settled on.
        new GetOrderInquireTask().execute();
    }

    /* 初始化控件 */
    public void init() {
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("订单查询");
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        btn_orders_buy = (TextView) findViewById(R.id.btn_orders_buy);
        btn_orders_sell = (TextView) findViewById(R.id.btn_orders_sell);
        layout_btn_orders_sell = (LinearLayout) findViewById(R.id.layout_btn_orders_sell);
        btn_orders_selling = (TextView) findViewById(R.id.btn_orders_selling);
        btn_orders_sold = (TextView) findViewById(R.id.btn_orders_sold);
        layout_btn_orders_buy = (LinearLayout) findViewById(R.id.layout_btn_orders_buy);
        btn_orders_buyAccount = (TextView) findViewById(R.id.btn_orders_buyAccount);
        btn_orders_buyCard = (TextView) findViewById(R.id.btn_orders_buyCard);
        btn_orders_buyQQ = (TextView) findViewById(R.id.btn_orders_buyQQ);

        // Every button shares onClick, which switches on the view id.
        ll_back.setOnClickListener(this);
        btn_orders_buy.setOnClickListener(this);
        btn_orders_sell.setOnClickListener(this);
        btn_orders_selling.setOnClickListener(this);
        btn_orders_sold.setOnClickListener(this);
        btn_orders_buyAccount.setOnClickListener(this);
        btn_orders_buyCard.setOnClickListener(this);
        btn_orders_buyQQ.setOnClickListener(this);

        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        lv_gcgame = (ListView) findViewById(R.id.lv_gcgame);
        // This list is created once here and passed to each new PhoneBuyAdapter; GetPhoneQQTask
        // later rebinds the field to each parsed page.
        phoneQQList = new ArrayList<PhoneBuyEntity>();
        
        orders = new ArrayList<CardEntry>();
        goods = new ArrayList<CardsellEntry>();

        // The intent extra, when present, replaces the App0014 default, and the adapter is built
        // with the resulting value.
        String extraType = getIntent().getStringExtra("selectType");
        // Without the extra, the field keeps its App0014 default.
        if (extraType != null) {
            selectType = extraType;
        }
        adapter = new OrderInquireAdapter(this,selectType, orders, goods);
        lv_gcgame.setAdapter(adapter);
        // The branch follows selectType, not the adapter that happens to be bound, so selectType
        // and the bound adapter must change together; each tab case in onClick and the header
        // refresh set both before loading.
        lv_gcgame.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if (selectType.equals("App0018")) {
                    intent.setClass(OrderInquireActivity.this, GCDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Selling rows come from adapter.goods and are keyed by commodity number, with
                    // seller "1" and OrderType "selling" sent as extras beside it.
                    bundle.putString("detail", adapter.goods.get(position).getCommodityNo()); // 商品编号
                    bundle.putString("seller", "1");
                    bundle.putString("OrderType", "selling");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (selectType.equals("App0015")) {
                    // Card rows come from cardsAdapter, and the order number sent is the entry's
                    // sequence value as a string. selfliststate is 11 here, 12 for App0017 and 10
                    // for account orders.
                    ArrayList<CardBuyEntry> gameList = cardsAdapter.gameList;
                    intent.setClass(OrderInquireActivity.this, DetailCommodityActivity.class);
                    intent.putExtra("selfliststate", 11); // 买点卡
                    intent.putExtra(Contants.KEY_OrderNo, String.valueOf(gameList.get(position).getSequence())); // 订单编号
                    startActivity(intent);
                } else if (selectType.equals("App0017")) {
                    ArrayList<PhoneBuyEntity> gameList = phoneQQAdapter.gameList;
                    intent.setClass(OrderInquireActivity.this, DetailCommodityActivity.class);
                    intent.putExtra("selfliststate", 12); // 买手机QQ
                    intent.putExtra(Contants.KEY_OrderNo, String.valueOf(gameList.get(position).getOrderNo())); // 订单编号
                    startActivity(intent);
                } else {
                    // Every other type, such as App0014 and App0019, reads adapter.orders; a tap
                    // whose position is not below the list size opens nothing.
                    if (position < adapter.orders.size()) {
                        intent.setClass(OrderInquireActivity.this, SelfDetailCommActivity.class);
                        intent.putExtra("selfliststate", 10); // 买帐号
                        intent.putExtra(Contants.KEY_OrderNo,
                                        String.valueOf(adapter.orders.get(position).getOrderNo())); // 订单编号
                        Bundle bundle = new Bundle();
                        bundle.putString("detail", adapter.orders.get(position).getOrderNo()); // 订单编号
                        // Only sold orders (App0019) add seller "1". The order number goes both as
                        // KEY_OrderNo and as the detail bundle entry.
                        if (selectType.equals("App0019")) {
                            bundle.putString("seller", "1");
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        // A header pull reloads page 1 of the current type, and a footer pull fetches the next
        // page unless isEnd is set.
        mPullToRefreshView.setOnHeaderRefreshListener(new ListOnHeaderRefresh());
        mPullToRefreshView.setOnFooterRefreshListener(new ListOnFooterRefresh());
        layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
        iv_progress = (ImageView) findViewById(R.id.iv_progress);
        // 等待图标
        AnimationDrawable anim = (AnimationDrawable) (iv_progress).getBackground();

        // Stopping first makes start() begin the frame animation anew even if it was already
        // running.
        anim.stop();
        anim.start();

        img_empty = (Button) findViewById(R.id.img_empty);
        btnMore = (ImageView) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);
        // A one-entry overflow menu is shown under btn_more, and its item click hands the position
        // to clickPop.
        popMenu = new PopMenu(this);
        List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
        menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
        popMenu.addItems(menus);
        popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the chat starts.
                popMenu.dismiss();
                clickPop(position);
                
            }
        });
    }
    
    /**
     * 点击弹出框
     * @param position
     */
    private void clickPop(int position) {
        // The position is not used, because the menu holds a single entry and it always starts the
        // same chat with argument 0.
        XNUtil.startSimpleChat(this, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only restyles the top tabs when selling is the current type, for example when init took
        // App0018 from the intent; it does not reload the list.
        if ("App0018".equals(selectType)) {// 卖家
            btn_orders_buy.setBackgroundResource(R.drawable.buy_n);
            btn_orders_sell.setBackgroundResource(R.drawable.buy_p);
            layout_btn_orders_sell.setVisibility(View.VISIBLE);
        }
    }

    /* 客户单机事件 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_orders_buy: // 买家展示
                layout_btn_orders_buy.setVisibility(View.VISIBLE);
                btn_orders_buy.setBackgroundResource(R.drawable.buy_p);
                btn_orders_sell.setBackgroundResource(R.drawable.buy_n);
                layout_btn_orders_sell.setVisibility(View.GONE);
                img_empty.setVisibility(View.GONE);
                mPullToRefreshView.setVisibility(View.VISIBLE);
                // Delegates to the account sub-tab, so the buy tab always lands on the App0014
                // list with a fresh load.
                btn_orders_buyAccount.performClick();
                break;

            case R.id.btn_orders_sell: // 卖家展示
                btn_orders_buy.setBackgroundResource(R.drawable.buy_n);
                btn_orders_sell.setBackgroundResource(R.drawable.buy_p);
                layout_btn_orders_sell.setVisibility(View.VISIBLE);
                layout_btn_orders_buy.setVisibility(View.GONE);
                // Likewise, the sell tab lands on the selling (App0018) list through its sub-tab
                // handler.
                btn_orders_selling.performClick();
                break;
            case R.id.btn_orders_selling: // 出售中
                btn_orders_selling.setBackgroundResource(R.drawable.btn_bg_white);
                btn_orders_sold.setBackgroundResource(R.drawable.btn_selector_blue);
                layout_btn_orders_buy.setVisibility(View.GONE);
                img_empty.setVisibility(View.GONE);
                mPullToRefreshView.setVisibility(View.VISIBLE);

                // The order matters: selectType, the adapter and listPage are all set before
                // execute, so doInBackground sends App0018 with page 1 and the reply is added to
                // the new adapter.
                isEnd = false;
                selectType = "App0018"; // 出售中
                adapter = new OrderInquireAdapter(this, selectType, orders, goods);
                lv_gcgame.setAdapter(adapter);
                listPage = 1; // 从第一页开始获取数据
                // 把所有数据都清空
                if (adapter.orders != null && adapter.orders.size() > 0) {
                    adapter.orders.clear();
                    adapter.notifyDataSetChanged();
                }
                if (adapter.goods != null && adapter.goods.size() > 0) {
                    adapter.goods.clear();
                    adapter.notifyDataSetChanged();
                }
                new GetOrderInquireTask().execute();
                break;

            case R.id.btn_orders_sold: // 已售出
                btn_orders_selling.setBackgroundResource(R.drawable.btn_selector_blue);
                btn_orders_sold.setBackgroundResource(R.drawable.btn_bg_white);
                layout_btn_orders_buy.setVisibility(View.GONE);
                img_empty.setVisibility(View.GONE);
                mPullToRefreshView.setVisibility(View.VISIBLE);
                isEnd = false;
                // Same reset as the selling case, but with App0019, whose reply is parsed into
                // orders rather than goods.
                selectType = "App0019"; // 已售出
                adapter = new OrderInquireAdapter(this, selectType, orders, goods);
                lv_gcgame.setAdapter(adapter);
                listPage = 1; // 从第一页开始获取数据
                // 把所有数据都清空
                if (adapter.orders != null && adapter.orders.size() > 0) {
                    adapter.orders.clear();
                    adapter.notifyDataSetChanged();
                }
                if (adapter.goods != null && adapter.goods.size() > 0) {
                    adapter.goods.clear();
                    adapter.notifyDataSetChanged();
                }
                new GetOrderInquireTask().execute();
                break;
            case R.id.btn_orders_buyAccount: // 购买帐号
                btn_orders_buyAccount.setBackgroundResource(R.drawable.btn_bg_white);
                btn_orders_sell.setBackgroundResource(R.drawable.buy_n);
                btn_orders_buyCard.setBackgroundResource(R.drawable.btn_selector_blue);
                btn_orders_buyQQ.setBackgroundResource(R.drawable.btn_selector_blue);
                layout_btn_orders_sell.setVisibility(View.GONE);
                img_empty.setVisibility(View.GONE);
                mPullToRefreshView.setVisibility(View.VISIBLE);
                isEnd = false;

                selectType = "App0014"; // 购买帐号
                adapter = new OrderInquireAdapter(this, selectType, orders, goods);
                lv_gcgame.setAdapter(adapter);
                listPage = 1;
                // Both lists are cleared before the App0014 load, as in the sell cases.
                if (adapter.orders != null && adapter.orders.size() > 0) {
                    adapter.orders.clear();
                }
                if (adapter.goods != null && adapter.goods.size() > 0) {
                    adapter.goods.clear();
                }
                new GetOrderInquireTask().execute();
                break;
            case R.id.btn_orders_buyCard: // 购买点卡
                btn_orders_buyCard.setBackgroundResource(R.drawable.btn_bg_white);
                btn_orders_sell.setBackgroundResource(R.drawable.buy_n);
                btn_orders_buyAccount.setBackgroundResource(R.drawable.btn_selector_blue);
                btn_orders_buyQQ.setBackgroundResource(R.drawable.btn_selector_blue);
                layout_btn_orders_sell.setVisibility(View.GONE);
                selectType = "App0015";
                img_empty.setVisibility(View.GONE);
                mPullToRefreshView.setVisibility(View.VISIBLE);
                // 购买点卡
                cardsList = new ArrayList<CardBuyEntry>();
                cardsAdapter = new CardAdapter(this, cardsList);
                lv_gcgame.setAdapter(cardsAdapter);
                listPage = 1;
                cardsPage = 1;
                isEnd = false;
                cardsAdapter.gameList.clear();
                new GetCardsTask().execute("");
                break;
            case R.id.btn_orders_buyQQ: // 购买手机QQ
                btn_orders_buyQQ.setBackgroundResource(R.drawable.btn_bg_white);
                btn_orders_sell.setBackgroundResource(R.drawable.buy_n);
                btn_orders_buyAccount.setBackgroundResource(R.drawable.btn_selector_blue);
                btn_orders_buyCard.setBackgroundResource(R.drawable.btn_selector_blue);
                layout_btn_orders_sell.setVisibility(View.GONE);
                selectType = "App0017";
                img_empty.setVisibility(View.GONE);
                mPullToRefreshView.setVisibility(View.VISIBLE);
                // 购买手机QQ
                phoneQQAdapter = new PhoneBuyAdapter(this, phoneQQList);
                lv_gcgame.setAdapter(phoneQQAdapter);
                isEnd = false;
                listPage = 1;
                phoneQQPage = 1;
                // phoneQQAdapter was just assigned, so only the gameList test can fail here.
                if (phoneQQAdapter != null && phoneQQAdapter.gameList != null) {
                    phoneQQAdapter.gameList.clear();
                }
                new GetPhoneQQTask().execute("");
                break;
                
            case R.id.btn_more:
                // Shows the one-entry menu anchored under the tapped view.
                popMenu.showAsDropDown(v);
                break;
            default:
                break;
        }
    }

    /* 下拉刷新：从第一页重新加载 */
    class ListOnHeaderRefresh implements PullToRefreshView.OnHeaderRefreshListener {
        @Override
        public void onHeaderRefresh(PullToRefreshView view) {
            // The pull gesture is completed at once; the page 1 load shows layout_progress
            // instead, because listPage is reset to 1 before the task starts.
            mPullToRefreshView.onHeaderRefreshComplete();
            img_empty.setVisibility(View.GONE);
            mPullToRefreshView.setVisibility(View.VISIBLE);
            // This is set before any branch, so every reload sends page 1 and counts as a
            // first-page load.
            listPage = 1;
            if (selectType.equals("App0015")) {
                // 点卡
                cardsList = new ArrayList<CardBuyEntry>();
                cardsAdapter = new CardAdapter(OrderInquireActivity.this, cardsList);
                lv_gcgame.setAdapter(cardsAdapter);
                cardsPage = 1;
                isEnd = false;
                cardsAdapter.gameList.clear();
                new GetCardsTask().execute("");
            } else if (selectType.equals("App0017")) {
                // 手机QQ
                phoneQQAdapter = new PhoneBuyAdapter(OrderInquireActivity.this, phoneQQList);
                lv_gcgame.setAdapter(phoneQQAdapter);
                isEnd = false;
                phoneQQPage = 1;
                phoneQQAdapter.gameList.clear();
                new GetPhoneQQTask().execute("");
            } else {
                // Order types clear both lists and repaint before loading, so an empty list shows
                // while page 1 is fetched.
                isEnd = false;
                listPage = 1;
                adapter.orders.clear();
                adapter.goods.clear();
                adapter.notifyDataSetChanged();
                new GetOrderInquireTask().execute();
            }
        }
    }

    class ListOnFooterRefresh implements PullToRefreshView.OnFooterRefreshListener {
        @Override
        public void onFooterRefresh(PullToRefreshView view) {
            // The footer gesture is closed immediately, and each task calls
            // onFooterRefreshComplete again when it handles its reply.
            mPullToRefreshView.onFooterRefreshComplete();
            img_empty.setVisibility(View.GONE);
            mPullToRefreshView.setVisibility(View.VISIBLE);
            // isEnd reflects only the current type, since every tab click and header refresh
            // resets it. The next page number is already in listPage from the last reply.
            if (!isEnd) {
                if (selectType.equals("App0015")) {
                    // 点卡游戏
                    new GetCardsTask().execute("");
                } else if (selectType.equals("App0017")) {
                    // 手机QQ
                    new GetPhoneQQTask().execute("");
                } else {
                    new GetOrderInquireTask().execute();
                }
            } else {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(OrderInquireActivity.this, "没有更多数据。如需查看更多，请登录shop.example网站。", 1).show();
            }
        }
    }

    // 购买手机QQ
    class GetPhoneQQTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread when execute is called, so a later tab click or refresh makes
            // this task stale before its reply arrives.
            currentTask = this;
            // Only first-page loads show the progress layout; later pages rely on the pull footer.
            if (listPage < 2) {
                layout_progress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null if the request throws, in which case onPostExecute fails on decode and
            // takes the empty-view path.
            String result = null;
            Logs.debug("GetPhoneQQTask: doInBackground");

            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID); // session ID
                // Sends listPage, not phoneQQPage; the two agree after every non-empty reply
                // because onPostExecute copies one into the other.
                map.put("page", String.valueOf(listPage));
                // The request JSON carries type App0017 plus the session key and page from map,
                // and it is sent as the UU898_APP parameter by POST.
                String msg = RequestJson.transJson("app", "App0017", null, null, map);
                restclient.AddParam("UU898_APP", msg);
                restclient.Execute(RestClient.RequestMethod.POST);
                result = restclient.getResponse();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Replies from a stale task are dropped without touching the list, page counters,
            // footer or progress; the newer task finishes those.
            if (currentTask != this) {
                return;
            }
            try {
                Gson gson = new Gson();
                // The reply is URL-encoded JSON; a null result throws here and is handled by the
                // catch below.
                String message = URLDecoder.decode(result, "UTF-8");
                Logs.debug("GetPhoneQQTask: result:" + message);
                // getData().toString() of the base entity is parsed as a list of PhoneBuyEntity,
                // so the field now holds only this page.
                phoneQQList = gson.fromJson(GsonHelper.getBaseEntity(message).getData().toString(),
                                new TypeToken<List<PhoneBuyEntity>>() {
                                }.getType());
                // Example: a first reply of 20 entries moves phoneQQPage from 1 to 2, sets
                // listPage to 2 and leaves isEnd false, so a footer pull asks for page 2. A
                // following reply of 7 is appended and sets isEnd.
                if (phoneQQList.size() > 0) {
                    phoneQQPage++;
                    phoneQQAdapter.gameList.addAll(phoneQQList);
                    phoneQQAdapter.notifyDataSetChanged();
                    listPage = phoneQQPage;
                } else if (phoneQQList.size() == 0 && listPage == 1) {
                    mPullToRefreshView.setVisibility(View.GONE);
                    img_empty.setVisibility(View.VISIBLE);
                }
                if (phoneQQList.size() < 20) {
                    isEnd = true;
                }
                Logs.debug("phoneQQList.size():" + phoneQQList.size());

            } catch (Exception e) {
                // A parse or network failure on page 1 shows the empty view; on later pages the
                // rows already shown are kept.
                if (listPage == 1) {
                    mPullToRefreshView.setVisibility(View.GONE);
                    img_empty.setVisibility(View.VISIBLE);
                }
            }
            // Runs for every reply this task owns, whether it succeeded or not, closing the footer
            // gesture and hiding progress.
            mPullToRefreshView.onFooterRefreshComplete();
            layout_progress.setVisibility(View.GONE);
        }
    }

    class GetCardsTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the same stale-reply rule as GetPhoneQQTask.
            currentTask = this;
            if (listPage < 2) {
                layout_progress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID); // session ID
                // The page comes from listPage, which onPostExecute keeps equal to cardsPage after
                // each non-empty reply.
                map.put("page", String.valueOf(listPage));

                // ********************根据接口获取用户数据**********************
                String msg = RequestJson.transJson("app", "App0015", null, null, map);
                // Request type App0015 with the session key and page, sent as UU898_APP by POST.
                restclient.AddParam("UU898_APP", msg);
                restclient.Execute(RestClient.RequestMethod.POST);
                // 获取服务器输出的结果
                result = restclient.getResponse();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Stale replies are dropped as in GetPhoneQQTask.
            if (currentTask != this) {
                return;
            }
            try {
                Gson gson = new Gson();
                BaseEntity baseEntity;
                String message = URLDecoder.decode(result, "UTF-8");
                Logs.debug("Cardmessage: " + message);
                baseEntity = GsonHelper.getBaseEntity(message);
                // The data is parsed as a list of CardBuyEntry, so the cardsList field now refers
                // to this page rather than to every card shown.
                cardsList = gson.fromJson(baseEntity.getData().toString(),
                                new TypeToken<List<CardBuyEntry>>() {
                                }.getType());
                // Example: page 1 returns 12 cards, so cardsPage and listPage become 2, and
                // because 12 is below 20 isEnd is set and the next footer pull only shows a toast.
                if (cardsList.size() > 0) {
                    cardsPage++;
                    cardsAdapter.gameList.addAll(cardsList);
                    cardsAdapter.notifyDataSetChanged();
                    listPage = cardsPage;
                } else if (cardsList.size() == 0 && listPage == 1) {
                    mPullToRefreshView.setVisibility(View.GONE);
                    img_empty.setVisibility(View.VISIBLE);
                }
                if (cardsList.size() < 20) {
                    isEnd = true;
                }
                Logs.debug("cardsList.size():" + cardsList.size());
            } catch (Exception e) {
                // A failure on page 1 shows the empty view; on later pages the loaded cards stay.
                if (listPage == 1) {
                    mPullToRefreshView.setVisibility(View.GONE);
                    img_empty.setVisibility(View.VISIBLE);
                }
            }
            mPullToRefreshView.onFooterRefreshComplete();
            layout_progress.setVisibility(View.GONE);
        }

    }

    class GetOrderInquireTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            currentTask = this;
            // Progress is shown only when loading page 1, as in the other tasks.
            if (listPage < 2) {
                layout_progress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                RestClient restclient = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID); // session ID
                map.put("page", String.valueOf(listPage));
                // Only this task sends pageSize (10), and its end test compares against the same
                // value.
                map.put("pageSize", String.valueOf(pageSize));
                // ********************根据接口获取用户数据**********************
                String msg = RequestJson.transJson("app", selectType, null, null, map);
                // selectType is read on the background thread while the request is built, so the
                // type sent is whatever is current at that moment.
                restclient.AddParam("UU898_APP", msg);
                restclient.Execute(RestClient.RequestMethod.POST);
                // 获取服务器输出的结果
                result = restclient.getResponse();

            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Stale replies are dropped before the lists are touched.
            if (currentTask != this) {
                return;
            }
            try {
                Gson gson = new Gson();
                BaseEntity baseEntity;
                String message = URLDecoder.decode(result, "UTF-8");
                Logs.debug("Data: " + message);
                // Both fields are cleared, and then the one matching the reply type is rebound
                // below to the parsed page.
                orders.clear();
                goods.clear();

                baseEntity = GsonHelper.getBaseEntity(message);
                // The branch follows the type carried in the reply, not selectType: App0018 parses
                // CardsellEntry into goods, and any other type parses CardEntry into orders.
                if (baseEntity.getType().equals("App0018")) {
                    goods = gson.fromJson(baseEntity.getData().toString(),
                                    new TypeToken<List<CardsellEntry>>() {
                                    }.getType());
                    if (goods.size() > 0) {
                        adapter.goods.addAll(goods);
                        // The adapter's selectType is updated to the reply's type only when rows
                        // arrived.
                        adapter.selectType = baseEntity.getType();
                        adapter.notifyDataSetChanged();
                    }
                    // Example with pageSize 10: a reply of 10 leaves isEnd false and moves
                    // listPage from 1 to 2, while a reply of 4 sets isEnd, so the next footer pull
                    // only shows a toast.
                    if (goods.size() < pageSize) {
                        isEnd = true;
                    }
                    // On page 1 the list scrolls back to the top, and an empty page 1 swaps in
                    // img_empty.
                    if (listPage == 1) {
                        lv_gcgame.setSelection(0);
                        if (goods.size() == 0) { // 列表为空
                            mPullToRefreshView.setVisibility(View.GONE);
                            img_empty.setVisibility(View.VISIBLE);
                        }
                    }
                    // Incremented even for an empty or short page, where isEnd then stops any
                    // further request.
                    listPage++;
                    Logs.debug("goods.size():" + goods.size());
                } else {
                    orders = gson.fromJson(baseEntity.getData().toString(),
                                    new TypeToken<List<CardEntry>>() {
                                    }.getType());
                    // Same handling as the goods branch, but the rows go to adapter.orders.
                    if (orders.size() > 0) {
                        adapter.orders.addAll(orders);
                        adapter.selectType = baseEntity.getType();
                        adapter.notifyDataSetChanged();
                    }
                    if (orders.size() < pageSize) {
                        isEnd = true;
                    }
                    if (listPage == 1) {
                        lv_gcgame.setSelection(0);
                        if (orders.size() == 0) { // 列表为空
                            mPullToRefreshView.setVisibility(View.GONE);
                            img_empty.setVisibility(View.VISIBLE);
                        }
                    }
                    listPage++;
                    Logs.debug("orders.size():" + orders.size());
                }

            } catch (Exception e) {
                // A failure on page 1 shows the empty view, and listPage is not advanced, so a
                // later pull retries the same page.
                if (listPage == 1) { // 列表为空
                    mPullToRefreshView.setVisibility(View.GONE);
                    img_empty.setVisibility(View.VISIBLE);
                }
            }
            // Every reply this task owns, whether it succeeded or failed, ends by closing the
            // footer gesture and hiding the progress layout.
            mPullToRefreshView.onFooterRefreshComplete();
            layout_progress.setVisibility(View.GONE);
        }
    }
}
