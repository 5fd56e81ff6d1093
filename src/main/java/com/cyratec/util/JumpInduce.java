package com.cyratec.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.model.Response;
import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.apply.MailMessageTypeActivity;
import com.cyratec.module.apply.MessageBean;
import com.cyratec.module.setting.SettingActivity;
import com.cyratec.module.user.ChargeActivity;
import com.cyratec.module.user.FeedbackActivity;
import com.cyratec.module.user.fund.UserFundActivity;
import com.cyratec.module.user.fund.UserFundStatementActivity;
import com.cyratec.module.user.fund.WithdrawActivity;
import com.cyratec.module.user.publish.UserPublishCommodityActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.OrderInfo;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.util.event.EventBusUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 解析URL
 */
public class JumpInduce {

    /**
     * Context used for every toast string, analytics event and screen launch in isJumpNative; it
     * is public, so other code can replace it between construction and the call.
     */
    public Context mContext;

    /**
     * The link that is actually routed: the part of the constructor's url before the first ';'.
     * Every route check below reads only this value.
     */
    private String jumpUrl = "";

    public JumpInduce(Context context, String url) {
        String[] split = url.split(";");
        mContext = context;
        jumpUrl = split[0];
    }


    /**
     * 跳转Native
     */
    public void isJumpNative() {
        // Because matching uses contains, a route whose text is a prefix of a longer route also
        // matches links for the longer one. For example, a pageIwantBuyGameType link passes the
        // pageIwantBuy check as well.
        if (jumpUrl == null) {
            return;
        }
        // Logs the link at error level under the ISJUMPNATIVE tag before any route runs.
        Log.e("ISJUMPNATIVE", "[ " + jumpUrl + " ]");
        // Posts an empty event carrying only a code and waits for no reply; no login is needed for
        // these tab routes.
        if (jumpUrl.contains("uuandroid://whatever/pageHome")) {
            //首页
            EventBusUtil.postEmpty(-1);
        }
        // A pageIwantBuyGameType link also matches here, so it posts -2 from this block and again
        // from the game-type block below.
        if (jumpUrl.contains("uuandroid://whatever/pageIwantBuy")) {
            //我想买
            EventBusUtil.postEmpty(-2);
        }
        // Likewise, pageIwantSellGameType links match here too and so post -3 twice.
        if (jumpUrl.contains("uuandroid://whatever/pageIwantSell")) {
            //我想卖
            EventBusUtil.postEmpty(-3);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageLittleU")) {
            //小U
            EventBusUtil.postEmpty(-85);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageMyUU")) {
            //我的UU
            EventBusUtil.postEmpty(-4);
        }
        // Takes the text after the first '&' and then after the first '='. The link needs both, or
        // indexing [1] throws ArrayIndexOutOfBoundsException, and the key name is not checked.
        // Example: '...pageIwantBuyGameType&t=0' gives s[1] '0', which posts -2 and then message
        // 82 with '1'. A value of '1' posts '0'; any other value posts nothing here.
        if (jumpUrl.contains("uuandroid://whatever/pageIwantBuyGameType")) {
            String[] typestr = jumpUrl.split("&");
            String[] s = typestr[1].split("=");
            if ("0".equals(s[1])) {
                EventBusUtil.postEmpty(-2);
                EventBusUtil.postMessage(82, "1");
            } else if ("1".equals(s[1])) {
                EventBusUtil.postEmpty(-2);
                EventBusUtil.postMessage(82, "0");
            }
        }
        // Parsed like the buy variant, but posts -3 and message 83, again mapping '0' to '1' and
        // '1' to '0'.
        if (jumpUrl.contains("uuandroid://whatever/pageIwantSellGameType")) {
            String[] typestr = jumpUrl.split("&");
            String[] s = typestr[1].split("=");
            if ("0".equals(s[1])) {
                EventBusUtil.postEmpty(-3);
                EventBusUtil.postMessage(83, "1");
            } else if ("1".equals(s[1])) {
                EventBusUtil.postEmpty(-3);
                EventBusUtil.postMessage(83, "0");
            }
        }
        // Opens the chat with second argument 0; no login check.
        if (jumpUrl.contains("uuandroid://whatever/pageTalker")) {
            NeTalkHelper.startSimpleChat(mContext,0);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageMoviesVip")) {
            // Login gate: a logged-out user sees a toast and the login screen, and the return ends
            // isJumpNative, so no later route is checked for this link.
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            UMengAnalysisHelper.onEvent(mContext,"videoMemberHomeEvent");
            // The recharge center opens with 1 here, 0 for point cards and 2 for phone recharge.
            IntentUtil.intentRechargeCenter(mContext, 1);
        }
        if (jumpUrl.contains("uuandroid://whatever/pagePointCard")) {
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            UMengAnalysisHelper.onEvent(mContext,"gameCardHomeEvent");
                /*获取点卡地址*/
            IntentUtil.intentRechargeCenter(mContext, 0);
        }
        if (jumpUrl.contains("uuandroid://whatever/pagePhoneRecharge")) {
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            // Records the same analytics event name as the point-card route.
            UMengAnalysisHelper.onEvent(mContext,"gameCardHomeEvent");
            IntentUtil.intentRechargeCenter(mContext, 2);
        }
        // The second condition keeps pageMailMessageDetails links out of this block; they contain
        // this route text as a prefix and are handled only by the details branch further down.
        if (jumpUrl.contains("uuandroid://whatever/pageMailMessage")
                && !jumpUrl.contains("uuandroid://whatever/pageMailMessageDetails")) {
            //邮件消息
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            UMengAnalysisHelper.onEvent(mContext,"myUUMessage");
            mContext.startActivity(new Intent(mContext,MailMessageTypeActivity.class));
        }
        if (jumpUrl.contains("uuandroid://whatever/pageSetting")) {
            //设置
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext,SettingActivity.class));
        }
        // Unlike most gated routes, this one shows no toast and does not return for a logged-out
        // user, so later checks still run. A logged-in user gets the password screen with false.
        if (jumpUrl.contains("uuandroid://whatever/pageChangePassword")) {
            //修改密码
            if (!SharePHelper.getInstance().isLogin()) {
                IntentUtil.intent2Login(mContext);
            }
            else{
                IntentUtil.intent2FindPassword(mContext,false);
            }
        }
        // Needs no login. It opens the same screen as change password, but passes true where that
        // route passes false.
        if (jumpUrl.contains("uuandroid://whatever/pageRetrievePassword")) {
            //找回密码
            IntentUtil.intent2FindPassword(mContext,true);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageMyCapital")) {
            //我的资金
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext,UserFundActivity.class));
        }
        if (jumpUrl.contains("uuandroid://whatever/pageCharge")) {
            //充值
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, ChargeActivity.class));
        }
        if (jumpUrl.contains("uuandroid://whatever/pageWithdraw")) {
            //提现
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, WithdrawActivity.class));
        }
        if (jumpUrl.contains("uuandroid://whatever/pageUserFundStatement")) {
            //用户收支明细
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, UserFundStatementActivity.class));
        }
        if (jumpUrl.contains("uuandroid://whatever/pageUserBank")) {
            //用户银行账户
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            // Same screen as the Alipay route below, opened with 0 here and with 1 there.
            IntentUtil.intent2UserBank(mContext, 0);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageUserAlipay")) {
            //用户支付宝账户
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            IntentUtil.intent2UserBank(mContext, 1);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageUserBuyList")) {
            //用户购买列表
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            IntentUtil.intent2UserBuy(mContext, 0);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageUserSellList")) {
            //用户出售列表
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            IntentUtil.intent2UserSell(mContext, 0);
        }
        if (jumpUrl.contains("uuandroid://whatever/pagePublishCommodityList")) {
            //我的发布
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, UserPublishCommodityActivity.class));
        }
        if (jumpUrl.contains("uuandroid://whatever/pageMyApply")) {
            //我的导购申请
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            UMengAnalysisHelper.onEvent(mContext,"myUUMyApplyEvent");
            IntentUtil.intentMyApply(mContext, false);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageFeedback")) {
            //意见反馈
            if (!SharePHelper.getInstance().isLogin()) {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, FeedbackActivity.class));
        }
        if (jumpUrl.contains("uuandroid://whatever/pagePlaceAnOrder")) {
            //下单
            String[] urls = jumpUrl.split("&", 2);
            String[] s = urls[1].split("=", 2);
            // When logged out, this else branch shows a toast and opens login but does not return,
            // so later routes are still checked.
            if (SharePHelper.getInstance().isLogin()) {
                IntentUtil.intent2WebCommon(mContext, s[1]);
            } else {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
            }
        }
        // Parsed exactly like pagePlaceAnOrder; only the route text differs.
        if (jumpUrl.contains("uuandroid://whatever/pageRelease")) {
            //发布
            String[] urls = jumpUrl.split("&", 2);
            String[] s = urls[1].split("=", 2);
            if (SharePHelper.getInstance().isLogin()) {
                IntentUtil.intent2WebCommon(mContext, s[1]);
            } else {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
            }
        }
        if (jumpUrl.contains("uuandroid://whatever/pageCommodities")) {
            //首页列表
            Bundle b = new Bundle();
            // The first segment is the route itself and is dropped. Each remaining 'key=value'
            // segment fills a Bundle key: '...pageCommodities&gameId=5&areaId=9' stores
            // key_game_id 5 and key_area_id 9. Unknown keys are ignored. A non-integer value makes
            // Integer.valueOf throw NumberFormatException, and a segment without '=' throws on
            // s[1].
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // remove(0).
            List<String> strs = new ArrayList<>(urls);
            strs.remove(0);
            for (int i = 0; i < strs.size(); i++) {
                String[] s = strs.get(i).split("=");
                if (s[0].equals("gameId")) {
                    b.putInt("key_game_id", Integer.valueOf(s[1]));
                } else if (s[0].equals("typeId")) {
                    b.putInt("key_type_id", Integer.valueOf(s[1]));
                } else if (s[0].equals("system")) {
                    b.putInt("key_system_id", Integer.valueOf(s[1]));
                } else if (s[0].equals("areaId")) {
                    b.putInt("key_area_id", Integer.valueOf(s[1]));
                } else if (s[0].equals("serviceId")) {
                    b.putInt("key_server_id", Integer.valueOf(s[1]));
                }
            }
            // The list still opens when no known key was found, with an empty Bundle.
            IntentUtil.intent2CommodityList(mContext, b);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageCashier")) {
            //收银台
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            List<String> strs = new ArrayList<>(urls);
            strs.remove(0);
            String orderNo = "";
            String type = "";
            String isMall = "";
            for (int i = 0; i < strs.size(); i++) {
                String[] s = strs.get(i).split("=");
                if (s[0].equals("orderNo")) {
                    orderNo = s[1];
                } else if (s[0].equals("type")) {
                    type = s[1];
                } else if (s[0].equals("isMall")) {
                    isMall = s[1];
                }
            }
            doGetPrePayInfo(orderNo, type, isMall, mContext);
        }
        if (jumpUrl.contains("uuandroid://whatever/pageIM")) {
            //IM会话
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            List<String> strs = new ArrayList<>(urls);
            strs.remove(0);
            String orderNo = "";
            String buyer = "";
            for (int i = 0; i < strs.size(); i++) {
                if (strs.get(i).contains("orderNo=")) {
                    orderNo = strs.get(i).replace("orderNo=", "");
                } else if (strs.get(i).contains("buyer=")) {
                    buyer = strs.get(i).replace("buyer=", "");
                }
            }
            // Boolean.valueOf is true only for 'true' in any letter case, so a missing or
            // different buyer value opens the chat with false.
            IntentUtil.intent2WebChat(mContext, orderNo, Boolean.valueOf(buyer));
        }
        if (jumpUrl.contains("uuandroid://whatever/pageMailMessageDetails")) {
            //邮件消息
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            // Nothing is removed here, so the route segment is scanned too; the last segment
            // containing 'msgType=' wins.
            String msgType = "";
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).contains("msgType=")) {
                    msgType = urls.get(i).replace("msgType=", "");
                }
            }
            // The mark-as-read request is only started; the list screen opens without waiting for
            // it. msgType must be an integer string, because a link without it reaches
            // Integer.valueOf("") and throws NumberFormatException.
            doGetLabelState(msgType);
            UMengAnalysisHelper.onEvent(mContext,"messageTypeClickEvent");
            IntentUtil.intentMessageList(mContext, Integer.valueOf(msgType));
        }
        if (jumpUrl.contains("uuandroid://whatever/pageShoppingCart")) {
            //购物车
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            String serverId = "";
            for (int i = 0; i < urls.size(); i++) {
                // The key is matched in lower case as 'serverid='. It is converted to an integer
                // only for logged-in users, inside the branch below.
                if (urls.get(i).contains("serverid=")) {
                    serverId = urls.get(i).replace("serverid=", "");
                }
            }
            if (SharePHelper.getInstance().isLogin()) {
                IntentUtil.intent2Shopping(mContext, Integer.valueOf(serverId));
            } else {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
            }
        }
        if (jumpUrl.contains("uuandroid://whatever/pageCommodityDetails")) {
            //商品详情
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            String isAccount = "";
            String commodityNo = "";
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).contains("isAccount=")) {
                    isAccount = urls.get(i).replace("isAccount=", "");
                } else if (urls.get(i).contains("commodityNo=")) {
                    commodityNo = urls.get(i).replace("commodityNo=", "");
                }
            }
            // An isAccount of 'true' opens the account detail with no login check. Any other value
            // takes the web order path, which needs login and appends commodityNo to the page's ID
            // parameter.
            if (Boolean.valueOf(isAccount)) {
                IntentUtil.intentAccountDetail(mContext, commodityNo);
            } else {
                /*游戏币*/
                if (SharePHelper.getInstance().isLogin()) {
                    IntentUtil.intent2WebCommon(mContext,
                            "http://www.market.example/app/newCreateSingleOrder.aspx?ID=" + commodityNo);
                } else {
                    ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(mContext);
                }
            }
        }
        if (jumpUrl.contains("uuandroid://whatever/pagePhoneOrder")) {
            //手机订单详情
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            // The phone, card and video order routes share this shape: read orderNo, then open the
            // matching order screen only when logged in. orderNo stays empty if the link lacks it.
            String orderNo = "";
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).contains("orderNo=")) {
                    orderNo = urls.get(i).replace("orderNo=", "");
                }
            }
            if (SharePHelper.getInstance().isLogin()) {
                IntentUtil.intentTeleOrderInfo(mContext, orderNo);
            } else {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
            }
        }
        if (jumpUrl.contains("uuandroid://whatever/pageCardOrder")) {
            //游戏点卡订单详情
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            String orderNo = "";
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).contains("orderNo=")) {
                    orderNo = urls.get(i).replace("orderNo=", "");
                }
            }
            if (SharePHelper.getInstance().isLogin()) {
                IntentUtil.intentGameCardOrderInfo(mContext, orderNo);
            } else {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
            }
        }
        if (jumpUrl.contains("uuandroid://whatever/pageVideoOrder")) {
            //视频订单详情
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            String orderNo = "";
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).contains("orderNo=")) {
                    orderNo = urls.get(i).replace("orderNo=", "");
                }
            }
            if (SharePHelper.getInstance().isLogin()) {
                IntentUtil.intentVideoOrderInfo(mContext, orderNo);
            } else {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
            }
        }
        if (jumpUrl.contains("uuandroid://whatever/pageVideoOrder")) {
            //查询订单状态
            List<String> urls = Arrays.asList(jumpUrl.split("&"));
            if (urls == null || urls.isEmpty() || urls.size() == 0) {
                return;
            }
            // Reads orderNo and isBuyer, then asks OrderJump for the order status with '1' and the
            // buyer flag. An absent or non-'true' isBuyer passes false.
            String orderNo = "";
            String type = "";
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).contains("orderNo=")) {
                    orderNo = urls.get(i).replace("orderNo=", "");
                } else if (urls.get(i).contains("isBuyer=")) {
                    type = urls.get(i).replace("isBuyer=", "");
                }
            }
            if (SharePHelper.getInstance().isLogin()) {
                if (Boolean.valueOf(type)) {
                    OrderJump.doGetStatus(mContext, "1", orderNo, true);
                } else {
                    OrderJump.doGetStatus(mContext, "1", orderNo, false);
                }
            } else {
                ToastUtil.showToast(mContext.getString(R.string.uu_login_first));
                IntentUtil.intent2Login(mContext);
            }
        }
    }

    /**
     * Requests pre-pay info for orderNo and opens a payment screen from the reply. It returns
     * without a request when orderNo is empty. type and isMall are sent as given, except that an
     * empty type becomes '26'. The mContext parameter shadows the field of the same name.
     */
    private void doGetPrePayInfo(final String orderNo, final String type, String isMall, final Context mContext) {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        String paytype = type;
        if (StringUtils.isEmpty(paytype)) {
            paytype = "26";
        }

        RequestModel model = new RequestModel();
        model.orderNo = orderNo;
        model.type = paytype;
        model.isMall = isMall;
        // A final copy is needed because paytype is reassigned above, and the anonymous callback
        // cannot capture a variable that is not effectively final.
        final String resolvedType = paytype;

        // The first argument is null. The reply arrives in onSuccess, which does nothing when the
        // body is null.
        UURequestExcutor.doGetPayPreInfo(null, model, new JsonCallBack<OrderInfo>() {
            @Override
            protected void onSuccess(OrderInfo response) {
                if (response != null) {
                    // Stores the resolved pay type on the reply so the payment screen gets it,
                    // e.g. '26' when the link had no type.
                    response.payType = resolvedType;
                    // isOnlyZuan true opens intent2UCoinPay with the reply; false opens
                    // intent2CheckStand with it.
                    if (response.isOnlyZuan) {
                        IntentUtil.intent2UCoinPay(mContext, response);
                    } else {
                        IntentUtil.intent2CheckStand(mContext, response);
                    }
                }
            }
        });
    }

    /**
     * 标记为已读
     */
    private void doGetLabelState(String msgTypes) {

        // Sends msgType with msgId 0. Both callbacks are empty, so neither success nor failure has
        // any effect here.
        RequestModel model = new RequestModel();
        model.msgType = msgTypes;
        model.msgId = 0;

        UURequestExcutor.doGetLabelState(null, model, new JsonCallBack<MessageBean>() {
            @Override
            protected void onSuccess(MessageBean response) {

            }

            @Override
            public void onError(Response<MessageBean> response) {
            }
        });
    }
}
