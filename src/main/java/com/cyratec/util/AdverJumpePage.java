/*
 * Turns an advertisement record into navigation when the ad is tapped. The constructor only stores
 * the context and bean. justifyJumpe copies the routing fields out of the bean and branches on the
 * jump type: an in-app web page, an external browser, or a native screen chosen by the nativePage
 * code. Several native screens first check the login state; when not logged in they show a toast
 * and open login instead. The home-screen targets post an EventBusUtil message and then open the
 * main screen.
 */
package com.cyratec.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.setting.SettingActivity;
import com.cyratec.module.user.FeedbackActivity;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.event.EventBusUtil;

import java.util.HashMap;

public class AdverJumpePage {
    /**
     * Snapshot of the bean's routing fields, refilled on every justifyJumpe call; the empty-string
     * and -1 defaults only hold before the first call.
     */
    private String jumpPage = "";
    private String jumpType = "";//跳转类型:1 内部网页跳转，2 外部网页跳转，3 App内页跳转
    private String nativePage = "";  //3 App内页跳转 =》 0 不跳转  1 首页，2 UU币充值，3 余额充值，4 账户余额，5 商品列表页, 6 购买记录，7 游戏卡点卡，8 视频会员，9 设置，10意见反馈，11 网易客服

    private String commodityType = "";  //UU币充值
    private String commodityName = "";  //typeId  typeName整合 UU币充值

    private String jumpCommodityName = "";  //typeId  typeName整合 (商品列表页)
    private String gameName = "";
    private int jumpGameId = -1;  //游戏ID  App内页跳转 =》 模板依赖的游戏id (商品列表页)

    private int jumpCommodityType = -1;  //商品类型id  App内页跳转 =》 模板依赖的商品类型id (商品列表页)
    private int gameId = -1;

    public Context mContext;
    private AdvertisementBean bean;

    /**
     * Nothing is read from bean here, so changes made to it before justifyJumpe still take effect.
     * bean must be non-null by then.
     */
    public AdverJumpePage(Context context, AdvertisementBean bean) {
        mContext = context;
        this.bean = bean;
    }

    public void justifyJumpe() {

        jumpPage = bean.jumpPage;
        jumpType = bean.jumpType;
        nativePage = bean.nativePage;
        gameId = bean.gameId;
        gameName = bean.gameName;
        commodityName = bean.commodityName;
        commodityType = bean.commodityType;
        jumpGameId = bean.jumpGameId;
        jumpCommodityType = bean.jumpCommodityType;
        jumpCommodityName = bean.jumpCommodityName;

        //跳转类型:1 内部网页跳转，2 外部网页跳转，3 App内页跳转
        if ("1".equals(jumpType)) {
            IntentUtil.intent2WebCommon(mContext, jumpPage);

        } else if ("2".equals(jumpType)) {
            // 启动第三方的浏览器
            if (!StringUtils.isEmpty(jumpPage)) {
                Uri uri = Uri.parse(jumpPage.contains("http") ? jumpPage : String.format("http:%s", jumpPage));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ActivityUtils.startActivity(intent);
            }
        } else if ("3".equals(jumpType) && !"0".equals(nativePage)) {  //App内页跳转
            //3 App内页跳转 =》 0 不跳转  1 首页，2 UU币充值，3 余额充值，4 账户余额，5 商品列表页, 6 购买记录，7 游戏卡点卡，8 视频会员，9 设置，10意见反馈，11 网易客服

            if ("1".equals(nativePage)) {  //首页

                // Posts code -1 before opening the main screen; branches 2 to 4 follow the same
                // order with their own codes.
                EventBusUtil.postEmpty(-1);
                IntentUtil.intent2Main(mContext);

            } else if ("2".equals(nativePage)) {  //UU币充值

                // The map carries the commodity name and type as strings under the same keys the
                // list-page Bundle uses below. It is posted as code 66 after the -2 tag.
                HashMap<String, Object> arrayMap = new HashMap<>();
                arrayMap.put("key_type_name", commodityName);
                arrayMap.put("key_type_id", String.valueOf(commodityType));
                EventBusUtil.postTag(-2);
                EventBusUtil.postMap(66, arrayMap);
                IntentUtil.intent2Main(mContext);

            } else if ("3".equals(nativePage)) {  //余额充值
                EventBusUtil.postTag(-3);
                IntentUtil.intent2Main(mContext);

            } else if ("4".equals(nativePage)) {  //账户余额
                EventBusUtil.postEmpty(-4);
                IntentUtil.intent2Main(mContext);

            } else if ("5".equals(nativePage)) { //商品列表页
                // Area and server are fixed to -1 with an empty server name. The bean's int fields
                // default to 0, so an ad without a game or type id passes 0 here, not the -1 field
                // default.
                Bundle bundle = new Bundle();
                bundle.putInt("key_game_id", jumpGameId);

                bundle.putInt("key_type_id", jumpCommodityType);
                bundle.putInt("key_area_id", -1);
                bundle.putInt("key_server_id", -1);
                bundle.putString("key_type_name", jumpCommodityName);
                bundle.putString("key_server_name", "");
                IntentUtil.intent2CommodityList(mContext, bundle);


            } else if ("6".equals(nativePage)) { // 购买记录
                // Entries 6 to 10 share this gate: when not logged in, they show the login-first
                // toast and open the login screen instead of the target.
                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(mContext);
                } else {
                    IntentUtil.intent2UserBuy(mContext, 0);
                }


            } else if ("7".equals(nativePage)) { //游戏卡点卡

                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(mContext);
                } else {
                    //激活游戏卡事件(home页面功能推荐中游戏与卡点卡)
                    UMengAnalysisHelper.onEvent(mContext, "gameCardHomeEvent");

                    IntentUtil.intentRechargeCenter(mContext, 0);
                }

            } else if ("8".equals(nativePage)) { // 视频会员
                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(mContext);
                } else {
                    //激活视频会员事件(home页面功能推荐中视频会员)
                    UMengAnalysisHelper.onEvent(mContext, "videoMemberHomeEvent");

                    IntentUtil.intentRechargeCenter(mContext, 1);
                }

            } else if ("9".equals(nativePage)) { //  设置
                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(mContext);
                } else {
                    // Started directly from mContext without a new-task flag, so mContext needs to
                    // be an Activity for this launch to work.
                    mContext.startActivity(new Intent(mContext, SettingActivity.class));
                }

            } else if ("10".equals(nativePage)) { //  意见反馈

                if (!SharePHelper.getInstance().isLogin()) {
                    ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, FeedbackActivity.class));
                }

            } else if ("11".equals(nativePage)) {  //网易客服
                // Customer chat opens without any login check.
                NeTalkHelper.startSimpleChat(mContext, 0);
            }
        }
    }
}
