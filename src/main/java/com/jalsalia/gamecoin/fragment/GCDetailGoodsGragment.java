/*
 * Shows the detail screen for one goods entry: it fills the text fields, credit badges and an
 * image pager with page dots, then sets the buy button by expiry, seller mode, listing status and
 * stock. A press on the buy button passes a 2-second debounce and a login check, then runs
 * CheckPayPwdTask. That task either sends the user to complete their profile or chains to one of
 * two tasks. UpdateSellerTask toggles the listing in seller mode. SelectMoneyTask fetches the
 * balance, offers a recharge when it is short, and otherwise saves browsing history and opens the
 * purchase screen. The tasks share the status field, good_price, goodsEntry and the progress
 * overlay, which CheckPayPwdTask shows and the later tasks hide.
 */
package com.jalsalia.gamecoin.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;
import com.cyratec.R;
import com.jalsalia.MobileApplication;
import com.jalsalia.acticity.UU898Activity;
import com.jalsalia.constants.Contants;
import com.jalsalia.gamecoin.activity.GCGameBuyActivity;
import com.jalsalia.gamecoin.activity.ImageDetailActivity;
import com.jalsalia.gamecoin.entity.GoodsDetailEntry;
import com.jalsalia.self.activity.ImproveDataActivity;
import com.jalsalia.self.activity.OtherActivity;
import com.jalsalia.self.entity.RemainMoney;
import com.jalsalia.utils.GsonHelper;
import com.jalsalia.utils.JSONHelper;
import com.jalsalia.utils.Logs;
import com.jalsalia.utils.MathUtil;
import com.jalsalia.utils.RequestJson;
import com.jalsalia.utils.RestClient;
import com.jalsalia.utils.SharedPreferencesUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * The annotation allows a fragment with a non-default constructor. The arguments live only in
 * fields, so a fragment the system recreates through the empty constructor has a null goodsEntry
 * and takes the reduced setup path in onCreateView.
 */
@SuppressLint("ValidFragment")
public class GCDetailGoodsGragment extends Fragment implements OnClickListener {
    private TextView tv_title, tv_danjia, tv_price, tv_address, tv_count, tv_number, tv_type, tv_days, tv_price_title1;
    private LinearLayout progress;
    private Button btn_buy2;
    private TextView tv_remark, btn_buy3;
    private TextView btn_publish_again;
    private ImageView im_progress;
    /**
     * Debounce flag for the buy button. A click sets it to true, and a Timer thread sets it back
     * to false 2000 ms later.
     */
    private boolean flag = false;
    private LinearLayout layout_remark;
    private LinearLayout layout_btns_bottom;
    /**
     * When nonzero, the screen is in seller mode. The buy button shows the listing state, and a
     * press sends UpdateSellerTask instead of starting a purchase.
     */
    private int seller_in = 0;
    /**
     * When true, the buy button is clicked from code as soon as it is wired, and the host activity
     * finishes after the purchase screen is launched.
     */
    private boolean buy_immediate = false;
    /**
     * The value "selling" swaps btn_buy2 for the bottom button bar. This must not be null, because
     * equals is called on it during setup.
     */
    private String orderType = "";

    private GoodsDetailEntry goodsEntry;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7;
    /**
     * The commodity number, passed to the purchase screen as the "numberNo" extra.
     */
    private String number;
    /**
     * The price string that SelectMoneyTask parses with Double.parseDouble. A non-numeric value
     * throws there and lands in that task's catch block.
     */
    private String good_price;

    public GCDetailGoodsGragment() {
    }

    /**
     * goodsEntry must be non-null, because its commodity number is read right away. The id
     * parameter is not stored.
     */
    public GCDetailGoodsGragment(GoodsDetailEntry goodsEntry, String id, int seller_in, boolean buy_immediate, String orderType) {
        this.goodsEntry = goodsEntry;
        number = goodsEntry.getCommodityNo();
        this.seller_in = seller_in;
        this.buy_immediate = buy_immediate;
        this.orderType = orderType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. The setup path depends on
        // whether an entry was supplied.
        View rootView = inflater.inflate(R.layout.gc_detail_goods, container, false);
        if (goodsEntry == null) {
            initMainView(rootView);
        } else {
            initMainView(rootView, goodsEntry);
        }
        return rootView;
    }

    /**
     * Reduced setup, used when there is no entry: it only looks up the title view and leaves it
     * unfilled.
     */
    private void initMainView(View rootView) {
        initView();

        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
    }

    /**
     * Full setup. Apart from the title, the labels are looked up and filled from the entry's
     * getters, and then the button rules below decide what a press does.
     */
    private void initMainView(View rootView, GoodsDetailEntry goodsEntry) {
        initView();

        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_title.setText(goodsEntry.getTitle());

        progress = (LinearLayout) rootView.findViewById(R.id.progress);
        im_progress = (ImageView) rootView.findViewById(R.id.im_progress);
        // The loading image's drawable is cast to AnimationDrawable. Stopping it first makes sure
        // start() really begins the animation even if it is already marked as running.
        Drawable ob = im_progress.getDrawable();
        AnimationDrawable anim = (AnimationDrawable) ob;
        anim.stop();
        anim.start();

        // An empty single price hides the unit-price title instead of filling tv_danjia. The
        // getter must not return null, or equals throws.
        if (!goodsEntry.getSinglePrice().equals("")) {
            tv_danjia = (TextView) rootView.findViewById(R.id.tv_danjia);
            tv_danjia.setText(goodsEntry.getSinglePrice());
        } else {
            tv_price_title1 = (TextView) rootView.findViewById(R.id.tv_price_title1);
            tv_price_title1.setVisibility(View.GONE);
        }
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        tv_price.setText(String.valueOf(goodsEntry.getPrice()) + "元");
        good_price = goodsEntry.getPrice();
        tv_address = (TextView) rootView.findViewById(R.id.tv_address);
        tv_address.setText(goodsEntry.getAreaServer());
        tv_count = (TextView) rootView.findViewById(R.id.tv_count);
        tv_count.setText(goodsEntry.getNumber());
        tv_number = (TextView) rootView.findViewById(R.id.tv_number);
        tv_number.setText(goodsEntry.getCommodityNo());
        tv_type = (TextView) rootView.findViewById(R.id.tv_type);
        tv_type.setText(goodsEntry.getCommoditytypeName());
        tv_days = (TextView) rootView.findViewById(R.id.tv_days);
        tv_days.setText(goodsEntry.getLeftTime());
        imageView1 = (ImageView) rootView.findViewById(R.id.imageView1);
        layout_remark = (LinearLayout) rootView.findViewById(R.id.lay_remark);
        tv_remark = (TextView) rootView.findViewById(R.id.tv_remark);
        // The remark row is hidden when the remark is null or empty.
        if (TextUtils.isEmpty(goodsEntry.getRemark())) {
            layout_remark.setVisibility(View.GONE);
        } else {
            layout_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(goodsEntry.getRemark());
        }
        // Unlike the loading image, this badge's animation is its background, not its image
        // source.
        Drawable obs = imageView1.getBackground();
        AnimationDrawable anims = (AnimationDrawable) obs;
        anims.stop();
        anims.start();
        imageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
        imageView3 = (ImageView) rootView.findViewById(R.id.imageView3);
        imageView4 = (ImageView) rootView.findViewById(R.id.imageView4);
        imageView5 = (ImageView) rootView.findViewById(R.id.imageView5);
        imageView6 = (ImageView) rootView.findViewById(R.id.imageView6);
        imageView7 = (ImageView) rootView.findViewById(R.id.imageView7);
        // The credit string is a comma-separated list of badge numbers from 1 to 7. Each number
        // reveals the matching ImageView, unknown tokens are ignored and duplicates are harmless.
        // For example, "1,3" shows imageView1 and imageView3, and the other badges keep their
        // layout visibility.
        String[] credList = goodsEntry.getCreditImg().split(",");
        for (int i = 0; i < credList.length; i++)  {
            if (credList[i].equals("1")) {
                imageView1.setVisibility(View.VISIBLE);
            } else if (credList[i].equals("2")) {
                imageView2.setVisibility(View.VISIBLE);
            } else if (credList[i].equals("3")) {
                imageView3.setVisibility(View.VISIBLE);
            } else if (credList[i].equals("4")) {
                imageView4.setVisibility(View.VISIBLE);
            } else if (credList[i].equals("5")) {
                imageView5.setVisibility(View.VISIBLE);
            } else if (credList[i].equals("6")) {
                imageView6.setVisibility(View.VISIBLE);
            } else if (credList[i].equals("7")) {
                imageView7.setVisibility(View.VISIBLE);
            }
        }
        layout_btns_bottom = (LinearLayout) rootView.findViewById(R.id.layout_btns_bottom);
        btn_buy3 = (TextView) rootView.findViewById(R.id.btn_buy3);
        btn_publish_again = (TextView) rootView.findViewById(R.id.btn_publish_again);
        btn_publish_again.setOnClickListener(this);
        btn_buy2 = (Button) rootView.findViewById(R.id.btn_buy2);

        // Label precedence: a left time of "0" marks the entry as expired, and that check wins.
        // Otherwise, in seller mode the status picks the label and sets the status field to the
        // value the next toggle will send: listed (1) sends 2, and unlisted (2) sends 1. Outside
        // seller mode the labels from the layout stay.
        if (goodsEntry.getLeftTime().equals("0")) {
            btn_buy2.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_gray3));
            btn_buy2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            btn_buy2.setText("该商品已过期");
            btn_buy3.setText("该商品已过期");
        } else if (seller_in != 0){
            switch (goodsEntry.getStatus()) {
                case 1:
                    btn_buy2.setText("商品已上架，点击下架");
                    btn_buy3.setText("商品已上架，点击下架");
                    status = 2;
                    break;
                case 2:
                    btn_buy2.setText("商品已下架，点击上架");
                    btn_buy3.setText("商品已下架，点击上架");
                    status = 1;
                    break;
                case 4:
                    btn_buy2.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_gray3));
                    btn_buy2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
                    btn_buy2.setText("该物品已被卖家删除");
                    btn_buy3.setText("该物品已被卖家删除");
                    break;
                case 5:
                    btn_buy2.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_gray3));
                    btn_buy2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
                    btn_buy2.setText("该物品正在等待GameMall审核，无法购买");
                    btn_buy3.setText("等待GameMall审核，无法购买");
                    break;
                case 6:
                    btn_buy2.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_gray3));
                    btn_buy2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
                    btn_buy2.setText("该商品未通过审核，无法购买");
                    btn_buy3.setText("未通过审核，无法购买");
                    break;
                default:
                    btn_buy2.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_gray3));
                    btn_buy2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
                    btn_buy2.setText("该商品未通过审核，无法购买");
                    btn_buy3.setText("未通过审核，无法购买");
                    break;
            }
        }
        // The stock check runs after the labels above and overrides them. A count of "0" shows
        // sold out and attaches no click listeners. Otherwise listeners are attached only when the
        // entry is not expired and its status is outside 3 to 6.
        int statusNow = goodsEntry.getStatus();
        if ("0".equals(goodsEntry.getNumber())) {
            btn_buy2.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_gray3));
            btn_buy2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            btn_buy2.setText("已售完");
            btn_buy3.setText("已售完");
        }
        // 未过期且状态允许购买时才响应“立即购买”
        else if(!goodsEntry.getLeftTime().equals("0") && statusNow != 4 && statusNow !=
                5 && statusNow != 6 && statusNow != 3){
            btn_buy2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "detailBtnPur");
                    // While flag is true, a second press within 2 seconds only shows the "do not
                    // operate frequently" toast.
                    if (!flag) {
                        flag = true;// 限制2秒以内只能点击一次
                        // A new Timer is made for each accepted click. It cancels itself after
                        // firing, so its thread ends.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                flag = false;
                                timer.cancel();
                            }
                        }, 2000);

                        // An expired session only shows a toast; the login check below still runs.
                        if (((MobileApplication) getActivity().getApplication()).isOuttime()) {
                            Toast.makeText(getActivity(), "您的账号已失效，请重新登录！", Toast.LENGTH_SHORT)
                                    .show();
                        }

                        // A user who is not logged in is sent to OtherActivity with selfstate 1.
                        // Otherwise the server check starts, and its result decides the next task.
                        if (!((MobileApplication) getActivity().getApplication()).isLogin) {
                            // 未登录
                            startActivity(new Intent(getActivity(),
                                    OtherActivity.class).putExtra("selfstate", 1));
                        } else {
                            new CheckPayPwdTask().execute("");
                        }

                    } else {
                        Toast.makeText(getActivity(), "请勿频繁操作！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // This goes through the full click path, including the debounce and the analytics
            // event, while the view is still being built.
            if (buy_immediate) {
                btn_buy2.performClick();
            }


            // btn_buy3 only forwards to btn_buy2, so both buttons share one debounce and one flow.
            btn_buy3.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    btn_buy2.performClick();
                }
            });
        }
        // In the "selling" order view the bottom bar replaces the single buy button. Any other
        // value shows btn_buy2 and hides the bar.
        if (orderType.equals("selling")) {
            btn_buy2.setVisibility(View.GONE);
            layout_btns_bottom.setVisibility(View.VISIBLE);
        } else {
            btn_buy2.setVisibility(View.VISIBLE);
            layout_btns_bottom.setVisibility(View.GONE);
        }
        // This assigns the container field, not the onCreateView parameter. The pager section is
        // hidden when the entry has no images.
        container = (FrameLayout) rootView.findViewById(R.id.pager_container);
        dots = (LinearLayout) rootView.findViewById(R.id.dots);
        imgPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        if (TextUtils.isEmpty(goodsEntry.getImages())) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            // Image names are separated by "|". split takes a regex, so the pipe is escaped. For
            // example, "a.jpg|b.jpg" gives two pages and two dots.
            String[] urls = goodsEntry.getImages().split("\\|");
            ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), urls);
            imgPager.setAdapter(adapter);
            imgPager.setOnPageChangeListener(new MyPageChangeListener());
            ads_dots = new ArrayList<View>();
            // Clears old dots, so building the view again does not duplicate them.
            dots.removeAllViews();
            for (int i = 0; i < urls.length; i++) {
                LinearLayout view_dot = (LinearLayout) getActivity().getLayoutInflater().inflate(
                        R.layout.ads_dots, null);
                View v_dot = view_dot.findViewById(R.id.v_dot);
                // The first dot starts focused to match page 0. ads_dots keeps the dot views in
                // page order for MyPageChangeListener.
                if (i == 0) {
                    v_dot.setBackgroundResource(R.drawable.dot_focused);
                } else {
                    v_dot.setBackgroundResource(R.drawable.dot_normal2);
                }
                dots.addView(view_dot);
                ads_dots.add(v_dot);
            }
        }
    }

    /**
     * The fragment is registered as the click listener only on btn_publish_again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish_again:
                Intent intent = new Intent(getActivity(), UU898Activity.class);
                // The two static flags are set before the activity starts, so the target screen
                // can read them when it opens. CLEAR_TOP reuses an existing instance of that
                // activity in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("action", "dopublish");
                UU898Activity.isRepublish = true;// 是否是重新铺货
                Contants.IsPerfirmPublish = true;
                getActivity().startActivity(intent);
                break;

        }
    }

    /**
     * Needs the fragment to be attached, because getActivity() is dereferenced. The metrics stay
     * in a local variable.
     */
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Posts request code App0030 with the session id. It then routes to the profile-completion
     * screen, the seller toggle or the balance check.
     */
    class CheckPayPwdTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The overlay stays visible through any chained task; UpdateSellerTask or
            // SelectMoneyTask hides it when it finishes.
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // On any exception the result stays null. The decode in onPostExecute then throws, and
            // its catch hides the overlay.
            String result = null;
            try {
                RestClient client = new RestClient(Contants.BASE_URL);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);

                // The JSON request message is built from the code and the session map, then sent
                // as a single form parameter in a POST.
                String msg = RequestJson.transJson("app", "App0030", null, null, map);
                Logs.debug(msg);
                client.AddParam("uu898_app", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();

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
            String statuts;
            try {
                // The response body is URL-encoded as UTF-8 and is decoded before it is parsed.
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug("支付结果：" + result);

                statuts = GsonHelper.getBaseEntity(result).getStatus().toString();
                String data = GsonHelper.getBaseEntity(result).getData().toString();
                // Empty data counts as failure. Otherwise IsWanShan is read as a string: only
                // status "0" with "False" opens ImproveDataActivity, and every other combination,
                // including a nonzero status, goes on to the next task.
                if (!data.equals("")) {// 是否已完善资料
                    String isWanShan = String.valueOf(JSONHelper.str2json(data).get("IsWanShan"));

                    if (statuts.equals("0") && isWanShan.equals("False")) {
                        startActivity(new Intent(getActivity(), ImproveDataActivity.class));
                        progress.setVisibility(View.GONE);
                    } else {
                        // Seller mode sends the stored status toggle; buyers go on to the balance
                        // check.
                        if (seller_in != 0) {
                            // 修改状态
                            new UpdateSellerTask().execute("");
                        } else {
                            new SelectMoneyTask().execute("");
                        }

                    }
                } else {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "操作失败！", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                progress.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

    }

    /**
     * Request code 2 comes from the recharge dialog in SelectMoneyTask. RESULT_OK reruns the
     * balance check so the purchase can continue.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            new SelectMoneyTask().execute("");
        }
    }

    /**
     * Posts balance query App0037. Unlike the other two tasks, the form parameter name here is
     * upper case.
     */
    class SelectMoneyTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                RestClient client = new RestClient(Contants.BASE_URL);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);

                String msg = RequestJson.transJson("app", "App0037", null, null, map);
                Logs.debug(msg);
                client.AddParam("UU898_APP", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();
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
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug(result);
                Gson gson = new Gson();
                // The data payload is parsed into RemainMoney. Its money and points values are
                // stored in preferences before the comparison.
                RemainMoney remainMoney = gson.fromJson(GsonHelper.getBaseEntity(result).getData()
                        .toString(), RemainMoney.class);
                Logs.debug("余额查询：" + remainMoney.getMoney());
                SharedPreferencesUtil.getInstance(getActivity()).setValue("allmoney",
                        remainMoney.getMoney());
                // 保存积分
                SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants.KEY_JIFEN,
                        remainMoney.getJifen());

                // The balance is read back from preferences, not from remainMoney. A missing value
                // counts as 0.
                String money = SharedPreferencesUtil.getInstance(getActivity()).getValue(
                        "allmoney", null);
                double allmoney = 0;
                if (money != null) {
                    allmoney = Double.parseDouble(money);
                }
                // Balance below price: the shortfall becomes the default top-up amount. For
                // example, a price of 50 and a balance of 30.5 give a topUpDefaultValue of 20.5.
                if (allmoney < Double.parseDouble(good_price)) {
                    progress.setVisibility(View.GONE);

                    Contants.topUpDefaultValue = MathUtil
                            .sub(Double.parseDouble(good_price), allmoney);
                    new AlertDialog.Builder(getActivity(), 3).setMessage(
                            "余额不足，请充值！（当前余额:" + remainMoney.getMoney() + "￥）").setPositiveButton(
                            getResources().getString(R.string.maskrecharge),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens OtherActivity with selfstate 20 for result code 2,
                                    // which onActivityResult handles.
                                    Contants.hasDefaultValue = true;
                                    Intent intent = new Intent(getActivity(), OtherActivity.class)
                                            .putExtra("selfstate", 20);
                                    startActivityForResult(intent, 2);
                                }
                            }).setNegativeButton(getResources().getString(R.string.waitrecharge),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).show();

                } else {


                    // Balance is enough. The location is saved first, then per-user history keys.
                    // Game, area, server and kind are each saved only if every earlier level was
                    // present; a missing level blanks its own key and all deeper keys, and the
                    // trade id is always blanked. For example, game "g", area "a" and an empty
                    // server give game g, area a, and empty server, kind and trade.
                    SharedPreferencesUtil.getInstance(getActivity()).setValue("LastHistoryLocation",
                            goodsEntry.getAreaServer());


                    if (goodsEntry.getGame() != null && goodsEntry.getGame().length() > 0) {
                        SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                Contants._userid + "_HistoryGameId", goodsEntry.getGame());
                        if (goodsEntry.getArea() != null && goodsEntry.getArea().length() > 0) {
                            SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                    Contants._userid + "_HistoryAreaId", goodsEntry.getArea());

                            if (goodsEntry.getServer() != null && goodsEntry.getServer().length() > 0) {
                                SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                        Contants._userid + "_HistoryServerId", goodsEntry.getServer());

                                if (goodsEntry.getCommoditytype() != null && goodsEntry.getCommoditytype().length() > 0) {
                                    SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                            Contants._userid + "_HistoryKindId", goodsEntry.getCommoditytype());
                                } else {
                                    SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                            Contants._userid + "_HistoryKindId", "");
                                }
                                SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                        Contants._userid + "_HistoryTradeId", "");
                            } else {
                                SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                        Contants._userid + "_HistoryServerId", "");
                                SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                        Contants._userid + "_HistoryKindId", "");
                                SharedPreferencesUtil.getInstance(getActivity()).setValue(Contants._userid + "_HistoryTradeId", "");
                            }
                        } else {
                            SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                    Contants._userid + "_HistoryAreaId", "");
                            SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                    Contants._userid + "_HistoryServerId", "");
                            SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                    Contants._userid + "_HistoryKindId", "");
                            SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                    Contants._userid + "_HistoryTradeId", "");
                        }
                    } else {
                        // The game name key is cleared only on this path, where the entry has no
                        // game.
                        SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                Contants._userid + "_HistoryGameId", "");
                        SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                Contants._userid + "_HistoryGameName", "");
                        SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                Contants._userid + "_HistoryAreaId", "");
                        SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                Contants._userid + "_HistoryServerId", "");
                        SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                Contants._userid + "_HistoryKindId", "");
                        SharedPreferencesUtil.getInstance(getActivity()).setValue(
                                Contants._userid + "_HistoryTradeId", "");
                    }

                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                    // The static FLAG is set before GCGameBuyActivity is launched with the
                    // commodity number.
                    Contants.FLAG = true;
                    Intent intent = new Intent(getActivity(), GCGameBuyActivity.class);
                    intent.putExtra("numberNo", number);
                    startActivity(intent);
                    // In immediate-buy mode the host activity closes once the purchase screen is
                    // open.
                    if (buy_immediate) {
                        getActivity().finish();
                    }
                }
            } catch (Exception e) {
                // This catch handles a null response, parse failures and a non-numeric price. It
                // only hides the overlay and shows no message.
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }

            // Runs on every path, so the overlay ends hidden whatever branch was taken.
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The status UpdateSellerTask will send next. It is set by the seller-mode switch and flipped
     * after each successful toggle, and it stays 0 if neither ran.
     */
    private int status;
    private ViewPager imgPager;
    private LinearLayout dots;
    /**
     * Stays null until an entry with images builds the dots. The page listener checks for this.
     */
    private List<View> ads_dots = null;
    private FrameLayout container;

    /**
     * Moves the focused dot as pages change. oldPosition starts at 0, matching the dot focused
     * during setup.
     */
    class MyPageChangeListener implements OnPageChangeListener {

        private int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Skips positions with no dot. It resets the previous dot before focusing the new one,
            // so only one dot is focused.
            if (ads_dots != null && ads_dots.size() > position) {
                ads_dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal2);
                ads_dots.get(position).setBackgroundResource(R.drawable.dot_focused);
                oldPosition = position;
            }
        }
    }

    /**
     * Posts App0036 with the commodity number and the stored status to list or delist the entry.
     */
    class UpdateSellerTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                RestClient client = new RestClient(Contants.BASE_URL);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(Contants.SSID_KEY, Contants.SSID);
                map.put("commodityNo", goodsEntry.getCommodityNo());
                map.put("status", String.valueOf(status));

                String msg = RequestJson.transJson("app", "App0036", null, null, map);
                Logs.debug(msg);
                client.AddParam("uu898_app", msg);
                client.Execute(RestClient.RequestMethod.POST);
                result = client.getResponse();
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
            String statuts;
            try {
                result = URLDecoder.decode(result, "UTF-8");
                Logs.debug(result);

                statuts = GsonHelper.getBaseEntity(result).getStatus().toString();
                progress.setVisibility(View.GONE);
                // Status "0" means success. The label and the status field are flipped so the next
                // press sends the opposite value, and the server's message is shown. For example,
                // sending 2 changes the label to delisted and the status to 1.
                if (statuts.equals("0")) {
                    if (status == 2) {
                        btn_buy2.setText("商品已下架，点击上架");
                        btn_buy3.setText("商品已下架，点击上架");
                        status = 1;
                    } else {
                        btn_buy2.setText("商品已上架，点击下架");
                        btn_buy3.setText("商品已上架，点击下架");
                        status = 2;
                    }
                    Toast.makeText(getActivity(), GsonHelper.getBaseEntity(result).getMessage().
                            toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "操作失败！", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                progress.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

    }

    /**
     * One page per image name. Each is loaded with BitmapUtils from a fixed host prefix plus the
     * name.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private String[] images;
        private LayoutInflater inflater;
        private BitmapUtils bitmapUtils;

        public ImagePagerAdapter(Context context, String[] images) {
            this.images = images;
            inflater = LayoutInflater.from(context);
            bitmapUtils = new BitmapUtils(context);
        }


        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // The page is inflated with no parent and then added to the pager. The returned view
            // is the page key, which isViewFromObject compares by identity.
            View view = inflater.inflate(R.layout.adv_viewpager_item, null);
            ImageView iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
            bitmapUtils.display(iv_ad, "http://images.gamemall.example/" + images[position]);
            iv_ad.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "showImg");
                    Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                    // Passes the tapped name and the full list of names without the host prefix.
                    intent.putExtra("url", images[position]);

                    ArrayList<String> urls = new ArrayList<String>();
                    for (String string : images) {
                        urls.add(string);
                    }
                    intent.putStringArrayListExtra("urls", urls);
                    startActivity(intent);
                }
            });
            ((ViewPager) container).addView(view);
            return view;
        }


        /**
         * Removes exactly the view that instantiateItem returned for this position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so pages are rebuilt from the images array.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        @Override
        public void startUpdate(View container) {
        }
    }
}
