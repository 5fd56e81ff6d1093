/*
 * Centralizes navigation for the app. Each static method builds an explicit Intent for one screen,
 * copies its arguments into extras under string constants from the nested Key class, hands the
 * intent to judgeIntent, and then calls startActivity on the given context. judgeIntent adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, so any launcher can be called from a
 * service, an application context or another non-activity entry point. The receiving screens read
 * the extras back through the same Key constants, so each key's string value is the contract
 * between sender and receiver. One launcher passes its flag through the mutable static field in
 * Value instead of an extra. Two launchers open a URL outside the app through an implicit view
 * intent.
 */
package com.cyratec.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyratec.module.account.AccountDetailActivity;
import com.cyratec.module.account.AccountOrderDetailActivity;
import com.cyratec.module.account.FindSimilarityActivity;
import com.cyratec.module.account.ShowBigImgActivity;
import com.cyratec.module.apply.Certification1Activity;
import com.cyratec.module.apply.Certification2Activity;
import com.cyratec.module.apply.CertificationActivity;
import com.cyratec.module.apply.MailMessageListActivity;
import com.cyratec.module.apply.MyApplyActivity;
import com.cyratec.module.apply.SellerFaithProtectionActivity;
import com.cyratec.module.apply.SellerFaithSuccessActivity;
import com.cyratec.module.commodity.CommodityDetailActivity;
import com.cyratec.module.commodity.CommodityListActivity;
import com.cyratec.module.commodity.Filter1Activity;
import com.cyratec.module.commodity.FilterActivity;
import com.cyratec.module.commodity.ShowImageActivity;
import com.cyratec.module.commodity.voice.VoiceActivity;
import com.cyratec.module.home.HomeSearchGameActivity;
import com.cyratec.module.login.FindPasswordActivity;
import com.cyratec.module.login.LoginActivity;
import com.cyratec.module.login.ThirdRegisterActivity;
import com.cyratec.module.order.GetAccountInfoActivity;
import com.cyratec.module.order.OrderDetailActivity;
import com.cyratec.module.order.OrderTradeActivity;
import com.cyratec.module.pay.CheckStandActivity;
import com.cyratec.module.pay.PayResultActivity;
import com.cyratec.module.pay.UCoinPayActivity;
import com.cyratec.module.recharge.GameCardDetailActivity;
import com.cyratec.module.recharge.GameCardRechargeActivity;
import com.cyratec.module.recharge.RechargeCenterActivity;
import com.cyratec.module.recharge.TeleOrderDetailActivity;
import com.cyratec.module.recharge.VideoMermberBuyActivity;
import com.cyratec.module.recharge.VideoOrderDetailActivity;
import com.cyratec.module.select.SearchGameActivity;
import com.cyratec.module.start.MainActivity;
import com.cyratec.module.user.ShoppingTrolleyActivity;
import com.cyratec.module.user.buy.UserBuyActivity;
import com.cyratec.module.user.fund.ModifyBankActivity;
import com.cyratec.module.user.fund.UserBankActivity;
import com.cyratec.module.user.fund.UserFundStatementActivity;
import com.cyratec.module.user.fund.WithDrawDetailActivity;
import com.cyratec.module.user.publish.SearchGoodsActivity;
import com.cyratec.module.user.sell.UserSellActivity;
import com.cyratec.module.web.WebChatActivity;
import com.cyratec.module.web.WebCommon2Activity;
import com.cyratec.module.web.WebCommonActivity;
import com.cyratec.network.response.FilterModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All members are static and the class keeps no state of its own; the only shared mutable state is
 * the flag in the nested Value class. Every launcher returns nothing and starts its activity as a
 * side effect.
 */
@SuppressWarnings("unused")
public class IntentUtil {

    /**
     * 是否是从service或其他入口启动activity
     *
     * @param intent  intent
     * @param context 上下文
     */
    public static void judgeIntent(Intent intent, Context context) {
        // An Activity can start another activity inside its own task. Any other Context, such as a
        // service or the application, has no task, and Android rejects startActivity from it
        // unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            // setFlags replaces every flag already on the intent rather than adding one. The
            // launchers here therefore call it after adding extras and just before startActivity,
            // and none of them sets flags of its own that this call would wipe out.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Carries no extras; it follows the same three steps as every launcher below: build the
     * intent, pass it through judgeIntent, start it.
     */
    public static void intent2Main(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    public static void intent3WebCommon(Context context, String url) {
        // Uses the same KEY_WEB_URL as intent2WebCommon but targets WebCommon2Activity, so two
        // different web screens read the URL under one key name.
        Intent intent = new Intent(context, WebCommon2Activity.class);
        intent.putExtra(Key.KEY_WEB_URL, url);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * Overload with no extras; the two-argument intent2Login below also fills LOGIN_ACCOUNT.
     */
    public static void intent2Login(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * 到登录界面
     *
     * @param context         上下文
     * @param mRegisterPhone  注册手机
     */
    public static void intent2Login(Context context, String mRegisterPhone) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The phone number goes under LOGIN_ACCOUNT. A null argument still adds the extra, holding
        // null, so the receiver sees the key as present.
        intent.putExtra(Key.LOGIN_ACCOUNT, mRegisterPhone);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //到第三方注册界面
    public static void intent2ThirdRegister(Context context, String nick, String headImg, String type, String id, String unionId, String token) {
        // Six strings from a third-party sign-in are forwarded, one per THIRD_* key. The access
        // token travels in the intent extras like any other value.
        Intent intent = new Intent(context, ThirdRegisterActivity.class);
        intent.putExtra(Key.THIRD_NICK_NAME, nick);
        intent.putExtra(Key.THIRD_HEAD_IMG, headImg);
        intent.putExtra(Key.THIRD_TYPE, type);
        intent.putExtra(Key.THIRD_ID, id);
        intent.putExtra(Key.THIRD_UNION_ID, unionId);
        intent.putExtra(Key.THIRD_ACCESS_TOKEN, token);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //去充值界面
    public static void intentRechargeCenter(Context context, int jumpRecharge) {
        Intent intent = new Intent(context, RechargeCenterActivity.class);
        // Only passes the int through; what each value means is decided by RechargeCenterActivity.
        intent.putExtra(Key.KEY_JUMP_RECHARGE, jumpRecharge);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //去我的银行卡
    public static void intent2UserBank(Context context, int page) {
        Intent intent = new Intent(context, UserBankActivity.class);
        // USER_BANK_PAGE holds the same string as USER_BUY_PAGE and USER_SELL_PAGE. The three
        // never meet in one intent, because each launcher sends its page key to a different
        // activity.
        intent.putExtra(Key.USER_BANK_PAGE, page);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //去账户历史流水
    public static void intentUserFund(Context context, int fundPage) {
        Intent intent = new Intent(context, UserFundStatementActivity.class);
        // USER_FUND_PAGE has its own string, unlike the three page keys that share one.
        intent.putExtra(Key.USER_FUND_PAGE, fundPage);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //去我的购买
    public static void intent2UserBuy(Context context, int page) {
        Intent intent = new Intent(context, UserBuyActivity.class);
        intent.putExtra(Key.USER_BUY_PAGE, page);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //去我的寄卖
    public static void intent2UserSell(Context context, int page) {
        Intent intent = new Intent(context, UserSellActivity.class);
        intent.putExtra(Key.USER_SELL_PAGE, page);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //出售商品列表
    public static void intent2CommodityList(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CommodityListActivity.class);
        // Copies every entry of the caller's bundle into the extras instead of naming keys. The
        // caller, not this method, decides which keys the list screen receives.
        intent.putExtras(bundle);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //到商品详情
    public static void intent2CommodityDetail(Context context, String ecNo) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        // The commodity number travels under KEY_COMMODITY_NO. The account detail launcher below
        // sends the same kind of value under a separate key.
        intent.putExtra(Key.KEY_COMMODITY_NO, ecNo);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //到账号信息
    public static void intentAccountDetail(Context context, String ecNo) {
        Intent intent = new Intent(context, AccountDetailActivity.class);
        // Uses KEY_ACCOUNTDETAIL_NO rather than KEY_COMMODITY_NO, so AccountDetailActivity must
        // read this key specifically.
        intent.putExtra(Key.KEY_ACCOUNTDETAIL_NO, ecNo);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //到订单详情
    public static void intent2OrderDetail(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // KEY_ORDER_NO is shared with intent2OrderTrade and intent2WebChat. Each sends it to a
        // different activity, so the shared name causes no overlap.
        intent.putExtra(Key.KEY_ORDER_NO, orderNo);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //查看账号购买订单详情
    public static void intentAccountOrderDetail(Context context, String orderNo) {
        Intent intent = new Intent(context, AccountOrderDetailActivity.class);
        // Account purchase orders use their own KEY_ACCOUNT_ORDER_NO instead of the shared
        // KEY_ORDER_NO.
        intent.putExtra(Key.KEY_ACCOUNT_ORDER_NO, orderNo);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //账号信息查看大图
    public static void intent2ShowBigImg(Context context, Serializable data) {
        Intent intent = new Intent(context, ShowBigImgActivity.class);
        // data goes through the putExtra(String, Serializable) overload. The object and everything
        // it references must be serializable, or marshalling fails when the activity is started.
        intent.putExtra(Key.KEY_ACCOUNT_SHOW_BIGIMG, data);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //我购买的账号订单，查看信息
    public static void intentAccountInfoActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, GetAccountInfoActivity.class);
        // The order number is stored under KEY_ACCOUNT_GET_INFO_ORDERNO, a key separate from both
        // order-number keys above.
        intent.putExtra(Key.KEY_ACCOUNT_GET_INFO_ORDERNO, orderNo);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    public static void intent2OrderTrade(Context context, String orderNo, String info) {
        // Sends two extras: the order number under the shared KEY_ORDER_NO and a display string
        // under KEY_COMMODITY_TITLE.
        Intent intent = new Intent(context, OrderTradeActivity.class);
        intent.putExtra(Key.KEY_ORDER_NO, orderNo);
        intent.putExtra(Key.KEY_COMMODITY_TITLE, info);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * 到银行设置界面
     *
     * @param context      上下文
     * @param isAdd        是否添加
     * @param bankModelStr account
     */
    public static void intent2ModifyBank(Context context, boolean isAdd, String bankModelStr) {
        Intent intent = new Intent(context, ModifyBankActivity.class);
        // The boolean isAdd is stored under KEY_MODIFY_BANK, whose string value ends in "title".
        // Receivers must use the constant, not a literal guessed from the field name.
        intent.putExtra(Key.KEY_MODIFY_BANK, isAdd);
        // The bank account arrives already flattened into a String, so this launcher needs no
        // model class for it.
        intent.putExtra(Key.KEY_MODIFY_BANK_ACCOUNT, bankModelStr);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //到提现详情
    public static void intent2WithDrawDetail(Context context, String withdraw) {
        Intent intent = new Intent(context, WithDrawDetailActivity.class);
        // The withdraw trade number is the only extra. WithDrawDetailActivity reads it by
        // KEY_WITHDRAW_TRADENO.
        intent.putExtra(Key.KEY_WITHDRAW_TRADENO, withdraw);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * 到找回密码界面
     *
     * @param context            上下文
     * @param findModifyPassword 是否是找回(true)/修改(false)
     */
    public static void intent2FindPassword(Context context, boolean findModifyPassword) {
        // The find-or-modify flag is written to the static Value.FIND_MODIFY_PASSWORD, not put in
        // the intent. It has to be assigned before startActivity, and it stays set for any later
        // reader until the next call. Example: intent2FindPassword(ctx, false) leaves the field
        // false even after that screen closes.
        Value.FIND_MODIFY_PASSWORD = findModifyPassword;
        Intent intent = new Intent(context, FindPasswordActivity.class);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * 到游戏搜索界面
     *
     * @param context       上下文
     * @param searchFrom    从哪里进入，比如按钮名称
     * @param searchGroup   游戏搜索组
     */
    public static void intent2SearchGame(Context context, String searchFrom, String searchGroup) {
        Intent intent = new Intent(context, SearchGameActivity.class);
        // KEY_SEARCH_GAME_FROM and KEY_SEARCH_GAME_TYPE map to "key_title_from" and
        // "key_title_type", so these literals do not follow the constant names.
        intent.putExtra(Key.KEY_SEARCH_GAME_FROM, searchFrom);
        intent.putExtra(Key.KEY_SEARCH_GAME_TYPE, searchGroup);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * Forwards the current filter state as ten extras so FilterActivity can open preset to it.
     * Every int is always written here, so the receiver's getIntExtra default never applies to
     * intents built by this method.
     */
    public static void intent2CommodityFilter(Context context, int commodityType, int filterGameId, int filterAreaId, int filterServerId, String filterServerName,
                                              String filterHeroList, String filterTypeIdList, ArrayList<FilterModel> filterSxModel, String filterPriceRange, String filterBusiness) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra(Key.KEY_FILTER_COMMODITY_TYPE, commodityType);
        intent.putExtra(Key.KEY_FILTER_GAME_ID, filterGameId);
        intent.putExtra(Key.KEY_FILTER_AREA_ID, filterAreaId);
        intent.putExtra(Key.KEY_FILTER_SERVER_ID, filterServerId);
        intent.putExtra(Key.KEY_FILTER_SERVER_ITEM, filterServerName);
        intent.putExtra(Key.KEY_FILTER_HERO_LIST, filterHeroList);
        intent.putExtra(Key.KEY_FILTER_TYPEID_LIST, filterTypeIdList);
        // The ArrayList goes through putExtra(String, Serializable). Each FilterModel element must
        // be serializable for the intent to be marshalled.
        intent.putExtra(Key.KEY_FILTER_SX_MODEL, filterSxModel);
        intent.putExtra(Key.KEY_FILTER_PRICE_RANGE, filterPriceRange);
        intent.putExtra(Key.KEY_FILTER_BUSINESS, filterBusiness);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * A smaller variant of intent2CommodityFilter. It sends only the type, the game id and the
     * model list, under the same three keys, to Filter1Activity.
     */
    public static void intent2CommodityFilter1(Context context, int commodityType, int filterGameId, ArrayList<FilterModel> filterSxModel) {
        Intent intent = new Intent(context, Filter1Activity.class);
        intent.putExtra(Key.KEY_FILTER_COMMODITY_TYPE, commodityType);
        intent.putExtra(Key.KEY_FILTER_GAME_ID, filterGameId);
        intent.putExtra(Key.KEY_FILTER_SX_MODEL, filterSxModel);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * The server id is the only extra. ShoppingTrolleyActivity reads it by KEY_TROLLEY_SERVER_ID.
     */
    public static void intent2Shopping(Context context, int serverId) {
        Intent intent = new Intent(context, ShoppingTrolleyActivity.class);
        intent.putExtra(Key.KEY_TROLLEY_SERVER_ID, serverId);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * KEY_PAY_MODEL is also used by intent2UCoinPay. Both pass a Serializable under this key, each
     * to a different pay screen.
     */
    public static void intent2CheckStand(Context context, Serializable data) {
        Intent intent = new Intent(context, CheckStandActivity.class);
        intent.putExtra(Key.KEY_PAY_MODEL, data);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * Same key as intent3WebCommon, but this one targets WebCommonActivity.
     */
    public static void intent2WebCommon(Context context, String url) {
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtra(Key.KEY_WEB_URL, url);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * The payload has the same serializability requirement as in intent2CheckStand.
     */
    public static void intent2UCoinPay(Context context, Serializable data) {
        Intent intent = new Intent(context, UCoinPayActivity.class);
        intent.putExtra(Key.KEY_PAY_MODEL, data);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * err goes under KEY_PAY_RESULT and errMsg under KEY_PAY_RESULT_ORDERTYPE, so the result
     * screen reads the second argument by that key.
     */
    public static void intent2PayResult(Context context, String err, String errMsg) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(Key.KEY_PAY_RESULT, err);
        intent.putExtra(Key.KEY_PAY_RESULT_ORDERTYPE, errMsg);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    /**
     * ecNo is sent under KEY_ORDER_NO, the key the order screens also use, together with the buyer
     * boolean under KEY_CHAT_BUYER.
     */
    public static void intent2WebChat(Context context, String ecNo, boolean buyer) {
        Intent intent = new Intent(context, WebChatActivity.class);
        intent.putExtra(Key.KEY_ORDER_NO, ecNo);
        intent.putExtra(Key.KEY_CHAT_BUYER, buyer);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //话费订单info
    public static void intentTeleOrderInfo(Context context, String phone) {
        // Each recharge order kind has its own KEY_ORDER_INFO_* key: phone here, card and video in
        // the next two launchers.
        Intent intent = new Intent(context, TeleOrderDetailActivity.class);
        intent.putExtra(Key.KEY_ORDER_INFO_PHONE, phone);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //游戏卡订单info
    public static void intentGameCardOrderInfo(Context context, String order){
        // Uses KEY_ORDER_INFO_CARD for the game card order value.
        Intent intent = new Intent(context, GameCardDetailActivity.class);
        intent.putExtra(Key.KEY_ORDER_INFO_CARD, order);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //影音订单info
    public static void intentVideoOrderInfo(Context context, String order){
        // Uses KEY_ORDER_INFO_VIDEO for the video order value.
        Intent intent = new Intent(context, VideoOrderDetailActivity.class);
        intent.putExtra(Key.KEY_ORDER_INFO_VIDEO, order);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //游戏点卡充值
    public static void intentPointCardRecharge(Context context, Serializable data){
        // The Serializable goes under KEY_CARD_RECHARGE and has the same marshalling requirement
        // as the other Serializable extras.
        Intent intent = new Intent(context, GameCardRechargeActivity.class);
        intent.putExtra(Key.KEY_CARD_RECHARGE, data);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    public static void intentVideoBuy(Context context, String url){
        Intent intent = new Intent(context, VideoMermberBuyActivity.class);
        // The string goes under KEY_VIDEO_BUY and opens an in-app screen, not the external
        // browser.
        intent.putExtra(Key.KEY_VIDEO_BUY, url);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //我的申请
    public static void intentMyApply(Context context, boolean isCommodity){
        // isCommodity is a boolean here but an int in intentFindSimilary, so the two receivers
        // read it with different getters.
        Intent intent = new Intent(context, MyApplyActivity.class);
        intent.putExtra(Key.KEY_MY_APPLY, isCommodity);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //语音
    public static void intentVoice(Context context){
        // Carries no extras.
        Intent intent = new Intent(context, VoiceActivity.class);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //首页搜索游戏
    public static void intentHomeSearchGame(Context context){
        // Carries no extras; it is a different activity from SearchGameActivity, which
        // intent2SearchGame opens.
        Intent intent = new Intent(context, HomeSearchGameActivity.class);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //卖家信用保护
    public static void intentSellerFaith(Context context, Serializable data){
        // The data goes under KEY_SELLERFAITH_DATA.
        Intent intent = new Intent(context, SellerFaithProtectionActivity.class);
        intent.putExtra(Key.KEY_SELLERFAITH_DATA, data);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //认证申请页面
    public static void intentCertification(Context context, Serializable data){
        // Only the Serializable under KEY_CERTIFIC_DATA is sent; the next launcher passes the form
        // fields one by one.
        Intent intent = new Intent(context, CertificationActivity.class);
        intent.putExtra(Key.KEY_CERTIFIC_DATA, data);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //去认证
    public static void intentZMCertify(Context context, String name, String sfzh, String left, String right){
        // Four strings go to Certification1Activity under the KEY_CERTIFIC_* keys, passed through
        // exactly as given.
        Intent intent = new Intent(context, Certification1Activity.class);
        intent.putExtra(Key.KEY_CERTIFIC_NAME, name);
        intent.putExtra(Key.KEY_CERTIFIC_SFZH, sfzh);
        intent.putExtra(Key.KEY_CERTIFIC_LEFT, left);
        intent.putExtra(Key.KEY_CERTIFIC_RIGHT, right);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //认证结果界面
    public static void intentResult(Context context, Serializable data){
        // The result object goes under KEY_CERTIFY_RESULT, a key separate from the KEY_CERTIFIC_*
        // group.
        Intent intent = new Intent(context, Certification2Activity.class);
        intent.putExtra(Key.KEY_CERTIFY_RESULT, data);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //卖家信用保护申请成功
    public static void intentSellerFaithSuccess(Context context){
        // Carries no extras.
        Intent intent = new Intent(context, SellerFaithSuccessActivity.class);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //申请界面寻找类似
    public static void intentFindSimilary(Context context, int gameId, int areaId, int serverId, int isCommodity, Serializable data){
        // Five extras, all always set. isCommodity is an int here and must be read back with
        // getIntExtra.
        Intent intent = new Intent(context, FindSimilarityActivity.class);
        intent.putExtra(Key.KEY_FIND_SIMILARY_GAMEID, gameId);
        intent.putExtra(Key.KEY_FIND_SIMILARY_AREAID, areaId);
        intent.putExtra(Key.KEY_FIND_SIMILARY_SERVERID, serverId);
        intent.putExtra(Key.KEY_FIND_SIMILARY_TYPE, isCommodity);
        intent.putExtra(Key.KEY_FIND_SIMILARY_DATA, data);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //信箱列表
    public static void intentMessageList(Context context, int isManager){
        // isManager is an int under KEY_MESSAGE_LIST.
        Intent intent = new Intent(context, MailMessageListActivity.class);
        intent.putExtra(Key.KEY_MESSAGE_LIST, isManager);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //搜索商品
    public static void intentGoodsSearch(Context context){
        // Carries no extras.
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    //出售品查看大图
    public static void intentShowBigImg(Context context, Serializable user){
        // Not the same as intent2ShowBigImg: this targets ShowImageActivity with KEY_SHOW_BIGIMG,
        // while that one targets ShowBigImgActivity with KEY_ACCOUNT_SHOW_BIGIMG.
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra(Key.KEY_SHOW_BIGIMG, user);
        judgeIntent(intent, context);
        context.startActivity(intent);
    }

    public static void intent2ExtraBind(Context context) {
        // The bind page address is fixed in code and opened outside the app through
        // intent2ExtraBrowser, not in one of the in-app web screens.
        String url = "https://user.gametrade.example/BindMobile.aspx";
        // 跳转第三方浏览器
        intent2ExtraBrowser(context, url);
    }

    // 跳转第三方浏览器
    public static void  intent2ExtraBrowser(Context mContext, String url) {
        // No component is set, so the system chooses an app that handles the view action for the
        // URI. If no app does, startActivity throws ActivityNotFoundException up to the caller.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Uri.parse does not validate its input, so a malformed url still yields a Uri. Any
        // problem shows up only when the intent is resolved.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // judgeIntent runs after setData, as in the other launchers, so its setFlags call does not
        // remove anything the caller set.
        IntentUtil.judgeIntent(intent, mContext);
        mContext.startActivity(intent);
    }


    /**
     * String constants shared by the launchers above and the activities that read the extras.
     * Android matches the string value, not the field name, so fields that share a value, such as
     * the three page keys, are interchangeable.
     */
    public static final class Key {
        public static final String KEY_SHOW_BIGIMG = "key_show_bigimg";

        public static final String KEY_MESSAGE_LIST = "key_message_list";

        public static final String KEY_FIND_SIMILARY_GAMEID = "key_find_similary_gameid";
        public static final String KEY_FIND_SIMILARY_AREAID = "key_find_similary_areaid";
        public static final String KEY_FIND_SIMILARY_SERVERID = "key_find_similary_serverid";
        public static final String KEY_FIND_SIMILARY_TYPE = "key_find_similary_type";
        public static final String KEY_FIND_SIMILARY_DATA = "key_find_similary_data";

        public static final String KEY_SELLERFAITH_DATA = "key_sellerfaith_data";

        public static final String KEY_CERTIFY_RESULT = "key_certify_result";

        public static final String KEY_CERTIFIC_DATA = "key_certific_data";
        public static final String KEY_CERTIFIC_NAME = "key_certific_name";
        public static final String KEY_CERTIFIC_SFZH = "key_certific_sfzh";
        public static final String KEY_CERTIFIC_LEFT = "key_certific_left";
        public static final String KEY_CERTIFIC_RIGHT = "key_certific_right";

        public static final String KEY_MY_APPLY = "key_my_apply";

        public static final String KEY_CARD_RECHARGE = "key_card_recharge";

        public static final String KEY_VIDEO_BUY = "key_video_buy";

        /**
         * The video, phone and card order keys each carry one order value to their own detail
         * screen.
         */
        public static final String KEY_ORDER_INFO_VIDEO = "key_orderinfo_video";
        public static final String KEY_ORDER_INFO_PHONE = "key_orderinfo_phone";
        public static final String KEY_ORDER_INFO_CARD = "key_orderinfo_card";

        public static final String KEY_ORDER_INFO_TYPE = "key_orderinfo_type";

        public static final String KEY_CHAT_BUYER = "key_chat_buyer";

        public static final String KEY_PAY_RESULT = "key_pay_result";
        /**
         * Holds the second argument of intent2PayResult, named errMsg there.
         */
        public static final String KEY_PAY_RESULT_ORDERTYPE = "key_pay_result_orderType";

        public static final String KEY_WEB_URL = "key_web_url";

        public static final String KEY_PAY_MODEL = "key_pay_model";
        public static final String KEY_CHECK_STAND = "key_check_stand";

        public static final String KEY_TROLLEY_SERVER_ID = "key_trolley_server_id";

        /**
         * The filter keys are shared by intent2CommodityFilter and intent2CommodityFilter1, so the
         * two filter screens read type, game id and model list by the same names.
         */
        public static final String KEY_FILTER_COMMODITY_TYPE = "key_filter_commodity_type";
        public static final String KEY_FILTER_GAME_ID = "key_filter_game_id";
        public static final String KEY_FILTER_AREA_ID = "key_filter_area_id";
        public static final String KEY_FILTER_SERVER_ID = "key_filter_server_id";
        public static final String KEY_FILTER_SERVER_ITEM = "key_filter_server_item";

        public static final String KEY_FILTER_HERO_LIST = "key_filter_hero_list";
        public static final String KEY_FILTER_TYPEID_LIST = "key_filter_typeid_list";
        public static final String KEY_FILTER_PRICE_RANGE = "key_filter_price_range";
        public static final String KEY_FILTER_BUSINESS = "key_filter_business";
        public static final String KEY_FILTER_SX_MODEL = "key_filter_sx_model";

        public static final String KEY_JUMP_RECHARGE = "key_jump_recharge";

        //我购买的账号订单， 查看账号信息
        public static final String KEY_ACCOUNT_GET_INFO_ORDERNO = "key_account_get_info_orderno";
        //账号信息查看大图
        public static final String KEY_ACCOUNT_SHOW_BIGIMG = "key_account_show_bigimg";
        //查看账号购买订单详情
        public static final String KEY_ACCOUNT_ORDER_NO  = "key_account_order_no";

        /**
         * Shared by order detail, order trade and web chat intents.
         */
        public static final String KEY_ORDER_NO  = "key_order_no";

        public static final String KEY_COMMODITY_TITLE = "key_commodity_title";

        public static final String KEY_COMMODITY_NO = "key_commodity_no";

        /**
         * Its string value differs from the field name in word order, so receivers must use the
         * constant.
         */
        public static final String KEY_ACCOUNTDETAIL_NO = "key_account_detail_no";

        //修改银行卡
        public static final String KEY_MODIFY_BANK = "key_modify_bank_title";
        //修改银行卡，传入一个account
        public static final String KEY_MODIFY_BANK_ACCOUNT = "key_modify_bank_account";

        //提现详情
        public static final String KEY_WITHDRAW_TRADENO = "key_withdraw_tradeno";

        //从哪里进入搜索游戏
        public static final String KEY_SEARCH_GAME_FROM = "key_title_from";
        //搜索游戏的分组
        public static final String KEY_SEARCH_GAME_TYPE= "key_title_type";

        //出售商品游戏名称 类型 系统 服务器等
        public static final String COMM_LIST_AREA_ID = "key_area_id";//哪个区
        public static final String COMM_LIST_AREA_NAME = "key_area_name";
        public static final String COMM_LIST_SYSTEM_ID = "key_system_id";
        public static final String COMM_LIST_SYSTEM_NAME = "key_system_name";
        /**
         * These values, such as "key_type_id", stay distinct from the shorter THIRD_* values like
         * "key_type", so the two groups do not overwrite each other if they share a bundle.
         */
        public static final String COMM_LIST_TYPE_ID = "key_type_id";
        public static final String COMM_LIST_TYPE_NAME = "key_type_name";
        public static final String COMM_LIST_SERVER_ID = "key_server_id";
        public static final String COMM_LIST_SERVER_NAME = "key_server_name";
        public static final String COMM_LIST_GAME_ID = "key_game_id";
        public static final String COMM_LIST_GAME_NAME = "key_game_name";
        public static final String COMM_LIST_GAME_TYPE = "key_game_type";

        //我的寄卖界面page
        public static final String USER_SELL_PAGE= "key_page";
        //我的购买界面page
        public static final String USER_BUY_PAGE= "key_page";
        //我的银行卡界面page
        public static final String USER_BANK_PAGE= "key_page";
        //资金流水详情界面page
        public static final String USER_FUND_PAGE= "key_fund_page";

        //传给login界面的账号
        public static final String LOGIN_ACCOUNT = "login_account";

        //提现，提现结果页面的key
        public static final String KEY_WITHDRAW_RESULT_BANK = "key_withdraw_result_bank";
        /**
         * The withdraw result keys form one group; each value is a distinct string prefixed with
         * key_withdraw_result.
         */
        public static final String KEY_WITHDRAW_RESULT_MONEY = "key_withdraw_result_money";
        public static final String KEY_WITHDRAW_RESULT_REAL_MONEY = "key_withdraw_result_real_money";
        public static final String KEY_WITHDRAW_RESULT_TIME = "key_withdraw_result_time";
        public static final String KEY_WITHDRAW_RESULT_SERVICE_CHARGE = "key_withdraw_result_service";

        //third register
        public static final String THIRD_NICK_NAME = "key_nick";
        /**
         * The THIRD_* strings are short and generic. intent2ThirdRegister is the only launcher
         * here that fills them, and it puts all six into one intent.
         */
        public static final String THIRD_HEAD_IMG = "key_head_img";
        public static final String THIRD_TYPE = "key_type";
        public static final String THIRD_ID = "key_id";
        public static final String THIRD_UNION_ID = "key_union_id";
        public static final String THIRD_ACCESS_TOKEN = "key_access_token";

    }

    /**
     * Mutable static state, not constants. FIND_MODIFY_PASSWORD starts true, is overwritten by
     * each intent2FindPassword call, and goes back to true only when the process restarts and the
     * class is loaded again.
     */
    public static final class Value {
        //修改、找回
        public static boolean FIND_MODIFY_PASSWORD = true;//true:找回 false:修改

    }
}
