/*
 * Maps each app action to a server endpoint string and hands it to UUNetHelper, along with the
 * caller's tag and callback and, where the overload takes them, a boolean login flag and a request
 * model. Most methods only fix the endpoint. Some append a caller-supplied suffix or build a
 * RequestModel from their arguments first. The two code-sending overloads that take a TextView
 * also start a countdown on the view, show a loading overlay, and supply their own callback. The
 * tag given to any call is what cancel later uses to abort that call through OkGo; the class
 * itself keeps no state.
 */
package com.cyratec.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cyratec.module.account.SimilarityListBean;
import com.cyratec.network.request.GetRequestModel;
import com.cyratec.network.request.OperateRequest;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.request.UserOrderRequest;
import com.cyratec.util.CountDownTimer;
import com.cyratec.util.ToastUtil;
import com.cyratec.view.loading.LoadingUtil;

import java.util.List;
import java.util.Map;

/**
 * Every member is static and there are no fields, so calls never affect each other here; anything
 * that lasts between requests lives in UUNetHelper or OkGo.
 */
public final class UURequestExcutor {

    //图形验证码
    public static <T> void doGetNeedImageCodeLogin(String tag, JsonCallBack<T> callBack) {
        // The three-argument helper overload is used, so neither a login flag nor a model is
        // passed from this method.
        String funcName = "/User/isNeedCodeForLogin";
        // The tag is forwarded unchanged; passing the same tag to cancel later aborts this
        // request.
        UUNetHelper.commonRequest(tag, funcName, callBack);
    }

    //图形验证码
    public static <T> void doGetNeedImageCodeRegister(String tag, JsonCallBack<T> callBack) {
        // Same shape as the login check above; only the endpoint differs.
        String funcName = "/User/isNeedCodeForReg";
        UUNetHelper.commonRequest(tag, funcName, callBack);
    }

    //获取图形验证码
    public static <T> void doGetImageCode(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The flag is false here, as it is for the other sign-in and registration calls that
        // follow (login, third-party login, register).
        String funcName = "/User/getImageCode";
        // The caller fills the RequestModel; this method adds nothing, so any field the caller
        // leaves unset reaches the helper unchanged.
        UUNetHelper.commonRequest(tag, funcName, false, model, callBack);
    }

    //登录
    public static <T> void doLogin(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The credentials travel only inside the caller's model; this method neither reads nor
        // checks them.
        String funcName = "/User/userLogin";
        // Uses the same model-taking overload with the flag false as the other sign-in calls.
        UUNetHelper.commonRequest(tag, funcName, false, model, callBack);
    }

    //三方登录
    public static <T> void doThirdLogin(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Third-party login shares the model type and the false flag with the plain login above.
        String funcName = "/User/partnerLogin";
        UUNetHelper.commonRequest(tag, funcName, false, model, callBack);
    }

    //注册
    public static <T> void doRegister(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Registration likewise passes the flag false with a caller-built model.
        String funcName = "/User/userReg";
        UUNetHelper.commonRequest(tag, funcName, false, model, callBack);
    }

    //发送手机号验证码
    public static <T> void doGetPhoneCode(String tag, boolean needLogin, String phone, String imageCode, int codeType, JsonCallBack<T> callBack) {
        // The same endpoint is reached by doSendPhoneCode and by the TextView overloads below; the
        // difference lies only in who builds the model and which flag is sent.
        String funcName = "/User/sendPhoneCode";
        // A fresh model is built for each call, so no field carries over from an earlier request.
        RequestModel model = new RequestModel();
        model.phone = phone;
        model.imageCode = imageCode;
        // The int code type is sent as text, so 2 becomes "2".
        model.codeType = String.valueOf(codeType);
        // The caller's needLogin value is passed through, so the same endpoint is called with
        // either flag value.
        UUNetHelper.commonRequest(tag, funcName, needLogin, model, callBack);
    }

    //发送手机号验证码
    public static <T> void doSendPhoneCode(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Same endpoint as doGetPhoneCode, but the flag is fixed to true and the caller supplies
        // the whole model.
        String funcName = "/User/sendPhoneCode";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //发送微信验证码
    public static <T> void doSendWeChatCode(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // WeChat counterpart of doSendPhoneCode, also with the flag fixed to true.
        String funcName = "/User/sendWechatCode";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///验证二步验证码
    public static <T> void doVerifyGoodsCode(String tag, String path, JsonCallBack<T> callBack) {
        // The suffix is joined as given. With "?id=5" the endpoint becomes
        // "/Commodity/checkCodeForModifyCommodity?id=5". An empty suffix leaves the bare path, and
        // a null one appends the text null. Every other path-taking method here works the same
        // way.
        String funcName = "/Commodity/checkCodeForModifyCommodity" + path;
        // Four-argument overload: a flag but no model, so the suffix must carry all the data for
        // this call.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }


    //发送手机号验证码
    public static <T> void doGetPhoneCode(String tag, boolean needLogin, String phone, String imageCode, int codeType, TextView textView) {
        // Delegates with a null orderNo, so the model sent has no order number. All countdown and
        // loading behaviour lives in the seven-argument overload.
        doGetPhoneCode(tag, needLogin, phone, imageCode, null, codeType, textView);
    }

    //发送手机号验证码
    public static <T> void doGetPhoneCode(String tag, boolean needLogin, String phone, String imageCode, String orderNo, int codeType, TextView textView) {
        // The timer is created with the view and the label to restore, and it starts before the
        // request is queued. The countdown therefore begins on tap without waiting for the server.
        final CountDownTimer timer = new CountDownTimer(60000L, 1000L, textView, "发送验证码");
        // The timer is cancelled only in onError below, so after a successful send it keeps
        // running on its own.
        timer.start();
        // Same endpoint as the two plain doGetPhoneCode variants above.
        String funcName = "/User/sendPhoneCode";
        RequestModel model = new RequestModel();
        model.phone = phone;
        model.imageCode = imageCode;
        model.codeType = String.valueOf(codeType);
        // orderNo is null when this is reached through the six-argument overload.
        model.orderNo = orderNo;
        // An anonymous JsonCallBack<Object> is used because these overloads take no callback. The
        // caller learns the outcome only through the view and the toast.
        UUNetHelper.commonRequest(tag, funcName, needLogin, model, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object obj) {
                // Success only shows a toast; the view stays in its countdown state until the
                // timer ends.
                ToastUtil.showToast("验证码发送成功");
            }

            @Override
            public void onError(Response<Object> response) {
                // super runs first so JsonCallBack's own error handling still happens before the
                // view is reset.
                super.onError(response);
                // Cancelling stops further ticks, which would otherwise overwrite the label
                // restored just below.
                timer.cancel();
                // Only this reset is guarded against a null view.
                if (textView != null) {
                    // The label restored is the same text handed to the timer, and enabling the
                    // view lets the user try again right away.
                    textView.setText("发送验证码");
                    textView.setEnabled(true);
                }
            }

            @Override
            public void onStart(Request<Object, ? extends Request> request) {
                super.onStart(request);
                // Casting the view's context to Activity throws when the view is null or its
                // context is not an Activity.
                try {
                    // The catch only prints the trace, so the request still proceeds, just without
                    // the loading overlay.
                    LoadingUtil.showLoading((Activity) textView.getContext());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // In OkGo's callback order onFinish comes after either onSuccess or onError, so
                // the overlay is removed on both outcomes.
                super.onFinish();
                // hideAllLoading takes no Activity, so it does not depend on the cast that may
                // have failed in onStart.
                LoadingUtil.hideAllLoading();
            }
        });
    }

    //点击获取按钮 发送验证码
    public static <T> void doGetWeChatCode(String tag, boolean needLogin, String userId, int type, TextView textView) {
        // WeChat version of the delegation above: orderNo is null and all view handling is in the
        // next overload.
        doGetWeChatCode(tag, needLogin, userId, null, type, textView);
    }

    //点击获取按钮 发送验证码
    public static <T> void doGetWeChatCode(String tag, boolean needLogin, String userId, String orderNo, int type, TextView textView) {
        // Same countdown, toast and loading wiring as the phone-code overload. Only the endpoint
        // and the model fields differ, so a change to that behaviour has to be made in both
        // copies.
        final CountDownTimer timer = new CountDownTimer(60000L, 1000L, textView, "发送验证码");
        timer.start();
        String funcName = "/User/sendWechatCode";
        RequestModel model = new RequestModel();
        model.userId = userId;
        // The int type is sent as text, so 1 becomes "1".
        model.type = String.valueOf(type);
        model.orderNo = orderNo;
        // As in the phone-code version, the caller's needLogin value is passed through and the
        // callback is built here.
        UUNetHelper.commonRequest(tag, funcName, needLogin, model, new JsonCallBack<Object>() {
            @Override
            protected void onSuccess(Object obj) {
                ToastUtil.showToast("验证码发送成功");
            }

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                // Cancelled before the view is reset, for the same reason as in the phone-code
                // overload.
                timer.cancel();
                // The null check guards only the reset; the cast in onStart relies on the catch
                // instead.
                if (textView != null) {
                    textView.setText("发送验证码");
                    textView.setEnabled(true);
                }
            }

            @Override
            public void onStart(Request<Object, ? extends Request> request) {
                super.onStart(request);
                try {
                    // Any failure of this cast is caught and printed, and the request continues
                    // without the overlay.
                    LoadingUtil.showLoading((Activity) textView.getContext());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the overlay never outlives the request.
                LoadingUtil.hideAllLoading();
            }
        });
    }

    //获取banner广告
    public static <T> void doGetBanner(String tag, JsonCallBack<T> callBack) {
        // Banner ads go through the Get helper with the flag false and both the model and the
        // extra argument null, so only the endpoint is supplied from here.
        String funcName = "/Common/GetHomePageADList";
        // The same null, null pattern is used by the home card list and the personal-centre ad
        // call further down.
        UUNetHelper.commonGetRequest(tag, funcName, false, null, null, callBack);
    }

    ///获取首页数据信息
    public static <T> void dogetNewIndexConfig(String tag, String path, JsonCallBack<T> callBack) {
        // The suffix is appended to the endpoint exactly as given, as in doVerifyGoodsCode.
        String funcName = "/NewIndex/getNewIndexConfigList1" + path;
        // The flag is false here, while the search calls that follow pass true.
        UUNetHelper.commonGetRequest(tag, funcName, false, null, null, callBack);
    }

    ///搜索联想搜索词记录
    public static <T> void doDropSearchKey(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/NewIndex/getDropSearchKey" + path;
        // Search suggestions use the Get helper with the flag true and only the suffix for input.
        UUNetHelper.commonGetRequest(tag, funcName, true, null, null, callBack);
    }

    ///搜索结果
    public static <T> void doSearchKeyResult(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/NewIndex/getSearchKeyResult" + path;
        // Same pattern as the suggestion call; only the endpoint name differs.
        UUNetHelper.commonGetRequest(tag, funcName, true, null, null, callBack);
    }

    ///获取用户游戏列表
    public static <T> void doGetMyGameList(String tag, JsonCallBack<T> callBack) {
        // No suffix and no model: the user's game list is requested with the flag alone.
        String funcName = "/NewIndex/getMyGameList";
        UUNetHelper.commonGetRequest(tag, funcName, true, null, null, callBack);
    }

    ///获取优质链接
    public static <T> void doGetQualityLink(String tag, JsonCallBack<T> callBack) {
        // Same shape as the game list: the flag true and nothing else besides the endpoint.
        String funcName = "/NewIndex/getQualityLink";
        UUNetHelper.commonGetRequest(tag, funcName, true, null, null, callBack);
    }

    ///获取消息类型记录表
    public static <T> void doGetMsgType(String tag, JsonCallBack<T> callBack) {
        // Message types come through the Get helper with the flag true and no parameters.
        String funcName = "/MessageCenter/GetMsgType";
        UUNetHelper.commonGetRequest(tag, funcName, true, null, null, callBack);
    }

    ///APP将订单续费置顶
    public static <T> void doMsgOrderTop(String tag, String path, JsonCallBack<T> callBack) {
        // Unlike the three calls above, this uses commonRequest, not the Get helper; the suffix
        // carries the order data.
        String funcName = "/MessageCenter/MsgOrderTop" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///举报
    public static <T> void doReport(String tag, String path, JsonCallBack<T> callback) {
        // The parameter here is spelled callback, not callBack, but it is forwarded the same way.
        String funcName = "/MessageCenter/TransferkefuReport" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callback);
    }

    ///获取热门游戏
    public static <T> void doGetHot(String tag, String path, RequestModel model, JsonCallBack<T> callback) {
        // Combines a path suffix with a caller model in one call.
        String funcName = "/Commodity/getHotGames" + path;
        UUNetHelper.commonRequest(tag, funcName, true, model, callback);
    }

    ///获取游戏游戏类型
    public static <T> void doGetTypes(String tag, RequestModel model, JsonCallBack<T> callback) {
        // Type, area and server lookups all pass the flag false with a caller model.
        String funcName = "/Commodity/getCommodityTypeList";
        UUNetHelper.commonRequest(tag, funcName, false, model, callback);
    }

    ///获取游戏游戏区
    public static <T> void doGetArea(String tag, RequestModel model, JsonCallBack<T> callback) {
        // Same shape as the type list; the caller's model picks the scope.
        String funcName = "/Commodity/getAreaList";
        UUNetHelper.commonRequest(tag, funcName, false, model, callback);
    }

    ///获取游戏服务器
    public static <T> void doGetServers(String tag, RequestModel model, JsonCallBack<T> callback) {
        // Server list, third of the three lookups that pass the flag false.
        String funcName = "/Commodity/getServerList";
        UUNetHelper.commonRequest(tag, funcName, false, model, callback);
    }

    //我的反馈
    public static <T> void doFeedback(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Feedback requires the flag true and a caller-built model.
        String funcName = "/UserCenter/feedBack";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //充值相关主要下订单
    public static <T> void doCharge(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The recharge order is created from the caller's model with the flag true.
        String funcName = "/UserCenter/addNewCZOrder";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取用户信息
    public static <T> void doGetUserInfo(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/getUserInfo";
        // No model: the user's identity is not added here, only the flag true is passed.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    //获取用户押金分页列表 pageIndex
    public static <T> void doGetUserDepositInfo(String tag, String pageIndex, JsonCallBack<T> callBack) {
        // pageIndex is appended with no separator. "?pageIndex=2" gives
        // "/UserCenter/userYaJinList?pageIndex=2", while plain "2" would give
        // "/UserCenter/userYaJinList2".
        String funcName = "/UserCenter/userYaJinList" + pageIndex;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    //购买/订购时获取分类
    public static <T> void doGetHomeTypes(String tag, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/getAllCTypeList";
        // The category list for buying uses the flag false and no model.
        UUNetHelper.commonRequest(tag, funcName, false, callBack);
    }

    ///找回密码   第一步 获取验证码
    public static <T> void doGetVerifyCode(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The three recovery steps are separate calls. Nothing here records which step has run, so
        // their order rests on the caller.
        String funcName = "/User/findPswCheck";
        UUNetHelper.commonRequest(tag, funcName, false, model, callBack);
    }

    ///找回密码   第二步 验证验证码
    public static <T> void doGetVerifyCodeStep2(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Step two also passes the flag false with a caller model.
        String funcName = "/User/findPswCheckCode";
        UUNetHelper.commonRequest(tag, funcName, false, model, callBack);
    }

    ///找回密码   第三步 修改密码
    public static <T> void doUpdatePass(String tag, boolean needLogin, RequestModel model, JsonCallBack<T> callBack) {
        // Only step three lets the caller choose the flag; steps one and two fix it to false.
        String funcName = "/User/findPswUpdatePsw";
        UUNetHelper.commonRequest(tag, funcName, needLogin, model, callBack);
    }

    ///获取最新版本信息
    public static <T> void doCheckUpdate(String tag, JsonCallBack<T> callBack) {
        String funcName = "/Common/VersionInfo";
        // The version check passes the flag false and no model.
        UUNetHelper.commonRequest(tag, funcName, false, callBack);
    }

    ///获取资金流水
    public static <T> void doGetFundStatement(String tag, RequestModel model, RequestModel.PageModel pageModel, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/accountRecordList";
        // The only call that passes a PageModel as the extra argument; the other six-argument
        // calls here pass null there.
        UUNetHelper.commonRequest(tag, funcName, true, model, pageModel, callBack);
    }

    ///获取账户金额
    public static <T> void doGetFundCount(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/getUserAccounts" + path;
        // The account-amount query is carried entirely in the suffix.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///获取是否已开启指纹验证
    public static <T> void doGetIsOpenFingerprint(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/IsFingerprintValidate";
        // The three fingerprint calls all pass the flag true; only opening one takes a model.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///开启指纹验证
    public static <T> void doGetOpenFingerprintVerify(String tag, RequestModel model, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/OpenFingerprintValidate";
        // Opening fingerprint verification sends the caller's model.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///关闭指纹验证
    public static <T> void doGetCloseFingerprintVerify(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/CloseFingerprintValidate";
        // Closing needs no model, only the flag.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///获取购买过的游戏记录
    public static <T> void doGetBuyHistory(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/GetBuyHistoryGameList";
        // The buy and sell history lists, and their search variants below, are all model-less
        // calls with the flag true.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///获取出售过的游戏记录
    public static <T> void doGetSellHistory(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/GetSellHistoryGameList";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///搜索时获取购买过的游戏记录
    public static <T> void doGetBuyHistoryForSearch(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/GetBuyHistoryGameListForSearch";
        // The search variants differ from the plain history calls only in the endpoint name.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///搜索时获取出售过的游戏记录
    public static <T> void doGetSellHistoryForSearch(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/GetSellHistoryGameListForSearch";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///对使用记录进行删除操作
    public static <T> void doDeleteHistory(String tag, RequestModel model, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/DelHistoryGame";
        // Deleting history needs a caller model naming what to remove.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取个人中心各订单数量
    public static <T> void doGetUserNumber(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/OrderCount";
        // Order counts are fetched with the flag true and no model.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///获取个人中心广告
    public static <T> void doGetUserCenterAd(String tag, JsonCallBack<T> callBack) {
        String funcName = "/Common/GetPersonalCenterADList";
        // The personal-centre ads use the Get helper with the flag false, like the home banner.
        UUNetHelper.commonGetRequest(tag, funcName, false, null, null, callBack);
    }

    ///修改用户在线状态
    public static <T> void doGetUserOnline(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/updateUserOnlineState" + path;
        // The online state is carried in the suffix.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///获取配置表状态
    public static <T> void doGetConfigureState(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/getUserChoose";
        // The configuration state is read with the flag true and no model.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///修改推送配置
    public static <T> void doGetModifyPushState(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/manageUserChoose" + path;
        // The push-setting change is carried entirely in the suffix.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///获取订单相关消息
    public static <T> void doOrderMsgList(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/MessageCenter/OrderMsgList" + path;
        // Order messages are selected by the suffix.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///获取游戏列表
    public static <T> void doGetAllGame(String tag, String path, RequestModel model, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/getGameList" + path;
        // Suffix and model are combined, as in doGetHot.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //获取头部商品
    public static <T> void doGetHeaderCommodity(String tag, GetRequestModel model, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/getRetailTop";
        // A GetRequestModel goes to the Get helper with the flag false and the extra argument
        // null.
        UUNetHelper.commonGetRequest(tag, funcName, false, model, null, callBack);
    }

    //获取所有符合条件商品列表
    public static <T> void doGetAllCommodity(String tag, GetRequestModel model, Map<String, String> fieldMap, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/getCommodityList";
        // The Map-based Get helper takes the model plus fieldMap, so filters can be sent as
        // arbitrary key/value pairs alongside the model.
        UUNetHelper.commonGetMapRequest(tag, funcName, false, model, fieldMap, null, callBack);
    }

    //获取相似结果列表
    public static <T> void doGetSimilaryCommodity(String tag, SimilarityListBean similarityListBean, Map<String, String> fieldMap, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/getCommodityList";
        // Same endpoint as doGetAllCommodity, but a SimilarityListBean takes the GetRequestModel's
        // place, so the helper's model parameter must accept both types.
        UUNetHelper.commonGetMapRequest(tag, funcName, false, similarityListBean, fieldMap, null, callBack);
    }

    ///获取商品统计数据
    public static <T> void doGetCommodityStatistics(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/getDailyCommodityStatistics" + path;
        // Statistics, service, hero and special-type lookups all use the suffix with the flag
        // false.
        UUNetHelper.commonRequest(tag, funcName, false, callBack);
    }

    ///查看商品服务
    public static <T> void doGetCommodityService(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/getCommoditySevice" + path;
        // Same suffix-only pattern as the statistics call.
        UUNetHelper.commonRequest(tag, funcName, false, callBack);
    }


    ///获取筛选英雄列表
    public static <T> void doGetHeroList(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/getHeroList" + path;
        // The hero filter list is selected by the suffix.
        UUNetHelper.commonRequest(tag, funcName, false, callBack);
    }

    ///获取特殊类型列表
    public static <T> void doGetGoodsTypeList(String tag, String path, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/getSpecialType" + path;
        // The special-type list is likewise selected by the suffix.
        UUNetHelper.commonRequest(tag, funcName, false, callBack);
    }

    ///获取商品详情信息
    public static <T> void doGetCommodityDetail(String tag, RequestModel model, JsonCallBack<T> callBack) {
        String funcName = "/Commodity/commodityInfo";
        // Commodity detail passes the flag true with a caller model.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///在售界面获取手机号和微信号
    public static <T> void doGetUserPhoneWeChat(String tag, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/GetMobileWeChat";
        // The phone and WeChat lookup goes through the Get helper with the flag true and no model.
        UUNetHelper.commonGetRequest(tag, funcName, true, null, null, callBack);
    }

    ///查看用户商品列表
    public static <T> void doGetUserPublishCommodity(String tag, RequestModel model, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/userCommotidyList";
        // Published commodities are listed from a caller model.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///在售界面各种操作
    public static <T> void doOperateCommodity(String tag, OperateRequest model, JsonCallBack<T> callBack) {
        String funcName = "/UserCenter/operCommoditys";
        // Takes an OperateRequest rather than a RequestModel, so the helper overload must accept
        // that type.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///买家卖家订单列表
    public static <T> void doGetUserOrders(String tag, UserOrderRequest model, JsonCallBack<T> callBack) {
        String funcName = "/Order/orderList";
        // UserOrderRequest is passed with an explicit null extra argument. The phone and card
        // order lists below pass the same type through the five-argument overload instead.
        UUNetHelper.commonRequest(tag, funcName, true, model, null, callBack);
    }

    ///订单详情页面
    public static <T> void doGetOrderDetail(String tag, RequestModel model, JsonCallBack<T> callBack) {
        String funcName = "/Order/orderInfo";
        // Order detail uses a caller-built model.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //确认购买
    public static <T> void doGetConfirmBuy(String tag, String path, JsonCallBack<T> callBack) {
        // Purchase confirmation is carried entirely in the suffix.
        String funcName = "/Order/confirmBuy" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }


    ///买家查看卖家账号
    public static <T> void doGetAccountInfo(String tag, String path, JsonCallBack<T> callBack) {
        // The seller account view is selected by the suffix.
        String funcName = "/Order/getMessageInfo" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    //评价订单
    public static <T> void doCommendOrder(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Praise and complaint reviews use the same model-taking shape with different endpoints.
        String funcName = "/Order/saveEvaluatePraise";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //卖家差评
    public static <T> void doRubbishCommend(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The complaint review takes a caller model like the praise review.
        String funcName = "/Order/saveEvaluateComplain";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //未收到货，发起申诉
    public static <T> void doNotReceive(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // An appeal for goods not received is sent from the caller's model.
        String funcName = "/Order/ReceiveFailed";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //确认收货
    public static <T> void doConfirmReceive(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Confirming receipt uses the same shape as the appeal.
        String funcName = "/Order/ReceiveCompleted";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //买家卖家订单流程记录
    public static <T> void doGetOrderTrade(String tag, String orderNo, JsonCallBack<T> callBack) {
        // An empty or null orderNo returns before any request, so the callback gets no start,
        // error or finish event in that case.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // The model is built here with only orderNo set.
        RequestModel model = new RequestModel();
        model.orderNo = orderNo;
        String funcName = "/Order/orderLogList";
        // The order log is requested with the flag true.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取银行列表
    public static <T> void doGetBankList(String tag, JsonCallBack<T> callBack) {
        // The withdrawal-related calls in this block all pass the flag true.
        String funcName = "/UserCenter/GetBankList";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///获取提现申请信息
    public static <T> void doGetWithdrawInfo(String tag, JsonCallBack<T> callBack) {
        // The withdrawal application info takes no model.
        String funcName = "/UserCenter/WithdrawApplyInfo";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///是否需要实名认证
    public static <T> void doGetRealName(String tag, JsonCallBack<T> callBack) {
        // The real-name requirement check takes no model.
        String funcName = "/UserCenter/IsTxNeedCertify";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///绑定提现方式
    public static <T> void doGetBindWithdraw(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Binding a withdrawal method sends the caller's model.
        String funcName = "/UserCenter/SetWithdrawInfo";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///修改银行卡
    public static <T> void doGetModifyWithdraw(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Editing the bank card sends the caller's model.
        String funcName = "/UserCenter/EditBankCard";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///修改提现方式
    public static <T> void doGetModifyWithdrawBank(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Changing the withdrawal method uses a separate endpoint from editing the card.
        String funcName = "/UserCenter/EditBankCardNo";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取提现手续费
    public static <T> void doGetWithdrawRate(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The fee query needs a model, presumably holding the amount, built by the caller.
        String funcName = "/UserCenter/WithdrawCharge";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///原路退款申请
    public static <T> void doOriginalRefundApply(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The refund application uses a caller model.
        String funcName = "/UserCenter/OriginalRefundApply";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取提现详情
    public static <T> void doGetWithdrawDetail(String tag, String tradeNo, JsonCallBack<T> callBack) {
        // The query string is built here rather than by the caller. "T100" gives
        // "/UserCenter/getTxInfo?tradeNo=T100", and a null tradeNo gives "?tradeNo=null".
        String funcName = "/UserCenter/getTxInfo" + "?tradeNo=" + tradeNo;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///提现申请
    public static <T> void doWithdraw(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The withdrawal application itself sends a caller model.
        String funcName = "/UserCenter/WithdrawApply";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //商品列表页面过滤条件
    public static <T> void doGetCommodityFilter(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The filter conditions pass the flag false with a RequestModel.
        String funcName = "/Commodity/getAccountFilter";
        UUNetHelper.commonRequest(tag, funcName, false, model, callBack);
    }

    //商品列表页轮播图
    public static <T> void doGetCommodityAd(String tag, GetRequestModel model, JsonCallBack<T> callBack) {
        String funcName = "/Common/GetCommodityADList";
        // The carousel call passes a GetRequestModel to the Get helper with the flag true, unlike
        // the home banner.
        UUNetHelper.commonGetRequest(tag, funcName, true, model, null, callBack);
    }

    ///购物车列表
    public static <T> void doGetUserTrolley(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The cart calls all take a caller model with the flag true.
        String funcName = "/Order/GetUserCartInfo";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///增减商品
    public static <T> void doAddModifyTrolley(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Quantity changes use the same shape as listing the cart.
        String funcName = "/Order/UpdateCommNumber";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///购物车删除商品
    public static <T> void doDeleteTrolley(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Removing items uses the same shape again.
        String funcName = "/Order/RemoveCartItems";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取支付前的订单信息
    public static <T> void doGetPayPreInfo(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Pre-payment order info is fetched from a caller model.
        String funcName = "/Order/getPayOrderInfo";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///余额支付订单
    public static <T> void doPayOrder(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Balance and third-party payment differ only in endpoint.
        String funcName = "/Order/payOrderBalance";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///第三方支付订单
    public static <T> void doThirdPayOrder(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Third-party payment uses the same model-taking shape.
        String funcName = "/Order/payOrderPartner";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///卖家开始发货
    public static <T> void doStartSend(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Seller delivery start is sent with a caller model.
        String funcName = "/Order/EscortOrderSellerDelivery";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取订单消息数量
    public static <T> void doGetOrderMessage(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The message count is fetched with a caller model.
        String funcName = "/Order/GetMsgNum";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///打开聊天前获取地址
    public static <T> void doPreOpenChat(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The chat address lookup happens before a chat opens, with a caller model.
        String funcName = "/Order/EsUrl";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取订单支付状态
    public static <T> void doGetPayOrderStatus(String tag, String orderType, String orderNo, JsonCallBack<T> callBack) {
        // Only orderNo is checked. When it is empty or null the callback never fires.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        new RequestModel().orderNo = orderNo;
        // orderType is joined as given. Type "2" and number "A9" yield "?orderType=2&orderNo=A9",
        // and a null type appears as the text null.
        String path = "?orderType=" + orderType + "&orderNo=" + orderNo;
        String funcName = "/Order/getOrderStatus" + path;
        // Because everything is in the query string, the model-less overload is used.
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///发送订单信息到聊天
    public static <T> void doGetSendChat(String tag, boolean isReSend, String orderNo, JsonCallBack<T> callBack) {
        // Same early return on an empty order number as doGetOrderTrade.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        // The model carries the order number and the resend flag.
        RequestModel model = new RequestModel();
        model.orderNo = orderNo;
        // isReSend is stored as a boolean.
        model.isReSend = isReSend;
        String funcName = "/Order/SendOrderInfoToWebChat";
        // The flag is true; the model built here is the only data sent.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///再次购买
    public static <T> void doGetCheckOrderIsMall(String tag, String commodityNo, JsonCallBack<T> callBack) {
        // An empty or null commodityNo returns without a request or any callback event.
        if (TextUtils.isEmpty(commodityNo)) {
            return;
        }
        RequestModel model = new RequestModel();
        // Only commodityNo is set on the new model.
        model.commodityNo = commodityNo;
        String funcName = "/Order/reBuy";
        // The rebuy call passes the flag true.
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///点击去结算时调用API进行结账计算
    public static <T> void doCheckoutTrolley(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The checkout calculation takes the caller's cart model.
        String funcName = "/Order/ToCheckOut";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取延期信息
    public static <T> void doGetDelayTime(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The delay info takes a caller model.
        String funcName = "/Order/delayOrderInfo";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///获取话费充值 - 充值金额
    public static <T> void doGetPhonePriceList(String tag, JsonCallBack<T> callBack) {
        // The price list is one of two calls here, with the point-card hot games, that use the
        // three-argument overload.
        String funcName = "/Card/getPhonePriceList";
        // No flag is passed, unlike the other phone-recharge calls that follow.
        UUNetHelper.commonRequest(tag, funcName, callBack);
    }

    ///获取话费充值 - 充值记录
    public static <T> void doGetPhoneRechargeRecord(String tag, JsonCallBack<T> callBack) {
        // The recharge record passes the flag true with no model.
        String funcName = "/Card/getPhoneCZList";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///手机号归属运营商接口
    public static <T> void doGetOperator(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The carrier lookup sends a caller model.
        String funcName = "/card/getOperator";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///卡商价格查询接口（话费充值）
    public static <T> void doGetSellPrice(String tag, RequestModel model, List<Integer> tagList, JsonCallBack<T> callBack) {
        String funcName = "/card/getSellPrice";
        // The only call that sends a List<Integer> through commonListRequest, alongside the model.
        UUNetHelper.commonListRequest(tag, funcName, true, model, tagList, callBack);
    }

    ///getCommodity 获取运营商接口
    public static <T> void doGetCommodity(String tag, JsonCallBack<T> callBack) {
        // The carrier list is fetched with the flag true and no model.
        String funcName = "/card/getCommodity";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///手机快充接口
    public static <T> void doGetPhoneRechargeOrder(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The fast recharge order sends a caller model.
        String funcName = "/card/createPhoneOrder";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///getPhoneOrderList 话费充值记录
    public static <T> void doGetPhoneRechargeOrderList(String tag, UserOrderRequest model, JsonCallBack<T> callBack) {
        // Passes UserOrderRequest through the five-argument overload with the flag true.
        String funcName = "/Card/getPhoneOrderList";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///getChargeOrderInfo 话费订单详情
    public static <T> void doGetPhoneOrderDetail(String tag, String path, JsonCallBack<T> callBack) {
        // The phone order detail is selected by the suffix.
        String funcName = "/Card/getChargeOrderInfo" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///点卡充值 - getHotGame
    public static <T> void doGetPointCardHotGame(String tag, JsonCallBack<T> callBack) {
        // Hot games for point cards use the flag-less three-argument overload.
        String funcName = "/Card/getHotGame";
        // Same overload as the phone price list.
        UUNetHelper.commonRequest(tag, funcName, callBack);
    }

    ///点卡充值 - getCardPriceList
    public static <T> void doGetPointCardList(String tag, String path, JsonCallBack<T> callBack) {
        // The card price list is selected by the suffix.
        String funcName = "/Card/getCardPriceList" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///普通充值到账 - getAreaList
    public static <T> void doGetAreaList(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The area list for card recharge sends a caller model.
        String funcName = "/Card/getAreaList";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///普通充值下单 - createCardOrder
    public static <T> void doGetCardOrder(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Card order creation sends a caller model.
        String funcName = "/Card/createCardOrder";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///游戏点卡订单列表 - getCardOrderList
    public static <T> void doGetCardOrderList(String tag, UserOrderRequest model, JsonCallBack<T> callBack) {
        // The card order list uses UserOrderRequest, like the phone order list.
        String funcName = "/Card/getCardOrderList";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///游戏点卡订单详情 - getCardOrderInfo
    public static <T> void doGetCardOrderDetail(String tag, String path, JsonCallBack<T> callBack) {
        // The card order detail is selected by the suffix.
        String funcName = "/Card/getCardOrderInfo" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///视频会员类型 - GetFmServerList
    public static <T> void doGetVideoType(String tag, JsonCallBack<T> callBack) {
        // The membership type list takes the flag true and no model.
        String funcName = "/FilmMember/GetFmServerList";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///视频会员充值 - GetFmCommodityList
    public static <T> void doGetVideoList(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The membership commodity list sends a caller model.
        String funcName = "/FilmMember/GetFmCommodityList";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///会员购买根据分类查询 - GetCommodityInfo
    public static <T> void doGetVideoBuyInfo(String tag, String path, JsonCallBack<T> callBack) {
        // The category buy info is selected by the suffix.
        String funcName = "/FilmMember/GetCommodityInfo" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///视频会员购买下单数量设定 - GetFmCommodityNum
    public static <T> void doGetVideoMemberNum(String tag, String path, JsonCallBack<T> callBack) {
        // The purchase quantity settings are selected by the suffix.
        String funcName = "/FilmMember/GetFmCommodityNum" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///视频会员购买下单 - CreateFmOrder
    public static <T> void doGetVideoBuyOrder(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The membership order is created from a caller model.
        String funcName = "/FilmMember/CreateFmOrder";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    ///购买产品信息 - GetFmOrderInfo
    public static <T> void doGetVideoBuyOrderInfo(String tag, String path, JsonCallBack<T> callBack) {
        // The bought-product info is selected by the suffix.
        String funcName = "/FilmMember/GetFmOrderInfo" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    ///点卡充值记录 - getCardCZList
    public static <T> void doGetAccountRechargeRecord(String tag, JsonCallBack<T> callBack) {
        // The point-card recharge record takes no model.
        String funcName = "/Card/getCardCZList";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    //首页card列表
    public static <T> void doGetHomeTypeList(String tag, JsonCallBack<T> callBack) {
        // The home card list uses the Get helper with the flag false and no parameters.
        String funcName = "/Common/GetHomeIconAD";
        UUNetHelper.commonGetRequest(tag, funcName, false, null, null, callBack);
    }

    //获取消息区域列表
    public static <T> void doGetMessageTypeList(String tag, JsonCallBack<T> callBack) {
        // Message area counts take the flag true and no model.
        String funcName = "/NewMessage/GetNewMsgTypeNumber";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    //获取消息列表
    public static <T> void doGetMessageList(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The message list sends a caller model.
        String funcName = "/NewMessage/GetNewMsgList";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //消息已读
    public static <T> void doGetSetMessageRead(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // Marking messages read sends a caller model.
        String funcName = "/NewMessage/ToSetReadedAll";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //标签点击记录
    public static <T> void doGetLabelState(String tag, RequestModel model, JsonCallBack<T> callBack) {
        // The label click state is recorded from a caller model.
        String funcName = "/NewMessage/SetClickedStatus";
        UUNetHelper.commonRequest(tag, funcName, true, model, callBack);
    }

    //是否显示第三方登录
    public static <T> void doHideThird(String tag, JsonCallBack<T> callBack) {
        // This endpoint sits under "/User/AllyHandle".
        String funcName = "/User/AllyHandle/getShowOrHide";
        UUNetHelper.commonRequest(tag, funcName, false, callBack);
    }

    /////////  账号二次认证 start ////////////////////////////

    //获取认证状态
    public static <T> void doGetZMCertifyState(String tag, JsonCallBack<T> callBack) {
        // The certification calls all pass the flag true.
        String funcName = "/UserCenter/getZMCertifyState";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    //上传图片
    public static <T> void doGetUploadImage(String tag, String path, RequestModel requestModel, JsonCallBack<T> callBack) {
        // The upload takes a suffix and a model.
        String funcName = "/UserCenter/uploadImage" + path;
        // The model goes with an explicit null extra argument.
        UUNetHelper.commonRequest(tag, funcName, true, requestModel, null, callBack);
    }

    //更新证件图片地址
    public static <T> void upDateCertifyIdUrl(String tag, String path, JsonCallBack<T> callBack) {
        // This endpoint begins with "/api", unlike the others in the class.
        String funcName = "/api/UserCenter/updateCertifyIdUrl" + path;
        // An explicit null model goes to the model-taking overload; the suffix carries the data.
        UUNetHelper.commonRequest(tag, funcName, true, null, callBack);
    }

    //添加认证
    public static <T> void doGetAddCerify(String tag, String path, JsonCallBack<T> callBack) {
        // Adding a certification is carried entirely in the suffix.
        String funcName = "/UserCenter/zmcertAdd" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    //获取认证申请状态
    public static <T> void doGetSMCertifyState(String tag, JsonCallBack<T> callBack) {
        // The application status takes no model.
        String funcName = "/UserCenter/getApplyCertifyStatus";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    //查询认证结果
    public static <T> void doGetZMCertifyResult(String tag, String path, JsonCallBack<T> callBack) {
        // The result query is selected by the suffix.
        String funcName = "/UserCenter/zmcertQuery" + path;
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    //申请卖家认证
    public static <T> void doGetApplySellerCertify(String tag, JsonCallBack<T> callBack) {
        // The seller certification application takes no model.
        String funcName = "/UserCenter/userApplyCertify";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }

    /////////  账号二次认证 end ////////////////////////////


    //获取最新消息
    public static <T> void doGetNewMessage(String tag, JsonCallBack<T> callBack) {
        // The latest message is fetched with the flag true and no model.
        String funcName = "/NewMessage/GetLastestMsg";
        UUNetHelper.commonRequest(tag, funcName, true, callBack);
    }




    /////////////////   收藏列表 ///////////////////////////////////////////

    ///  1获取收藏列表
    public static <T> void doGetCollectList(String tag, GetRequestModel getRequestModel, JsonCallBack<T> callBack) {
        // The favourites list uses the Get helper with the flag true and a GetRequestModel.
        String funcName = "/AppMyFavorite/GetMyFavoriteList";
        UUNetHelper.commonGetRequest(tag, funcName, true, getRequestModel, null, callBack);
    }

    /////   1-1 获取未登陆的 收藏列表
    public static <T> void doGetNoLoginCollectList(String tag, String path, JsonCallBack<T> callBack) {
        // The variant for users who are not signed in passes the flag false and takes input only
        // from the suffix.
        String funcName = "/AppMyFavorite/GetMyFavoriteListNoUserID" + path;
        UUNetHelper.commonRequest(tag, funcName, false, callBack);
    }

    /// 2 清空收藏
    public static <T> void doClearCollectList(String tag, String path, JsonCallBack<T> callBack) {
        // Clearing favourites sends an explicit null model and relies on the suffix.
        String funcName = "/AppMyFavorite/DelMyFavorite" + path;
        // The flag is true, unlike the signed-out list above.
        UUNetHelper.commonRequest(tag, funcName, true, null, callBack);
    }


    /// 3 添加收藏
    public static <T> void doGetAddCollect(String tag, RequestModel requestModel, JsonCallBack<T> callBack) {
        // Adding a favourite sends the caller's model.
        String funcName = "/AppMyFavorite/AddMyFavorite";
        UUNetHelper.commonRequest(tag, funcName, true, requestModel, callBack);
    }

    /**
     * 全局取消
     */
    public static void cancel(String tag) {
        // OkGo cancels only the calls registered under this tag; requests under other tags keep
        // running.
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * 取消所有
     */
    public static void cancelAll() {
        // Cancels every OkGo request, including ones started by other screens with their own tags.
        OkGo.getInstance().cancelAll();
    }
}
