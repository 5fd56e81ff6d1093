/*
 * Wraps the UMeng push SDK in static methods. init configures the SDK and how notifications look,
 * registers the device, and keeps the Application in APP. The enable and disable methods switch
 * push delivery, and the paired add and remove methods bind or unbind a user alias under one of
 * five alias types. Every alias value is "UU898" followed by the user ID, and the alias type picks
 * the category of push. APP is assigned only in init, so init has to run before any method that
 * reads it. Every SDK outcome is only logged and never returned to the caller.
 */
package com.cyratec.third;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.cyratec.app.App;
import com.cyratec.util.log.L;

public class UMengPushHelper {


    /**
     * Set once by init and read by every method except onAppStart to obtain the PushAgent; it
     * holds the Application, so it is not tied to any single screen.
     */
    private static Application APP;

    private static String TAG = "umeng-push";

    /**
     * These are the alias types passed as the second argument to setAlias and deleteAlias.
     * TAG_UU898 is also the prefix of every alias value, so for user 42, addAlias898 binds alias
     * "UU89842" under type "UU898".
     */
    private static final String TAG_DELIVERY = "Delivery";
    private static final String TAG_COMPLETE_ORDER = "CompleteOrder";
    private static final String TAG_SENDTO_TELKEFU = "SendToTelKefu";
    private static final String TAG_PAY_ORDER = "PayOrder";
    private static final String TAG_UU898 = "UU898";

    /**
     * Configures the SDK before any push call, in this order: UMConfigure.init with app key,
     * channel, device type and message secret; logging that follows the debug flag; encryption
     * switched on; notification display settings; and finally register. Registration reports later
     * through its callback, after init has returned, and the device token only reaches the log.
     */
    public static void init(Application app, boolean debug) {
        APP = app;

        UMConfigure.init(app,
                "YOUR_UMENG_APPKEY",
                "official", // 渠道名
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(debug);
        UMConfigure.setEncryptEnabled(true);

        PushAgent pushAgent = PushAgent.getInstance(app);
        pushAgent.setDisplayNotificationNumber(0);
        pushAgent.setNotificaitonOnForeground(true);    // 前台是否显示
        pushAgent.setNotificationPlayLights(0);
        pushAgent.setNotificationPlaySound(0);
        pushAgent.setNotificationPlayVibrate(0);
        // A plain UmengNotificationClickHandler with nothing overridden leaves click handling to
        // the library's own behaviour.
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                L.e(TAG, "初始化成功，设备ID：" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

                Log.e(TAG, "初始化失败，原因：" + s + " -->" + s1);
            }
        });
    }

    /**
     * 友盟统计设备激活
     */
    public static void onAppStart() {
        // Takes its context from App.getInstance() rather than APP, so it does not depend on init
        // having stored the Application.
        PushAgent.getInstance(App.getInstance()).onAppStart();
    }

    /**
     * 启用推送
     */
    public static void enablePush() {

        // enable reports asynchronously; both callbacks only log, so the caller gets no signal of
        // success or failure.
        PushAgent.getInstance(APP).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                //推送启用成功
                Log.e(TAG, "开启成功");
            }

            @Override
            public void onFailure(String s, String s1) {
                //推送启用失败
                Log.e(TAG, "开启失败：原因：" + s + "-->" + s1);
            }
        });
    }

    /**
     * 禁用推送
     */
    public static void disEnablePush() {
        // Counterpart of enablePush; it reads the same APP, so it also requires init to have run.
        PushAgent.getInstance(APP).disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                //推送禁用成功
                Log.e(TAG, "关闭成功");
            }

            @Override
            public void onFailure(String s, String s1) {
                //推送禁用失败
                Log.e(TAG, "关闭失败：原因：" + s + "-->" + s1);
            }
        });
    }

    /**
     * 添加交付提醒别名
     */
    public static void addAliasDelivery(String userID) {

        // new Handler() binds to the calling thread's Looper, so the alias methods must be called
        // on a thread that has one, such as the main thread. The SDK call runs later, when that
        // Looper reaches the posted task. A null userID is concatenated as the text "null", giving
        // alias "UU898null".
        new Handler().post(() -> PushAgent.getInstance(APP).setAlias(TAG_UU898 + userID, TAG_DELIVERY, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

                L.d(TAG, "addAliasDelivery = " + userID + " " + b + " " + s);
            }
        }));
    }

    /**
     * 删除交付提醒别名
     */
    public static void removeAliasDelivery(String userID) {
        // Removal has to use the same alias value and type as the matching add method, which is
        // why both build TAG_UU898 + userID with TAG_DELIVERY.
        new Handler().post(() -> PushAgent.getInstance(APP).deleteAlias(TAG_UU898 + userID, TAG_DELIVERY, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                L.d(TAG, "deleteAliasDelivery = " + userID + " " + b + " " + s);
            }
        }));
    }

    /**
     * 添加付款订单别名
     */
    public static void addAliasPayOrder(String userID) {

        // Pay-order pushes use their own alias type, so a user can be bound to this category
        // independently of delivery or completed-order pushes.
        new Handler().post(() -> PushAgent.getInstance(APP).setAlias(TAG_UU898 + userID, TAG_PAY_ORDER, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                L.d(TAG, "addAliasPayOrder = " + userID + " " + b + " " + s);
            }
        }));
    }

    /**
     * 删除付款订单别名
     */
    public static void removeAliasPayOrder(String userID) {

        new Handler().post(() -> PushAgent.getInstance(APP).deleteAlias(TAG_UU898 + userID, TAG_PAY_ORDER, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

                L.d(TAG, "deleteAliasPayOrder = " + userID + " " + b + " " + s);
            }
        }));
    }

    /**
     * 添加UU898别名用来接收系统推送
     */
    public static void addAlias898(String userID) {

        // Here one constant serves twice, as the alias prefix and as the alias type.
        new Handler().post(() -> PushAgent.getInstance(APP).setAlias(TAG_UU898 + userID, TAG_UU898, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                L.d(TAG, "addAlias898 = " + userID + " " + b + " " + s);
            }
        }));
    }

    /**
     * 删除UU898别名
     */
    public static void removeAlias898(String userID) {

        new Handler().post(() -> PushAgent.getInstance(APP).deleteAlias(TAG_UU898 + userID, TAG_UU898, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

                L.d(TAG, "deleteAlias898 = " + userID + " " + b + " " + s);
            }
        }));
    }

    /**
     * 订单完成推送别名(用来接收系统推送)
     */
    public static void addAliasCompleteOrder(String userID) {

        // Binds the same alias value as the other add methods, only under the completed-order
        // type; adding one type does not remove another.
        new Handler().post(() -> PushAgent.getInstance(APP).setAlias(TAG_UU898 + userID, TAG_COMPLETE_ORDER, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

                L.d(TAG, "addAliasCompleteOrder = " + userID + " " + b + " " + s);
            }
        }));
    }

    /**
     * 删除订单完成别名
     */
    public static void removeAliasCompleteOrder(String userID) {
        new Handler().post(() -> PushAgent.getInstance(APP).deleteAlias(TAG_UU898 + userID, TAG_COMPLETE_ORDER, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

                L.d(TAG, "removeAliasCompleteOrder = " + userID + " " + b + " " + s);
            }
        }));
    }

    /**
     * 添加SendToTelKefu推送别名 （系统推送）
     */
    public static void addAliasSendToTelKefu(String userID) {
        // The log label on the callback is the only trace of whether the binding succeeded.
        new Handler().post(() -> PushAgent.getInstance(APP).setAlias(TAG_UU898 + userID, TAG_SENDTO_TELKEFU, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

                L.d(TAG, "addAliasSendToTelKefu = " + userID + " " + b + " " + s);
            }
        }));
    }

    /**
     * Counterpart of addAliasSendToTelKefu; pass the same userID so the delete targets the alias
     * that was set.
     */
    public static void removeAliasSendToTelKefu(String userID) {

        new Handler().post(() -> PushAgent.getInstance(APP).deleteAlias(TAG_UU898 + userID, TAG_SENDTO_TELKEFU, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

                L.d(TAG, "removeAliasSendToTelKefu = " + userID + " " + b + " " + s);
            }
        }));
    }

}
