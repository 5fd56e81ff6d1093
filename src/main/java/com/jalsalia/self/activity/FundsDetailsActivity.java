/*
 * Shows a user's fund records in four swipeable lists, one per server record type, and loads each
 * list from the server in pages of 20 through GetRechargeParamsTask. Tab labels, pager swipes and
 * scrollTo keep the highlighted tab, the sliding cursor and the shared recordType in step.
 * Selecting a page clears that list, resets its page counter to 1 and requests it again, and a
 * footer pull asks for the next page until a short page sets that list's end flag. Each task
 * copies recordType when it starts and uses it to send results to the matching adapter, page
 * counter, empty button, spinner and refresh view.
 */
package com.jalsalia.self.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyratec.R;
import com.jalsalia.acticity.BaseActivity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.adapter.ViewHolder;
import com.jalsalia.self.entity.Recharge;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.XNUtil;
import com.jalsalia.view.PopMenu;
import com.jalsalia.view.PopMenuBean;
import com.jalsalia.view.PullToRefreshView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/***
 * @detail 资金明细
 */
public class FundsDetailsActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /***** pullToRefreshView *****/
    private PullToRefreshView mPullToRefreshView;
    /**
     * The four pull views are kept in pullToRefreshViews in record-type order, so the task and the
     * refresh callbacks can finish the one that belongs to a response.
     */
    private PullToRefreshView mPullToRefreshView2;
    private PullToRefreshView mPullToRefreshView3;
    private PullToRefreshView mPullToRefreshView4;

    /**
     * One list per page, in page order: recharge, withdraw, sold, pay. Sold is sent as record type
     * 3 and pay as record type 2.
     */
    private ListView rechargedate;
    private ListView withdraw;
    private ListView sold;
    private ListView pay;

    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * Spinner containers shown while the first page of a list loads. progressList holds them in
     * record-type order.
     */
    private LinearLayout progress1;
    private LinearLayout progress2;
    private LinearLayout progress3;
    private LinearLayout progress4;

    /**
     * Indexed by recordType, not by page index. The list is built as progress1, progress2,
     * progress4, progress3, so type 2 reaches the pay page's spinner and type 3 the sold page's.
     */
    private List<LinearLayout> progressList;

    private ImageView im_progress1;
    private ImageView im_progress2;
    private ImageView im_progress3;
    private ImageView im_progress4;

    private LinearLayout ll_back;
    private ViewPager viewPager;

    private ImageView btnMore;
    private PopMenu popMenu;

    /**
     * The four inflated pages in pager order. They are kept here so each page and its list content
     * survive being detached by the pager.
     */
    private List<View> views;

    private ImageView imageView;

    /**
     * Indexed by page index (0 to 3). scrollTo uses it to click the tab that matches a page.
     */
    private List<TextView> TextViewList;

    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 动画图片宽度

    private Button img_empty1, img_empty2, img_empty3, img_empty4;

    /**
     * End-of-data flags, set when a response holds fewer than 20 rows. isEnd1 is type 0
     * (recharge), isEnd2 type 1 (withdraw), isEnd3 type 2 (pay, fourth page) and isEnd4 type 3
     * (sold, third page).
     */
    private boolean isEnd1, isEnd2, isEnd3, isEnd4;

    /**
     * Next page to request for each list. Tab clicks reset it to 1, and a non-empty response adds
     * one to it.
     */
    private int rechargePage = 1, withdrawPage = 1, soldPage = 1, payPage = 1;
    // 上啦下拉时 判断是否第一请求数据
    private int tmpPage = 1;
    /**
     * Server record type for the current page. Tabs 1 to 4 map to 0, 1, 3 and 2. In onCreate the
     * intent position is mapped the same way before the first request.
     */
    private int recordType = 0;
    // True while scrollTo clicks the tab of a page that is already selected.
    private boolean syncingTab = false;

    private TextView textView1, textView2, textView3, textView4, tv_Title;


    /**
     * Each adapter holds the same List object as the matching field below, so clearing
     * adapter.xxxList also empties the activity's list.
     */
    private RechargeAdapter rechargeAdapter;
    private WithdrawAdapter withdrawAdapter;
    private SoldAdapter soldAdapter;
    private PayAdapter payAdapter;

    private List<Recharge> rechargeList;
    private List<Recharge> withdrawList;
    private List<Recharge> soldList;
    private List<Recharge> payList;

    /**
     * Filled in record-type order (views 1, 2, 4, 3), matching progressList, because onPostExecute
     * and onFooterRefresh index it by type.
     */
    private List<PullToRefreshView> pullToRefreshViews;

    /**
     * Prefix put before every amount the adapters display.
     */
    private String RMB = "￥";


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        int position = getIntent().getIntExtra("position", 0);
        // This runs before InitViewPager because that method starts the first request, and the
        // task's onPreExecute reads recordType at that moment. For example, intent position 2
        // (sold) sends type 3.
        recordType = position == 2 ? 3 : position == 3 ? 2 : position;
        rechargeList = new ArrayList<Recharge>();
        withdrawList = new ArrayList<Recharge>();
        soldList = new ArrayList<Recharge>();
        payList = new ArrayList<Recharge>();
        isEnd1 = false;
        isEnd2 = false;
        isEnd3 = false;
        isEnd4 = false;
        pullToRefreshViews = new ArrayList<PullToRefreshView>();
        // The cursor width must be set before scrollTo can animate by bmpW, and the tab list must
        // exist before scrollTo clicks into it, so this order matters.
        InitImageView();
        InitTextView();
        InitViewPager(position);
        // Position 0 already matches the cursor and recordType 0, so no tab click happens. The tab
        // backgrounds then stay as inflated.
        if (position > 0) {
            scrollTo(position);
        }
        popMenu = new PopMenu(this);
        List<PopMenuBean> menus = new ArrayList<PopMenuBean>();
        menus.add(new PopMenuBean(R.drawable.kefu, "客服咨询"));
        popMenu.addItems(menus);
        popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popMenu.dismiss();
                clickPop(position);
            }
        });

    }

    /**
     * 查询头部弹出框
     */
    private void clickPop(int position) {
        // Ignores which item was picked, since the menu built in onCreate holds a single item, and
        // always opens the chat screen through XNUtil.
        XNUtil.startSimpleChat(this, 0);
    }

    private void InitViewPager(int position) {
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("资金明细");
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        // The back area closes the activity.
        ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.vPager);
        views = new ArrayList<>();

        LayoutInflater inflater = getLayoutInflater();
        // All four pages use the same layout, so every later lookup uses the same ids, each scoped
        // to its own page view.
        view1 = inflater.inflate(R.layout.rechargelist, null);
        view2 = inflater.inflate(R.layout.rechargelist, null);
        view3 = inflater.inflate(R.layout.rechargelist, null);
        view4 = inflater.inflate(R.layout.rechargelist, null);

        progress1 = (LinearLayout) view1.findViewById(R.id.progress);
        progress2 = (LinearLayout) view2.findViewById(R.id.progress);
        progress3 = (LinearLayout) view3.findViewById(R.id.progress);
        progress4 = (LinearLayout) view4.findViewById(R.id.progress);

        progressList = new ArrayList<LinearLayout>();
        progressList.add(progress1);
        progressList.add(progress2);
        progressList.add(progress4);
        progressList.add(progress3);

        im_progress1 = (ImageView) view1.findViewById(R.id.im_progress);
        // The cast requires each page's im_progress background to be an AnimationDrawable. Calling
        // stop before start restarts the frame animation from its first frame.
        Drawable ob = im_progress1.getBackground();
        AnimationDrawable anim = (AnimationDrawable) ob;
        anim.stop();
        anim.start();

        im_progress2 = (ImageView) view2.findViewById(R.id.im_progress);
        Drawable ob2 = im_progress2.getBackground();
        AnimationDrawable anim2 = (AnimationDrawable) ob2;
        anim2.stop();
        anim2.start();

        im_progress3 = (ImageView) view3.findViewById(R.id.im_progress);
        Drawable ob3 = im_progress3.getBackground();
        AnimationDrawable anim3 = (AnimationDrawable) ob3;
        anim3.stop();
        anim3.start();

        im_progress4 = (ImageView) view4.findViewById(R.id.im_progress);
        Drawable ob4 = im_progress4.getBackground();
        AnimationDrawable anim4 = (AnimationDrawable) ob4;
        anim4.stop();
        anim4.start();

        rechargedate = (ListView) view1.findViewById(R.id.lv_Recharge);
        withdraw = (ListView) view2.findViewById(R.id.lv_Recharge);
        sold = (ListView) view3.findViewById(R.id.lv_Recharge);
        pay = (ListView) view4.findViewById(R.id.lv_Recharge);

        mPullToRefreshView = (PullToRefreshView) view1.findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView2 = (PullToRefreshView) view2.findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView3 = (PullToRefreshView) view3.findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView4 = (PullToRefreshView) view4.findViewById(R.id.main_pull_refresh_view);

        // One listener, the activity, serves all four views. It decides which list to load from
        // recordType, not from the view argument.
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);

        mPullToRefreshView2.setOnFooterRefreshListener(this);
        mPullToRefreshView2.setOnHeaderRefreshListener(this);

        mPullToRefreshView3.setOnFooterRefreshListener(this);
        mPullToRefreshView3.setOnHeaderRefreshListener(this);

        mPullToRefreshView4.setOnFooterRefreshListener(this);
        mPullToRefreshView4.setOnHeaderRefreshListener(this);

        pullToRefreshViews.add(mPullToRefreshView);
        pullToRefreshViews.add(mPullToRefreshView2);
        pullToRefreshViews.add(mPullToRefreshView4);
        pullToRefreshViews.add(mPullToRefreshView3);

        img_empty1 = (Button) view1.findViewById(R.id.img_empty);
        img_empty2 = (Button) view2.findViewById(R.id.img_empty);
        img_empty3 = (Button) view3.findViewById(R.id.img_empty);
        img_empty4 = (Button) view4.findViewById(R.id.img_empty);

        // The initial request is started right after the first adapter is set and before the other
        // adapters exist. Its results only reach the UI later in onPostExecute, by which time all
        // four adapters are set.
        rechargeAdapter = new RechargeAdapter(this, rechargeList);
        rechargedate.setAdapter(rechargeAdapter);
        // Only this request is started during creation, with recordType already mapped from the
        // intent position. The other lists load when their page is selected.
        new GetRechargeParamsTask().execute("");

        withdrawAdapter = new WithdrawAdapter(this, withdrawList);
        withdraw.setAdapter(withdrawAdapter);

        soldAdapter = new SoldAdapter(this, soldList);
        sold.setAdapter(soldAdapter);

        payAdapter = new PayAdapter(this, payList);
        pay.setAdapter(payAdapter);

        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);

        viewPager.setAdapter(new MyViewPagerAdapter(views));
        // The listener is registered only after this call, so choosing the initial page here does
        // not fire onPageSelected and does not start a second request.
        viewPager.setCurrentItem(position);

        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        btnMore = (ImageView) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the single-item menu under the more button. Its click handler dismisses it
                // and opens the chat.
                popMenu.showAsDropDown(v);

            }
        });

    }

    private void InitTextView() {
        textView1 = (TextView) findViewById(R.id.text1);
        textView2 = (TextView) findViewById(R.id.text2);
        textView3 = (TextView) findViewById(R.id.text3);
        textView4 = (TextView) findViewById(R.id.text4);

        // Each tab gets its own listener instance. All of them dispatch on the clicked view's id.
        textView1.setOnClickListener(new MyOnClickListener());
        textView2.setOnClickListener(new MyOnClickListener());
        textView3.setOnClickListener(new MyOnClickListener());
        textView4.setOnClickListener(new MyOnClickListener());

        TextViewList = new ArrayList<TextView>();
        TextViewList.add(textView1);
        TextViewList.add(textView2);
        TextViewList.add(textView3);
        TextViewList.add(textView4);
    }

    private void InitImageView() {
        imageView = (ImageView) findViewById(R.id.cursor);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 先取控件当前的布局参数
        android.view.ViewGroup.LayoutParams cursor_Params = imageView
                .getLayoutParams();

        // 获取图片宽度
        bmpW = dm.widthPixels / 4;

        // 获取控件的当前宽度
        cursor_Params.width = bmpW;// 给控件的宽度设置为1/4屏幕宽度

        // 把参数设置给当前控件
        imageView.setLayoutParams(cursor_Params);

        int screenW = dm.widthPixels;// 获取分辨率宽度
        // bmpW is exactly screenW / 4, so this always works out to 0. The per-tab step in scrollTo
        // is then just bmpW.
        offset = ((screenW / 4) - bmpW) / 2;// 计算偏移量
    }

    /**
     * Switches the shared state to the clicked tab: it sets recordType, resets that list's page to
     * 1 and clears its rows. It then moves the pager there and starts a reload when needed.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text1:
                    index = 0;
                    recordType = 0;
                    rechargePage = 1;
                    // tmpPage is what doInBackground sends as the page number, so it has to follow
                    // the selected list's counter.
                    tmpPage = rechargePage;
                    rechargedate.setSelection(0);
                    // This empties the list before the reload so that page-1 rows are not appended
                    // after the old rows.
                    rechargeAdapter.rechargeList.clear();

                    textView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_blue));
                    textView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    textView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    textView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));

                    break;
                case R.id.text2:
                    index = 1;
                    recordType = 1;
                    withdrawPage = 1;
                    tmpPage = withdrawPage;
                    withdraw.setSelection(0);
                    withdrawAdapter.withdrawList.clear();

                    textView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    textView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_blue));
                    textView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    textView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    break;
                case R.id.text3:
                    index = 2;
                    recordType = 3;
                    soldPage = 1;
                    tmpPage = soldPage;
                    sold.setSelection(0);
                    soldAdapter.soldList.clear();

                    textView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    textView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    textView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_blue));
                    textView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    break;
                case R.id.text4:
                    index = 3;
                    recordType = 2;
                    payPage = 1;
                    tmpPage = payPage;
                    pay.setSelection(0);
                    payAdapter.payList.clear();

                    textView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    textView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    textView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_border));
                    textView4.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_bg_blue));

                    break;
            }
            // This is computed before setCurrentItem, because afterwards the current item always
            // equals index. The pager fires no page change when it already shows the target page,
            // so the request has to start here. When the page does change, onPageSelected starts
            // the request instead, so reload is false to avoid a second one. During scrollTo's own
            // click, syncingTab makes this false as well.
            boolean reload = !syncingTab && viewPager.getCurrentItem() == index;
            viewPager.setCurrentItem(index);
            if (reload) {
                new GetRechargeParamsTask().execute("");
            }
        }

    }

    public class MyOnPageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Every page change, whether by swipe or by a tab click, resets the new page's list
         * through scrollTo's tab click and then requests page 1 of it.
         */
        @Override
        public void onPageSelected(int position) {
            scrollTo(position);
            new GetRechargeParamsTask().execute("");
        }

    }

    /**
     * Slides the cursor from the previous tab to the new one, then clicks the matching tab so that
     * recordType, the page counter and the highlight follow. Example with a 1080-pixel screen
     * going from tab 0 to tab 2: the translation runs from 0 to 540 pixels.
     */
    private void scrollTo(int position) {
        Animation animation = new TranslateAnimation((offset * 2 + bmpW)
                * currIndex, (offset * 2 + bmpW) * position, 0, 0);
        // currIndex is updated only after the animation is built, because the start point uses the
        // old tab.
        currIndex = position;
        animation.setFillAfter(true);// 图片停在动画结束位置
        animation.setDuration(300);
        imageView.startAnimation(animation);

        // The flag makes the click skip its own reload, since the caller either starts the request
        // itself (onPageSelected) or does not need one (onCreate).
        syncingTab = true;
        TextViewList.get(position).performClick();
        syncingTab = false;
    }

    /**
     * Fetches one page of records for the record type current when it starts. The page number is
     * read from tmpPage, and the result is sent back to that type's list on the UI thread.
     */
    class GetRechargeParamsTask extends AsyncTask<String, String, String> {
        // Record type this request was started for.
        private int type;

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                // If the request failed, result is null and decoding it throws. The catch below
                // prints the error, and the spinner and footer are still reset after it.
                String s = URLDecoder.decode(result, "UTF-8");
                Logs.debug("充值记录：" + s);
                // Status "0" counts as success. Any other status shows the server's message and
                // leaves the list unchanged.
                if (GsonHelper.getBaseEntity(s).getStatus().toString()
                        .equals("0")) {
                    Gson gson = new Gson();
                    List<Recharge> list = new ArrayList<Recharge>();
                    // An empty data array skips parsing and falls to the else branch below.
                    if (!GsonHelper.getBaseEntity(s).getData().toString()
                            .equals("[]")) {
                        if (type == 0) {
                            isEnd1 = false;
                            list = gson.fromJson(
                                    GsonHelper.getBaseEntity(s).getData().toString(),
                                    new TypeToken<List<Recharge>>() {
                                    }.getType());
                            if (list.size() > 0) {
                                rechargeAdapter.rechargeList.addAll(list);
                                rechargeAdapter.notifyDataSetChanged();
                                img_empty1.setVisibility(View.GONE);
                                rechargePage += 1;
                                // tmpPage only tracks the page that is currently shown. If the
                                // user switched tabs during the request, the new tab's reset value
                                // is kept.
                                if (type == recordType) {
                                    tmpPage = rechargePage;
                                }
                            } else {
                                if (rechargePage == 1) {
                                    img_empty1.setVisibility(View.VISIBLE);
                                }
                            }

                            // Server pages hold at most 20 rows, so a shorter page marks the end.
                            // Example: with 45 records, pages 1 and 2 return 20 each and page 3
                            // returns 5. That sets isEnd1, and the next footer pull only shows the
                            // last-page toast.
                            if (list.size() < 20) {
                                isEnd1 = true;
                            }

                        } else if (type == 1) {
                            isEnd2 = false;
                            list = gson.fromJson(
                                    GsonHelper.getBaseEntity(s).getData().toString(),
                                    new TypeToken<List<Recharge>>() {
                                    }.getType());
                            if (list.size() > 0) {
                                withdrawAdapter.withdrawList.addAll(list);
                                withdrawAdapter.notifyDataSetChanged();
                                img_empty2.setVisibility(View.GONE);
                                withdrawPage += 1;
                                if (type == recordType) {
                                    tmpPage = withdrawPage;
                                }
                            } else {
                                if (withdrawPage == 1) {
                                    img_empty2.setVisibility(View.VISIBLE);
                                }
                            }

                            if (list.size() < 20) {
                                isEnd2 = true;
                            }

                        } else if (type == 3) {
                            isEnd4 = false;
                            list = gson.fromJson(
                                    GsonHelper.getBaseEntity(s).getData().toString(),
                                    new TypeToken<List<Recharge>>() {
                                    }.getType());
                            if (list.size() > 0) {
                                soldAdapter.soldList.addAll(list);
                                soldAdapter.notifyDataSetChanged();
                                img_empty3.setVisibility(View.GONE);
                                soldPage += 1;
                                if (type == recordType) {
                                    tmpPage = soldPage;
                                }
                            } else {
                                if (soldPage == 1) {
                                    img_empty3.setVisibility(View.VISIBLE);
                                }
                            }

                            if (list.size() < 20) {
                                isEnd4 = true;
                            }

                        } else if (type == 2) {
                            isEnd3 = false;
                            list = gson.fromJson(
                                    GsonHelper.getBaseEntity(s).getData().toString(),
                                    new TypeToken<List<Recharge>>() {
                                    }.getType());
                            if (list.size() > 0) {
                                payAdapter.payList.addAll(list);
                                payAdapter.notifyDataSetChanged();
                                img_empty4.setVisibility(View.GONE);
                                payPage += 1;
                                if (type == recordType) {
                                    tmpPage = payPage;
                                }
                            } else {
                                if (payPage == 1) {
                                    img_empty4.setVisibility(View.VISIBLE);
                                }
                            }
                            if (list.size() < 20) {
                                isEnd3 = true;
                            }
                        }
                    } else {
                        // For an empty array this shows the empty button on every list whose
                        // counter is still 1, not only on the requested type.
                        if (rechargePage == 1) {
                            img_empty1.setVisibility(View.VISIBLE);
                        }
                        if (withdrawPage == 1) {
                            img_empty2.setVisibility(View.VISIBLE);
                        }
                        if (soldPage == 1) {
                            img_empty3.setVisibility(View.VISIBLE);
                        }
                        if (payPage == 1) {
                            img_empty4.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(FundsDetailsActivity.this,
                            GsonHelper.getBaseEntity(s).getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs on success, on an error status and after an exception, so the first-page
            // spinner and the footer loading state always end.
            progressList.get(type).setVisibility(View.GONE);
            pullToRefreshViews.get(type).onFooterRefreshComplete();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread when execute is called, before doInBackground, so
            // recordType must already be set for the target list.
            type = recordType;
            // The full-page spinner appears only for page 1. Later pages rely on the pull view's
            // footer indicator.
            if (tmpPage < 2) {
                progressList.get(type).setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                // Runs off the UI thread. It reads tmpPage at this moment, so a tab click that
                // resets tmpPage before this point changes the page number that is sent.
                RestClient client = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);
                map.put("page", String.valueOf(tmpPage));
                map.put("recordType", type + "");
                // The page number and record type go into the request message, which is posted as
                // a single form parameter.
                String msg = RequestJson.transJson("app", "App0035", null, null,
                        map);
                Logs.debug(msg);
                client.AddParam("uu898_app", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when building or sending the request threw.
            return result;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        Logs.debug("下拉！！！");
        boolean isEnd = false;
        // The cases follow the same record-type-to-flag mapping as onPostExecute: type 2 uses
        // isEnd3 and type 3 uses isEnd4.
        switch (recordType) {
            case 0:
                if (isEnd1) {
                    isEnd = true;
                }
                break;
            case 1:
                if (isEnd2) {
                    isEnd = true;
                }
                break;
            case 2:
                if (isEnd3) {
                    isEnd = true;
                }
                break;
            case 3:
                if (isEnd4) {
                    isEnd = true;
                }
                break;

            default:
                break;
        }
        if (!isEnd) {
            new GetRechargeParamsTask().execute("");
        } else {
            // No task will run, so the footer must be completed here or it would stay in its
            // loading state.
            pullToRefreshViews.get(recordType).onFooterRefreshComplete();
            Toast.makeText(FundsDetailsActivity.this, "已经是最后一页！",
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull only ends its refresh animation. Reloading happens only through tab clicks
        // and page changes.
        pullToRefreshViews.get(recordType).onHeaderRefreshComplete();
    }

    /**
     * Binds the recharge list (record type 0) into the shared row layout. The list is the same
     * object the activity appends to and clears.
     */
    public class RechargeAdapter extends BaseAdapter {

        public List<Recharge> rechargeList;

        private LayoutInflater layoutInflater;

        public RechargeAdapter(Context context, List<Recharge> rechargeList) {
            this.rechargeList = rechargeList;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return rechargeList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the record, and getItemId returns 0 for every row,
            // so callers must index the list themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses rows the ListView hands back. The holder stored in the tag saves the four
            // view lookups for each recycled row.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.rechargeitem,
                        null);

                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) convertView
                        .findViewById(R.id.rechargedate);
                viewHolder.status = (TextView) convertView
                        .findViewById(R.id.rechargestatus);
                viewHolder.tv_money = (TextView) convertView
                        .findViewById(R.id.rechargeMoney);
                viewHolder.tv_order = (TextView) convertView
                        .findViewById(R.id.rechargeNo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_title.setText(rechargeList.get(position).getAddTime());
            // Status 1 shows as completed and 2 as cancelled. Both 0 and any other value show as
            // processing.
            switch (rechargeList.get(position).getStatus()) {
                case 0:
                    viewHolder.status.setText("处理中");
                    break;
                case 1:
                    viewHolder.status.setText("已完成");
                    break;
                case 2:
                    viewHolder.status.setText("已取消");
                    break;
                default:
                    viewHolder.status.setText("处理中");
                    break;
            }

            viewHolder.tv_money.setText(RMB + rechargeList.get(position).getMoney());
            // The order number is shown upper-cased with the default locale.
            viewHolder.tv_order.setText(rechargeList.get(position).getTradeNo().toUpperCase());
            return convertView;
        }

    }

    /**
     * Same row binding as RechargeAdapter, for the withdraw list (record type 1).
     */
    public class WithdrawAdapter extends BaseAdapter {

        public List<Recharge> withdrawList;
        private LayoutInflater layoutInflater;

        public WithdrawAdapter(Context context, List<Recharge> withdrawList) {
            this.withdrawList = withdrawList;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return withdrawList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.rechargeitem,
                        null);

                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) convertView
                        .findViewById(R.id.rechargedate);
                viewHolder.status = (TextView) convertView
                        .findViewById(R.id.rechargestatus);
                viewHolder.tv_money = (TextView) convertView
                        .findViewById(R.id.rechargeMoney);
                viewHolder.tv_order = (TextView) convertView
                        .findViewById(R.id.rechargeNo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            switch (withdrawList.get(position).getStatus()) {
                case 0:
                    viewHolder.status.setText("处理中");
                    break;
                case 1:
                    viewHolder.status.setText("已完成");
                    break;
                case 2:
                    viewHolder.status.setText("已取消");
                    break;
                default:
                    viewHolder.status.setText("处理中");
                    break;
            }
            viewHolder.tv_title.setText(withdrawList.get(position).getAddTime());
            viewHolder.tv_money.setText(RMB + withdrawList.get(position).getMoney());
            viewHolder.tv_order.setText(withdrawList.get(position).getTradeNo().toUpperCase());
            return convertView;
        }

    }

    /**
     * Same row binding for the sold list: third page, record type 3.
     */
    public class SoldAdapter extends BaseAdapter {

        public List<Recharge> soldList;
        private LayoutInflater layoutInflater;

        public SoldAdapter(Context context, List<Recharge> soldList) {
            this.soldList = soldList;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return soldList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.rechargeitem,
                        null);

                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) convertView
                        .findViewById(R.id.rechargedate);
                viewHolder.status = (TextView) convertView
                        .findViewById(R.id.rechargestatus);
                viewHolder.tv_money = (TextView) convertView
                        .findViewById(R.id.rechargeMoney);
                viewHolder.tv_order = (TextView) convertView
                        .findViewById(R.id.rechargeNo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            switch (soldList.get(position).getStatus()) {
                case 0:
                    viewHolder.status.setText("处理中");
                    break;
                case 1:
                    viewHolder.status.setText("已完成");
                    break;
                case 2:
                    viewHolder.status.setText("已取消");
                    break;
                default:
                    viewHolder.status.setText("处理中");
                    break;
            }
            viewHolder.tv_title.setText(soldList.get(position).getAddTime());
            viewHolder.tv_money.setText(RMB + soldList.get(position).getMoney());
            viewHolder.tv_order.setText(soldList.get(position).getTradeNo().toUpperCase());
            return convertView;
        }

    }

    /**
     * Same row binding for the pay list: fourth page, record type 2.
     */
    public class PayAdapter extends BaseAdapter {

        public List<Recharge> payList;
        private LayoutInflater layoutInflater;

        public PayAdapter(Context context, List<Recharge> payList) {
            this.payList = payList;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return payList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.rechargeitem,
                        null);

                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) convertView
                        .findViewById(R.id.rechargedate);
                viewHolder.status = (TextView) convertView
                        .findViewById(R.id.rechargestatus);
                viewHolder.tv_money = (TextView) convertView
                        .findViewById(R.id.rechargeMoney);
                viewHolder.tv_order = (TextView) convertView
                        .findViewById(R.id.rechargeNo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            switch (payList.get(position).getStatus()) {
                case 0:
                    viewHolder.status.setText("处理中");
                    break;
                case 1:
                    viewHolder.status.setText("已完成");
                    break;
                case 2:
                    viewHolder.status.setText("已取消");
                    break;
                default:
                    viewHolder.status.setText("处理中");
                    break;
            }
            viewHolder.tv_title.setText(payList.get(position).getAddTime());
            viewHolder.tv_money.setText(RMB + payList.get(position).getMoney());
            // Passes the default locale explicitly. The other adapters call toUpperCase() without
            // one, which also uses the default locale.
            viewHolder.tv_order.setText(payList.get(position).getTradeNo().toUpperCase(Locale.getDefault()));
            return convertView;
        }

    }

    /**
     * Serves the four page views created in InitViewPager. It never inflates or drops them, so
     * their lists keep their rows when pages leave the pager.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the container. The view stays in mListViews and is added
            // back by instantiateItem.
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key object, which isViewFromObject then
            // matches by identity.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

}
