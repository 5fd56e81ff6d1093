/*
 * Builds search filters for goods and returns them to the caller. The user picks a game, a goods
 * type, an area and server, a date range and a full-loss compensation flag through dialogs, and
 * each choice is written into activity fields. The search button packs them into a RequestModel
 * sent back with result code 2. A game must be chosen before type or area, and changing the game
 * clears the area and server. The date range defaults to the last month, and its end date decides
 * the history flag.
 */
package com.cyratec.module.user.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyratec.R;
import com.cyratec.base.BaseActivity;
import com.cyratec.network.request.RequestModel;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.dialog.ChooseAreaPop;
import com.cyratec.view.dialog.GameChooseDialog;
import com.cyratec.view.dialog.GoodsTypeChooseDialog;
import com.cyratec.view.dialog.TimePickerDailog;
import com.cyratec.view.timepicker.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SearchGoodsActivity extends BaseActivity  {


    TextView mTitleBarTitle;
    LinearLayout mSearchGoodsLlGame;
    TextView mSearchGoodsTvGame;
    LinearLayout mSearchGoodsLlGoodsType;
    TextView mSearchGoodsTvGoodsType;
    LinearLayout mSearchGoodsLlArea;
    TextView mSearchGoodsTvArea;
    LinearLayout mSearchGoodsLlTime;
    TextView mSearchGoodsTvTime;
    CheckBox mRbRearch;
    EditText mSearchGoodsEtSearch;
    /**
     * Dates shown and picked use yyyy/MM/dd; sumbitSearch converts them to dashed date-times only
     * at submit.
     */
    private String beginTime = "";
    private String endTime = "";
    private String gameName = "";
    /**
     * Today's date, fixed when the screen opens; the six-month history cutoff is measured from it.
     */
    private String finishTime = "";
    /**
     * Unchosen ids stay at -1 or "-1" and are sent unchanged in the request.
     */
    private int gameID = -1;
    private int typeId = -1;
    private String serverName = "";
    private String isHistory = "0";
    private String areaName = "";
    private String serverId = "-1";
    private String areaId = "-1";
    private String ispublish = "1";  //商品类型获取接口 是否是发布区分
    private String typeName = "";
    private String businessType = "-1";
    private String isIndemnity = "0"; // 是否全损赔付, 0-否, 1-是
    /**
     * Position of the last chosen game, passed back to the game dialog on the next open.
     */
    private int index = 0;
    private String startTimeStr = "";
    private String endTimeStr = "";
    private ChooseAreaPop mAreaPop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        // initTime writes to mSearchGoodsTvTime, so it must run after ButterKnife.bind.
        initTime();
        initTitleBar();
    }


    private void initTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int year = c.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1 below; month and day are zero-padded, so
        // month index 2 and day 7 become "03" and "07".
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        month = month + 1;
        String m, d;
        if (month < 10) {
            m = "0" + month;
        } else {
            m = month + "";
        }
        if (day < 10) {
            d = "0" + day;
        } else {
            d = day + "";
        }
        endTime = year + "/" + m + "/" + d;
        finishTime = endTime;
        // The default range starts one month before today.
        beginTime = addMonth(1, endTime);
        mSearchGoodsTvTime.setText(beginTime+"-"+endTime);
    }

    @Override
    protected void initTitleBar() {
        mTitleBarTitle.setText("搜索商品");
    }

    /**
     * Moves a yyyy/MM/dd date n months back, not forward, by converting to dashes for parsing and
     * back to slashes for the result. Calendar clamps the day, so going one month back from the
     * 31st into a 30-day month yields the 30th. Returns null if the string does not parse.
     */
    public String addMonth(int n, String dateStr) {
        String nowdate = dateStr.replace("/", "-");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(nowdate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.MONTH, -n);
            Date newDate = c.getTime();
            return sdf.format(newDate).replace("-", "/");
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                onBackPressedSupport();
                break;
            case R.id.search_goods_ll_game://点击跳转到游戏选择
                chooseGame();
                break;
            case R.id.search_goods_ll_goodsType://点击跳转到商品类型选择
                // Goods types and areas depend on the chosen game, so both are refused until a
                // game has been picked.
                if (StringUtils.isEmpty(gameName)) {
                    ToastUtil.showToast("请先选择游戏!");
                    break;
                }
                chooseGoodsType();
                break;
            case R.id.search_goods_ll_area://点击跳转到大区服务器选择
                if (StringUtils.isEmpty(gameName)) {
                    ToastUtil.showToast("请先选择游戏!");
                    break;
                }
                // The popup is built with the current gameID and reused until the game changes.
                if(mAreaPop==null){
                    mAreaPop=  new ChooseAreaPop(this,gameID);
                }
                mAreaPop.show();
                mAreaPop.setOnChooseAreaOrService(new ChooseAreaPop.onChooseAreaOrService() {
                    // ChooseArea only stores the area; the label is written once a server is
                    // chosen, combining both names as area/server.
                    @Override
                    public void ChooseArea(HashMap<String, String> hashMap) {
                        areaId=hashMap.get("key_id");
                        areaName=hashMap.get("key_name");
                    }

                    @Override
                    public void ChooseService(HashMap<String, String> hashMap) {
                        serverId=hashMap.get("key_id");
                        serverName=hashMap.get("key_name");
                        mSearchGoodsTvArea.setText(areaName+"/"+serverName);
                    }
                });
                break;
            case R.id.search_goods_ll_time://点击跳转到时间段选择
                chooseTime();
                break;
            case R.id.search_goods_btn_search:
                sumbitSearch();
                break;
        }
    }

    private void sumbitSearch() {
        // The compensation flag is read from the checkbox only at submit time.
        if (mRbRearch.isChecked()) {
            isIndemnity = "1";
        } else {
            isIndemnity = "0";
        }
        // These rewrite beginTime and endTime in place. For example, yyyy/MM/dd becomes yyyy-MM-dd
        // 00:00:00 for the start and yyyy-MM-dd 23:59:59 for the end, so the whole final day is
        // covered.
        if (!StringUtils.isEmpty(beginTime)) {
            beginTime = beginTime.replace("/", "-");
            beginTime = beginTime + " " + "00:00:00";
        }
        if (!StringUtils.isEmpty(endTime)) {
            endTime = endTime.replace("/", "-");
            endTime = endTime + " " + "23:59:59";
        }

        RequestModel model = new RequestModel();
        model.isHistory = isHistory;
        model.startTime = beginTime;
        model.endTime = endTime;
        // With no game or type chosen these send "-1".
        model.gameId = String.valueOf(gameID);
        model.serverId = serverId;
        model.areaId = areaId;
        model.commodityType = String.valueOf(typeId);
        model.businessType = businessType;
        model.isIndemnity = isIndemnity;
        model.commodityNo = mSearchGoodsEtSearch.getText().toString();

        Intent intent = new Intent();
        intent.putExtra("search_goods", model);
        // The caller receives the filters under the "search_goods" extra with result code 2, and
        // this screen closes.
        setResult(2, intent);
        finish();
    }

    private void chooseGoodsType() {
        GoodsTypeChooseDialog dia_type = new GoodsTypeChooseDialog(this, ispublish, String.valueOf(gameID));
        dia_type.show();
        dia_type.setOnItemSelectedListener(new GoodsTypeChooseDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int type, String TypeText) {
                typeId = type;
                typeName = TypeText;
                mSearchGoodsTvGoodsType.setText(typeName);
            }
        });
    }

    private void chooseGame() {
        GameChooseDialog dia = new GameChooseDialog(this, "0", index);
        dia.show();
        dia.setOnItemSelectedListener(new GameChooseDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int gameId, String mGameName, int i) {
                // Picking a different game clears area and server and drops the cached popup, so
                // the next area pick rebuilds it for the new game; picking the same game again
                // keeps them.
                if (gameId != gameID) {
                    mAreaPop = null;
                    areaId = "-1";
                    serverId = "-1";
                    areaName = "";
                    serverName = "";
                    mSearchGoodsTvArea.setText("");
                }
                index = i;
                gameID = gameId;
                gameName = mGameName;
                mSearchGoodsTvGame.setText(gameName);
            }
        });
    }

    private void chooseTime() {
        // The previously picked range strings are handed back to the dialog.
        TimePickerDailog dailog=new TimePickerDailog(this,startTimeStr,endTimeStr);
        dailog.show();
        dailog.setOnSelectTimeSuccessListener(new TimePickerDailog.OnSelectTimeSuccessListener() {
            @Override
            public void onSelectTimeSuccess(String mStartTimeStr, String mEndTimeStr) {
                startTimeStr=mStartTimeStr;
                endTimeStr=mEndTimeStr;
                // The picked strings replace the defaults for both the label and the submitted
                // range.
                beginTime=mStartTimeStr;
                endTime=mEndTimeStr;


                String endTimeNow = endTime.replace("/", "-");
                // cutOffTime is six months before finishTime, which is the day the screen opened.
                String cutOffTime = addMonth(6, finishTime);
                cutOffTime = cutOffTime.replace("/", "-");
                Date requestTime = DateUtils.parse(endTimeNow, "yyyy-MM-dd");
                // an end date on or before finishTime searches history data
                int a1 = DateUtils.parse(cutOffTime, "yyyy-MM-dd").compareTo(requestTime);
                // compareTo is negative only when the cutoff precedes the picked end date. So an
                // end date after the cutoff sets isHistory to "0", and an end date on or before it
                // sets "1". For example, an end date seven months back sets "1" and one month back
                // sets "0".
                if (a1 < 0) {
                    isHistory = "0";
                } else {
                    isHistory = "1";
                }
                mSearchGoodsTvTime.setText(beginTime+"-"+endTime);
            }
        });
    }

}
