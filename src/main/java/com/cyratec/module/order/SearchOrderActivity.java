/*
 * Collects filters for an order search (order type, a date range, game, area and server, goods
 * type and a free-text field) and hands them back to the calling screen as a UserOrderRequest.
 * onCreate binds the views and seeds the range, and after that each row click in onViewClicked
 * opens a picker dialog whose callback writes the choice into this activity's fields and labels.
 * The search button then calls one of three submit methods according to orderTypeStr; each copies
 * the relevant fields into a request, sets it as the activity result and finishes. Picking a game
 * resets the area and server choice, and the area and goods-type pickers refuse to open until a
 * game is picked. Choosing a date range also sets isHistory by comparing the range's end with six
 * months before today.
 */
package com.cyratec.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.request.UserOrderRequest;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.ChooseAreaPop;
import com.cyratec.view.dialog.GameChooseDialog;
import com.cyratec.view.dialog.GoodsTypeChooseDialog;
import com.cyratec.view.dialog.OrderTypeChooseDialog;
import com.cyratec.view.dialog.TimePickerDailog;
import com.cyratec.view.timepicker.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SearchOrderActivity extends BaseActivity {

    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.search_goods_et_search)
    EditText mSearchGoodsEtSearch;
    @BindView(R.id.search_order_tv_orderType)
    TextView mSearchOrderTvOrderType;
    @BindView(R.id.search_order_ll_orderType)
    LinearLayout mSearchOrderLlOrderType;
    @BindView(R.id.search_order_tv_time)
    TextView mSearchOrderTvTime;
    @BindView(R.id.search_order_ll_time)
    LinearLayout mSearchOrderLlTime;
    @BindView(R.id.search_order_tv_game)
    TextView mSearchOrderTvGame;
    @BindView(R.id.search_order_ll_game)
    LinearLayout mSearchOrderLlGame;
    @BindView(R.id.search_order_tv_area)
    TextView mSearchOrderTvArea;
    @BindView(R.id.search_order_ll_area)
    LinearLayout mSearchOrderLlArea;
    @BindView(R.id.search_order_tv_goodsType)
    TextView mSearchOrderTvGoodsType;
    @BindView(R.id.search_order_ll_goodsType)
    LinearLayout mSearchOrderLlGoodsType;
    @BindView(R.id.search_order_btn_search)
    Button mSearchOrderBtnSearch;
    @BindView(R.id.search_goods_ll)
    LinearLayout mSearchGoodsLl;
    @BindView(R.id.title_bar_back)
    ImageView mTitleBarBack;
    @BindView(R.id.search_order_ll_game_choose)
    LinearLayout mLlGameChoose;
    @BindView(R.id.search_order_ll_area_choose)
    LinearLayout mLlAreaChoose;
    @BindView(R.id.search_order_ll_goodsType_choose)
    LinearLayout mLlGoodsTypeChoose;

    /**
     * Start of the selected range in yyyy/MM/dd form; it is shown in the time label and is sent
     * with a 00:00:00 suffix as the request's start time.
     */
    private String beginTime = "";

    /**
     * End of the selected range, in the same format as beginTime; a search sends it with a
     * 23:59:59 suffix so the whole end day is included.
     */
    private String endTime = "";
    /**
     * Name of the picked game; while it is empty, the area and goods-type rows only show a toast.
     */
    private String gameName = "";
    /**
     * Today's date, set once in initTime and never touched by the picker, so the half-year history
     * check in chooseTime is always measured from the day the screen opened.
     */
    private String finishTime = "";

    /**
     * Game id reported by the game dialog, -1 until one is picked; requests carry it as a string,
     * so an unpicked game goes out as "-1".
     */
    private int gameID = -1;
    /**
     * Goods type index from the goods-type dialog, -1 until one is picked; only the game-order
     * search sends it, as commodityType.
     */
    private int typeId = -1;
    private String serverName = "";
    private String areaName = "";

    /**
     * Server and area ids are held as strings, with "-1" meaning none picked; choosing another
     * game puts both back to "-1".
     */
    private String serverId = "-1";
    private String areaId = "-1";
    private String businessType = "";

    private String orderNo = "";

    private String isHistory = "0";     //0不查询历史订单, 1 查询历史订单
    /**
     * Passed to GoodsTypeChooseDialog together with the game id.
     */
    private String ispublish = "0";
    private String typeName = "";

    private String orderTypeStr = "0"; //0 寄售/担保/账号 1 点卡 2 话费

    private ChooseAreaPop mAreaPop;   //区域选择器

    private int index = 0; //记录点击游戏的位置

    private String startTimeStr = ""; //起始时间
    private String endTimeStr = "";     //结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        // Binding has to come before initTitleBar and initTime, because both write to bound views
        // that are null until then.
        ButterKnife.bind(this);
        initTitleBar();
        initTime();
    }

    @Override
    protected void initTitleBar() {
        mTitleBarTitle.setText("搜索订单");
    }

    //初始化时间
    private void initTime() {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());

        int nowYear = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added below; single digits then get a leading
        // zero, e.g. month index 2 gives "03" and day 7 gives "07", matching the yyyy/MM/dd form
        // that addMonth parses.
        int nowMonth = ca.get(Calendar.MONTH);
        int nowDay = ca.get(Calendar.DAY_OF_MONTH);

        String startMonth = "";

        if ((nowMonth + 1) < 10) {
            startMonth = "0" + (nowMonth + 1);
        } else {
            startMonth = "" + (nowMonth + 1);
        }

        String startDay = "";
        if (nowDay < 10) {
            startDay = "0" + nowDay;
        } else {
            startDay = "" + nowDay;
        }

        // The default range runs from one month before today up to today; finishTime keeps today's
        // value for the later history check.
        endTime = nowYear + "/" + startMonth + "/" + startDay;
        finishTime = endTime;
        beginTime = addMonth(1, endTime);   //默认为一个月

        mSearchOrderTvTime.setText(beginTime + "-" + endTime);
    }

    /**
     * 将 yyyy/MM/dd 格式的日期往前推 n 个月，解析失败时返回 null
     */
    public String addMonth(int n, String time) {
        // The slash form is switched to dashes for parsing and back to slashes after formatting,
        // so callers see yyyy/MM/dd both in and out.
        time = time.replace("/", "-");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = null;
        try {
            Date date = sdf.parse(time);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.add rolls the year as needed and clamps the day to the end of a shorter
            // month, so going back one month from a 31st lands on the last day of the previous
            // month when that month has fewer days.
            c.add(Calendar.MONTH, -n);
            Date resultDate = c.getTime();
            str = sdf.format(resultDate).replace("-", "/");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 选择起始时间
     */
    private void chooseTime() {
        // The start and end strings picked last time are passed back to the picker; both are empty
        // on the first open.
        TimePickerDailog dailog = new TimePickerDailog(this, startTimeStr, endTimeStr);
        dailog.show();
        dailog.setOnSelectTimeSuccessListener(new TimePickerDailog.OnSelectTimeSuccessListener() {
            @Override
            public void onSelectTimeSuccess(String startTime, String endTime) {
                startTimeStr = startTime;
                endTimeStr = endTime;

                beginTime = startTime;
                // The callback's endTime parameter shadows the field, so the field needs the
                // outer-instance qualifier; without it the assignment would only change the
                // parameter.
                SearchOrderActivity.this.endTime = endTime;

                String endTimes = endTime.replace("/", "-");

                //默认为半年时间
                String halfYearAgo = addMonth(6, finishTime).replace("/", "-");

                Date finishDate = DateUtils.parse(halfYearAgo, "yyyy-MM-dd");
                Date endDate = DateUtils.parse(endTimes, "yyyy-MM-dd");

                // The cut-off is six months before finishTime, not before the picked start. An end
                // date later than the cut-off gives compareTo a negative result and keeps
                // isHistory at "0". An end date on or before the cut-off gives zero or a positive
                // result and sets "1".
                int compare = finishDate.compareTo(endDate);
                if (compare < 0) {
                    isHistory = "0";
                } else {
                    isHistory = "1";
                }

                mSearchOrderTvTime.setText(beginTime + "-" + endTime);
            }
        });
    }

    /**
     * Each of the seven bound ids routes here, and the view id picks the action.
     */
    @OnClick({R.id.search_order_ll_orderType, R.id.search_order_ll_time, R.id.search_order_ll_game,
            R.id.search_order_ll_area, R.id.search_order_ll_goodsType, R.id.search_order_btn_search, R.id.title_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //订单类型
            case R.id.search_order_ll_orderType:
                chooseOrderType();
                break;
            //时间选择
            case R.id.search_order_ll_time:
                chooseTime();
                break;
            //游戏选择
            case R.id.search_order_ll_game:
                chooseGame();
                break;
            //区服选择
            case R.id.search_order_ll_area:
                // The area and goods-type pickers need a game id, so without a game name the
                // method returns after the toast and opens nothing.
                if (StringUtils.isEmpty(gameName)) {
                    ToastUtil.showToast("请先选择游戏!");
                    return;
                }
                // The pop is built with the gameID current at its opening, and reused on later
                // opens until another game is picked.
                if (mAreaPop == null) {
                    mAreaPop = new ChooseAreaPop(this, gameID);
                }
                mAreaPop.show();
                mAreaPop.setOnChooseAreaOrService(new ChooseAreaPop.onChooseAreaOrService() {
                    @Override
                    public void ChooseArea(HashMap<String, String> itemMap) {
                        areaId = itemMap.get("key_id");
                        areaName = itemMap.get("key_name");
                    }

                    @Override
                    public void ChooseService(HashMap<String, String> itemMap) {
                        serverId = itemMap.get("key_id");
                        serverName = itemMap.get("key_name");
                        // The label pairs the stored areaName with the new server; only the server
                        // callback updates it, so picking an area alone leaves the label
                        // unchanged.
                        mSearchOrderTvArea.setText(areaName + "/" + serverName);
                    }
                });
                break;
            //商品类型
            case R.id.search_order_ll_goodsType:
                if (StringUtils.isEmpty(gameName)) {
                    ToastUtil.showToast("请先选择游戏!");
                    return;
                }
                chooseGoodsType();
                break;
            //搜索
            case R.id.search_order_btn_search:
                // Each order type has its own submit method; any orderTypeStr other than "0", "1"
                // or "2" makes this button do nothing.
                if ("0".equals(orderTypeStr)) {
                    sumbitSearch();      //提交游戏订单条件查询
                } else if ("1".equals(orderTypeStr)) {
                    sumbitCardSearch(); //点卡订单查询
                } else if ("2".equals(orderTypeStr)) {
                    sumbitPhoneSearch(); //话费订单
                }
                break;
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
        }
    }

    /**
     * Builds a type "2" query from the text field (as commodityNo), the range and isHistory, with
     * no game, area, server or goods type, matching the rows hidden for that type.
     */
    private void sumbitPhoneSearch() {
        // Slash dates become dash dates with a time of day: a yyyy/MM/dd start becomes yyyy-MM-dd
        // 00:00:00 and the end becomes yyyy-MM-dd 23:59:59, covering both whole days. The fields
        // are rewritten in place just before the activity finishes.
        beginTime = beginTime.replace("/", "-") + " 00:00:00";
        endTime = endTime.replace("/", "-") + " 23:59:59";

        UserOrderRequest request = new UserOrderRequest();
        request.commodityNo = mSearchGoodsEtSearch.getText().toString();
        request.startTime = beginTime;
        request.endTime = endTime;
        request.orderType = "2";
        request.isHistory = isHistory;

        // The caller receives result code 2 with the request stored under "search_order", and
        // finish() returns to it.
        Intent intent = new Intent();
        intent.putExtra("search_order", request);
        setResult(2, intent);
        finish();
    }

    /**
     * 提交点卡查询
     */
    private void sumbitCardSearch() {
        beginTime = beginTime.replace("/", "-") + " 00:00:00";
        endTime = endTime.replace("/", "-") + " 23:59:59";

        UserOrderRequest request = new UserOrderRequest();
        request.commodityNo = mSearchGoodsEtSearch.getText().toString();
        request.startTime = beginTime;
        request.endTime = endTime;
        // Game, area and server are sent even when no game was picked, in which case they go out
        // as "-1"; goods type is left out, matching the row hidden for type "1".
        request.gameId = String.valueOf(gameID);
        request.serverId = serverId;
        request.areaId = areaId;
        request.orderType = "1";
        request.isHistory = isHistory;

        Intent intent = new Intent();
        intent.putExtra("search_order", request);
        // Same result code and extra key as the other two submit methods.
        setResult(2, intent);
        finish();
    }

    /**
     * 订单类型选择
     */
    private void chooseOrderType() {
        OrderTypeChooseDialog dialog = new OrderTypeChooseDialog(this);
        dialog.setOnItemSelectedListener(new OrderTypeChooseDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String orderType) {
                // orderTypeStr takes whatever string the dialog reports. Only "0", "1" and "2"
                // change the label and rows, and hiding a row does not clear any value already
                // picked through it.
                orderTypeStr = orderType;
                // Type "0" shows all three filter rows, "1" hides only goods type, and "2" hides
                // all three.
                if ("0".equals(orderTypeStr)) {
                    mSearchOrderTvOrderType.setText("寄售/担保/账号");
                    mLlGameChoose.setVisibility(View.VISIBLE);
                    mLlAreaChoose.setVisibility(View.VISIBLE);
                    mLlGoodsTypeChoose.setVisibility(View.VISIBLE);
                } else if ("1".equals(orderTypeStr)) { //点卡
                    mSearchOrderTvOrderType.setText("点卡订单");
                    mLlGameChoose.setVisibility(View.VISIBLE);
                    mLlAreaChoose.setVisibility(View.VISIBLE);
                    mLlGoodsTypeChoose.setVisibility(View.GONE);
                } else if ("2".equals(orderTypeStr)) { //话费
                    mSearchOrderTvOrderType.setText("话费订单");
                    mLlGameChoose.setVisibility(View.GONE);
                    mLlAreaChoose.setVisibility(View.GONE);
                    mLlGoodsTypeChoose.setVisibility(View.GONE);
                }
            }
        });
        dialog.show();
    }

    /**
     * 选择游戏
     */
    private void chooseGame() {
        // The list position picked last time is passed in as index, 0 on the first open; "1" is
        // passed as given.
        GameChooseDialog dialog = new GameChooseDialog(this, "1", index);
        dialog.show();
        dialog.setOnItemSelectedListener(new GameChooseDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String name, int pos) {
                // The dialog reports the game id as position and its list position as pos; index
                // keeps pos for the next open.
                index = pos;
                gameID = position;
                gameName = name;
                // A new game makes the area pop built for the old gameID and the chosen area and
                // server ids stale, so they are dropped and the area label is cleared; areaName,
                // serverName and the goods type are not touched here.
                mAreaPop = null;
                areaId = "-1";
                serverId = "-1";
                mSearchOrderTvArea.setText("");

                mSearchOrderTvGame.setText(gameName);
            }
        });
    }

    /**
     * 选择商品类型
     */
    private void chooseGoodsType() {
        // The goods-type list is asked for under the current gameID, which the click handler
        // ensures has been picked.
        GoodsTypeChooseDialog dialog = new GoodsTypeChooseDialog(this, ispublish, String.valueOf(gameID));
        dialog.show();
        dialog.setOnItemSelectedListener(new GoodsTypeChooseDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String name) {
                // The callback's index parameter shadows the field index, but only typeId is
                // written, so the stored game position stays as it was.
                typeId = index;
                typeName = name;

                mSearchOrderTvGoodsType.setText(typeName);
            }
        });
    }

    /**
     * 提交信息查询游戏交易订单
     */
    private void sumbitSearch() {
        // Unlike the other two types, this search sends the text field as orderNo and leaves
        // commodityNo empty; commodityType carries typeId, which is "-1" if no goods type was
        // picked.
        beginTime = beginTime.replace("/", "-") + " 00:00:00";
        endTime = endTime.replace("/", "-") + " 23:59:59";

        UserOrderRequest request = new UserOrderRequest();
        request.commodityNo = "";
        request.startTime = beginTime;
        request.endTime = endTime;
        request.gameId = String.valueOf(gameID);
        request.serverId = serverId;
        request.areaId = areaId;
        request.commodityType = String.valueOf(typeId);
        request.orderType = "0";
        request.businessType = businessType;
        request.orderNo = mSearchGoodsEtSearch.getText().toString();
        request.isHistory = isHistory;

        Intent intent = new Intent();
        intent.putExtra("search_order", request);
        // Same result handoff as the other submit methods.
        setResult(2, intent);
        finish();
    }

}
