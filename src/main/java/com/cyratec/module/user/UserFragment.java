/*
 * Shows the personal-center tab. On resume, on tab selection, on pull-to-refresh, after login and
 * on event 73 it requests the user profile, the unread-message flag and the ads, then binds the
 * answers to the nickname, balance, deposit, coin, badge and ad views. A profile request that
 * succeeds with a non-null model goes on to the order-count request; a failed or null profile
 * resets every view to the logged-out state through bindData(null). The unread flag and the
 * order-count flag live in two fields, so whichever response arrives last posts event 24 or 25
 * using both. Event-bus and login-state listeners are added in onViewCreated and removed in
 * onDestroyView, and logout cancels the two tagged user requests.
 */
package com.cyratec.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyratec.R;
import com.cyratec.app.App;
import com.cyratec.base.BaseNavigationFragment;
import com.cyratec.constant.AccountStateHelper;
import com.cyratec.constant.OnLoginStateChangeListener;
import com.cyratec.constant.SharePHelper;
import com.cyratec.module.apply.MailMessageTypeActivity;
import com.cyratec.module.select.ADBean;
import com.cyratec.module.setting.SettingActivity;
import com.cyratec.module.user.collect.MainCollectActivity;
import com.cyratec.module.user.fund.UserFundActivity;
import com.cyratec.module.user.publish.UserPublishCommodityActivity;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.third.GlideHelper;
import com.cyratec.third.NeTalkHelper;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.third.UMengPushHelper;
import com.cyratec.util.AdverJumpePage;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.event.EventBusUtil;
import com.cyratec.util.event.IEvent;

import ezy.ui.view.BadgeButton;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <B>Title：UserFragment.java</B><br>
 * <B>Description：</B><br>
 * 个人中心主页
 **/
public class UserFragment extends BaseNavigationFragment implements OnLoginStateChangeListener {

    /**
     * Pull-to-refresh container; initRefreshLayout turns load-more off, so only the pull-down
     * gesture reaches onRefresh.
     */
    @BindView(R.id.refresh_layout_user)
    SmartRefreshLayout mRefreshLayoutUser;
    /**
     * Shows the user id after a successful profile bind and the please-login string otherwise; the
     * click gate in onViewClicked compares against this text, so it also marks whether a profile
     * is bound.
     */
    @BindView(R.id.tv_user_nick)
    TextView mTvUserNick;
    @BindView(R.id.iv_message_red)
    ImageView mIvMessageRed;

    @BindView(R.id.tv_usefulMoney)
    TextView mTvUsefulMoney;

    @BindView(R.id.tv_cashPledge)
    TextView mTvCashPledge;

    @BindView(R.id.tv_UCoin)
    TextView mTvUCoin;

    /**
     * Only the wait-send and wait-confirm buy buttons and the wait-send and has-send sell buttons
     * are given counts; this one and the other three finish or cancel buttons are bound without a
     * badge value.
     */
    @BindView(R.id.btn_buy_wait_pay)
    BadgeButton mBtnBuyWaitPay;
    @BindView(R.id.badge_buy_wait_send)
    BadgeButton mBadgeBuyWaitSend;
    @BindView(R.id.badge_buy_wait_confirm)
    BadgeButton mBadgeBuyWaitConfirm;
    @BindView(R.id.btn_buy_finish)
    BadgeButton mBtnBuyFinish;

    @BindView(R.id.badge_sell_wait_send)
    BadgeButton mBadgeSellWaitSend;
    @BindView(R.id.badge_sell_has_send)
    BadgeButton mBadgeSellHasSend;
    @BindView(R.id.btn_sell_finish)
    BadgeButton mBtnSellFinish;
    @BindView(R.id.btn_sell_canceled)
    BadgeButton mBtnSellCanceled;

    @BindView(R.id.c_user_buy)
    LinearLayout mCUserBuy;
    @BindView(R.id.c_user_sell)
    LinearLayout mCUserSell;
    @BindView(R.id.c_publish_commodity)
    LinearLayout mCPublishCommodity;
    @BindView(R.id.c_collect)
    LinearLayout mCCollect;
    @BindView(R.id.c_apply)
    LinearLayout mCApply;
    @BindView(R.id.c_fund)
    LinearLayout mCFund;
    @BindView(R.id.c_charge)
    LinearLayout mCCharge;
    @BindView(R.id.c_feedback)
    LinearLayout mCFeedback;
    @BindView(R.id.c_contact)
    LinearLayout mCContact;
    @BindView(R.id.c_money_bar)
    LinearLayout mCMoneyBar;

    /**
     * Hidden whenever the ad response has no personalLittle entry.
     */
    @BindView(R.id.user_small_ad)
    ImageView mUserSmallAd;//用户中心小广告
    @BindView(R.id.user_big_ad)
    ImageView mUserBigAd;//用户中心大广告


    /**
     * Set by the last unread-message response, true only when the body is exactly "true"; read
     * together with isOrderNumBigZero to choose event 24 or 25.
     */
    private boolean isNoReadMsg = false;
    /**
     * Set by the last successful order-count response; stays false until that request succeeds and
     * is not reset by bindData(null).
     */
    private boolean isOrderNumBigZero = false;

    /**
     * Takes no arguments; nothing is read from an arguments bundle.
     */
    public static UserFragment newInstance() {
        return new UserFragment();
    }

    /**
     * Runs when this tab is chosen; it refreshes the red dot and the profile but, unlike onResume,
     * not the ads.
     */
    @Override
    public void onTabSelected() {
        //获取小红点
        doNewMessage();
        //获取用户中心内容
        doGetUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initRefreshLayout, which dereferences the bound
        // mRefreshLayoutUser.
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        //绑定控件
        ButterKnife.bind(this, view);
        //初始化SmartRefreshLayout
        initRefreshLayout();
        return view;
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // Load-more is disabled so the only gesture left is pull-down refresh.
        mRefreshLayoutUser.setEnableLoadMore(false);
        mRefreshLayoutUser.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Logged-out users trigger no requests, but the spinner is still closed below.
                if (SharePHelper.getInstance().isLogin()) {
                    //获取小红点
                    doNewMessage();
                    //获取用户信息
                    doGetUser();
                }
                // Closes the spinner at once with no delay instead of waiting for the requests;
                // those update the views on their own when they answer.
                mRefreshLayoutUser.finishRefresh(0);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the removals in onDestroyView, so events and login callbacks reach this
        // fragment only while its bound views exist.
        EventBusUtil.register(this);
        AccountStateHelper.getInstance().addLoginStateChangeListener(this);
    }

    @Override
    public void onResume() {
        // Each return to the screen re-requests all three sources, so values changed while another
        // activity was on top appear on return.
        super.onResume();
        //订单中的小红点和消息的小红点
        doNewMessage();
        //获取用户信息
        doGetUser();
        //用户中心广告
        doGetUserCenterAd();
    }

    /**
     * <B>方法名称：</B>doNewMessage<BR>
     * <B>概要说明：</B>获取消息小红点
     */
    private void doNewMessage() {
        // Sent without a tag, so onLogoutSuccess cannot cancel it; the result is the raw body
        // string.
        UURequestExcutor.doGetNewMessage(null, new JsonCallBack<String>() {
            @Override
            protected void onSuccess(String result) {
                // The view change and the flag write are posted to the activity's UI thread.
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //没有可读消息会返回返回false有可能是异常返回所以全部用else表示
                        if ("true".equals(result)) {
                            mIvMessageRed.setVisibility(View.VISIBLE);
                            isNoReadMsg = true;
                        } else {
                            mIvMessageRed.setVisibility(View.GONE);
                            isNoReadMsg = false;
                        }
                        //如果没有可读消息并且没有订单数量则显示灰色订单图标
                        if (!isNoReadMsg && !isOrderNumBigZero) {
                            // Both flags false posts 25; either one true posts 24. Example: body
                            // "false" while the last order count had sellNumber1 = 2 still posts
                            // 24.
                            EventBusUtil.postEmpty(25);
                        } else {
                            EventBusUtil.postEmpty(24);
                        }
                    }
                });
            }


            // Errors leave the red dot and isNoReadMsg as they were.
            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Removes both listeners added in onViewCreated; requests already in flight are not cancelled
     * here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
        AccountStateHelper.getInstance().removeLoginStateChangeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IEvent event) {
        // Only tag 73 is handled; this subscriber ignores every other event it receives.
        switch (event.tag()) {
            case 73://更新用户数据
                doGetUser();
                break;
        }
    }

    /**
     * <B>方法名称：</B>doGetUser<BR>
     * <B>概要说明：</B>用户信息
     */
    private void doGetUser() {
        // Tagged "get-user" so that onLogoutSuccess can cancel it.
        UURequestExcutor.doGetUserInfo("get-user", new JsonCallBack<ResponseModel>(true) {
            @Override
            protected void onSuccess(ResponseModel result) {
                // bindData runs even for a null result, which resets the screen; the order-count
                // request follows only a non-null profile, so counts never load without a user.
                bindData(result);
                if (result != null) {
                    doGetUserNumber();
                }
            }

            @Override
            public void onError(Response<ResponseModel> response) {
                super.onError(response);
                // Any failure shows the logged-out state, which also hides the badges and posts
                // 25.
                bindData(null);
            }
        });
    }

    /**
     * <B>方法名称：</B>doGetUserCenterAd<BR>
     * <B>概要说明：</B>获取用户中心的广告
     */
    private void doGetUserCenterAd() {
        // Ads are requested only from onResume.
        UURequestExcutor.doGetUserCenterAd(null, new JsonCallBack<ADBean>(true) {
            @Override
            protected void onSuccess(ADBean result) {
                //成功拿到bean后
                if (result != null) {
                    initAdView(result);
                }
            }

            @Override
            public void onError(Response<ADBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * <B>方法名称：</B>initAdView<BR>
     * <B>概要说明：</B>请求广告成功后
     */
    private void initAdView(final ADBean result) {
        // Each slot is shown only when its entry is present and hidden otherwise, so a later
        // response without that entry removes an ad shown earlier.
        if (result.personalLittle != null) {
            // A URL with no "http" anywhere in it, such as a scheme-relative one starting with //,
            // gets "http:" prepended; any URL containing it is loaded as given. Glide is tied to
            // the application context, so the load is not bound to this fragment's lifecycle.
            mUserSmallAd.setVisibility(View.VISIBLE);
            //设置底部广告的图片
            Glide.with(App.getInstance()).load(result.personalLittle.advertisementUrl.contains("http") ?
                    result.personalLittle.advertisementUrl :
                    String.format("http:%s", result.personalLittle.advertisementUrl))
                    .apply(GlideHelper.normal())
                    .into(mUserSmallAd);
            // The listener captures this response's result, so a tap opens the entry from the
            // latest bound response; the analytics event is logged before the jump.
            mUserSmallAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengAnalysisHelper.onEvent(_mActivity, "myUUSmallAdvertEvent");
                    new AdverJumpePage(_mActivity, result.personalLittle).justifyJumpe();
                }
            });
        } else {
            mUserSmallAd.setVisibility(View.GONE);
        }

        if (result.personalBig != null) {
            // Handled like the small slot, with its own analytics event name.
            mUserBigAd.setVisibility(View.VISIBLE);
            //设置底部广告的图片
            Glide.with(App.getInstance()).load(result.personalBig.advertisementUrl.contains("http") ?
                    result.personalBig.advertisementUrl :
                    String.format("http:%s", result.personalBig.advertisementUrl))
                    .apply(GlideHelper.normal())
                    .into(mUserBigAd);
            mUserBigAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengAnalysisHelper.onEvent(_mActivity, "myUUBigAdvertEvent");
                    new AdverJumpePage(_mActivity, result.personalBig).justifyJumpe();
                }
            });
        } else {
            mUserBigAd.setVisibility(View.GONE);
        }
    }

    /**
     * <B>方法名称：</B>doGetUserNumber<BR>
     * <B>概要说明：</B>用户订单状态数量
     */
    private void doGetUserNumber() {
        // Tagged "get-user-number" for cancellation on logout; with no onError override here, a
        // failure leaves the badges as last bound.
        UURequestExcutor.doGetUserNumber("get-user-number", new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel result) {
                // A null body hides all four badges, the same as logout.
                bindUserBadgeNumber(result);
            }
        });
    }

    /**
     * <B>方法名称：</B>bindData<BR>
     * <B>概要说明：</B>绑定用户信息
     */
    private void bindData(ResponseModel data) {
        if (data != null) {
            // Saves the user id and the push-online flag to preferences; the same id is what the
            // nickname view shows.
            SharePHelper.getInstance().putUserID(data.userId);
            SharePHelper.getInstance().setPushOnLine(data.onLine);
            mTvUserNick.setText(data.userId);
            // The amount is passed as a String so MessageFormat applies no locale number
            // formatting. Money 1234.5 gives "￥1234.5", not "￥1,234.5"; the prefix is the
            // fullwidth yen sign.
            mTvUsefulMoney.setText(MessageFormat.format("\uffe5{0}", String.valueOf(data.money)));
            mTvCashPledge.setText(MessageFormat.format("\uffe5{0}", String.valueOf(data.cashPledge)));
            mTvUCoin.setText(String.valueOf(data.uCoin));

            // These three aliases are added on every bind; the pay and delivery aliases are added
            // only while their close flags in preferences are false.
            UMengPushHelper.addAlias898(data.userId);
            UMengPushHelper.addAliasCompleteOrder(data.userId);
            UMengPushHelper.addAliasSendToTelKefu(data.userId);
            if (!SharePHelper.getInstance().isPushPayOrderClose()) {//付款通知
                UMengPushHelper.addAliasPayOrder(data.userId);
            }
            if (!SharePHelper.getInstance().isPushDeliveryClose()) {//发货通知
                UMengPushHelper.addAliasDelivery(data.userId);
            }
        } else {
            // Logged-out state. This text is what the click gate checks, so gated taps lead to
            // login until a later profile bind replaces it.
            mTvUserNick.setText(R.string.uu_please_login);
            mTvUsefulMoney.setText("0");
            mTvCashPledge.setText("0");
            mTvUCoin.setText("0");
            mIvMessageRed.setVisibility(View.GONE);
            bindUserBadgeNumber(null);
            EventBusUtil.postEmpty(25);
        }
    }

    /**
     * Shows the buy and sell order counts as badges and recomputes isOrderNumBigZero from the same
     * response.
     */
    private void bindUserBadgeNumber(ResponseModel data) {
        if (data != null) {
            // The text is set even when the badge is hidden; a count of zero or less hides it.
            // Example: buyNumber2 = 0 hides the wait-send badge while its text becomes "0".
            mBadgeBuyWaitSend.setBadgeVisible(data.buyNumber2 > 0);
            mBadgeBuyWaitSend.setBadgeText(String.valueOf(data.buyNumber2));

            mBadgeBuyWaitConfirm.setBadgeVisible(data.buyNumber3 > 0);
            mBadgeBuyWaitConfirm.setBadgeText(String.valueOf(data.buyNumber3));

            //如果没有缓存的消息和订单信息没有提示则显示灰色订单图标
            isOrderNumBigZero = data.buyNumber3 > 0 || data.sellNumber1 > 0;
            // Only buyNumber3 and sellNumber1 feed the flag, so a positive buyNumber2 or
            // sellNumber2 alone leaves it false. doNewMessage uses the same rule, so the later of
            // the two responses decides between 24 and 25.
            if (isNoReadMsg || isOrderNumBigZero) {
                EventBusUtil.postEmpty(24);
            } else {
                EventBusUtil.postEmpty(25);
            }


            mBadgeSellWaitSend.setBadgeVisible(data.sellNumber1 > 0);
            mBadgeSellWaitSend.setBadgeText(String.valueOf(data.sellNumber1));

            mBadgeSellHasSend.setBadgeVisible(data.sellNumber2 > 0);
            mBadgeSellHasSend.setBadgeText(String.valueOf(data.sellNumber2));

            // invalidate asks for a redraw so the new badge state appears.
            mBadgeBuyWaitSend.invalidate();
            mBadgeBuyWaitConfirm.invalidate();

            mBadgeSellWaitSend.invalidate();
            mBadgeSellHasSend.invalidate();
        } else {
            // A null body only hides the badges; isOrderNumBigZero keeps its last value.
            mBadgeBuyWaitSend.setBadgeVisible(false);
            mBadgeBuyWaitConfirm.setBadgeVisible(false);

            mBadgeSellWaitSend.setBadgeVisible(false);
            mBadgeSellHasSend.setBadgeVisible(false);

            mBadgeBuyWaitSend.invalidate();
            mBadgeBuyWaitConfirm.invalidate();

            mBadgeSellWaitSend.invalidate();
            mBadgeSellHasSend.invalidate();
        }
    }

    /**
     * One handler for every listed id; ButterKnife attaches it to each of those views.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_user_nick, R.id.iv_setting,
            R.id.user_fl_message, R.id.c_money_bar, R.id.c_fund,
            R.id.btn_buy_finish, R.id.btn_buy_wait_confirm, R.id.btn_buy_wait_pay, R.id.btn_buy_wait_send,
            R.id.btn_sell_canceled, R.id.btn_sell_finish, R.id.btn_sell_has_send, R.id.btn_sell_wait_send, R.id.c_charge,
            R.id.c_user_buy, R.id.c_user_sell, R.id.c_publish_commodity, R.id.c_collect, R.id.c_apply, R.id.c_feedback, R.id.c_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar://头像
            case R.id.tv_user_nick://昵称
                // The gate used by most cases requires a login in preferences and a nickname that
                // no longer shows the please-login text. A logged-in user whose profile request
                // failed therefore still goes to login. Avatar and nickname are the only gated
                // entries that open login without a toast.
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    _mActivity.startActivity(new Intent(_mActivity, SettingActivity.class));//设置
                } else {
                    IntentUtil.intent2Login(_mActivity);
                }
                break;
            case R.id.iv_setting://设置
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    _mActivity.startActivity(new Intent(_mActivity, SettingActivity.class));//设置
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                }
                break;
            case R.id.user_fl_message://消息
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    UMengAnalysisHelper.onEvent(_mActivity, "myUUMessage");
                    startActivity(new Intent(_mActivity, MailMessageTypeActivity.class));//消息
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                }
                break;
            case R.id.c_money_bar://可用金额
            case R.id.c_fund://资金管理
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    _mActivity.startActivity(new Intent(_mActivity, UserFundActivity.class));//资金管理
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                }
                break;
            // Buy-side taps call intent2UserBuy with 1 to 4 for the four status buttons; the
            // buy-record row below passes 0.
            case R.id.btn_buy_wait_pay://订单：等待付款
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserBuy(_mActivity, 1);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.btn_buy_wait_send://订单：等待发货
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserBuy(_mActivity, 2);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.btn_buy_wait_confirm://订单：等待确认
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserBuy(_mActivity, 3);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.btn_buy_finish://订单：交易完成
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserBuy(_mActivity, 4);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                }
                break;
            // Sell-side taps call intent2UserSell with 1 to 4 for the four status buttons; the
            // sell-record row passes 0.
            case R.id.btn_sell_wait_send://订单：等待发货
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserSell(_mActivity, 1);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.btn_sell_has_send://订单：等待收货
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserSell(_mActivity, 2);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.btn_sell_finish://订单：交易完成
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserSell(_mActivity, 3);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.btn_sell_canceled://订单：交易关闭
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserSell(_mActivity, 4);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;

            case R.id.c_charge://充值
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    _mActivity.startActivity(new Intent(_mActivity, ChargeActivity.class));
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.c_user_buy://购卖记录
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserBuy(_mActivity, 0);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.c_user_sell://销售记录
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    IntentUtil.intent2UserSell(_mActivity, 0);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.c_publish_commodity://我的发布
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    _mActivity.startActivity(new Intent(_mActivity, UserPublishCommodityActivity.class));
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            // Collect and contact open without the login gate.
            case R.id.c_collect://我的收藏
                UMengAnalysisHelper.onEvent(_mActivity, "myUUMyCollectionEvent");
                _mActivity.startActivity(new Intent(_mActivity, MainCollectActivity.class));
                break;
            case R.id.c_apply://我的会员
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    UMengAnalysisHelper.onEvent(_mActivity, "myUUMyApplyEvent");
                    IntentUtil.intentMyApply(_mActivity, false);
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.c_feedback://意见反馈
                if (SharePHelper.getInstance().isLogin() && !getString(R.string.uu_please_login).equals(mTvUserNick.getText().toString())) {
                    _mActivity.startActivity(new Intent(_mActivity, FeedbackActivity.class));
                } else {
                    ToastUtil.showToast(getString(R.string.uu_login_first));
                    IntentUtil.intent2Login(_mActivity);
                    return;
                }
                break;
            case R.id.c_contact://联系客服
                NeTalkHelper.startSimpleChat(_mActivity, 0);
                break;
        }
    }

    /**
     * Clears the pay and delivery close flags before fetching the profile, so bindData adds those
     * aliases for the user who just logged in.
     */
    @Override
    public void onLoginSuccess(String userName) {
        SharePHelper.getInstance().setPushPayOrderClose(false);
        SharePHelper.getInstance().setPushDeliveryClose(false);
        doNewMessage();
        doGetUser();
    }

    @Override
    public void onLogoutSuccess() {
        // Resets the views first, then cancels both tagged requests so a late answer cannot rebind
        // the previous user's data; the untagged message and ad requests are not cancelled.
        bindData(null);
        UURequestExcutor.cancel("get-user");
        UURequestExcutor.cancel("get-user-number");
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselected() {
    }
}
