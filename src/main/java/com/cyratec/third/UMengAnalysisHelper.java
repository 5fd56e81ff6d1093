/*
 * Forwards lifecycle, page, sign-in and event calls to UMeng's MobclickAgent. init turns off
 * automatic activity duration tracking and UMeng's crash capture, sets the normal scenario and
 * sets the secret. Pages are tracked by hand through onPageStart and onPageEnd, named by the
 * simple class name of the activity or fragment. The sign-in methods either fix the provider label
 * to official, WeChat or QQ, or take the label directly.
 */
package com.cyratec.third;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMengAnalysisHelper {

    private static final String QQ_PROVIDER = "qq_platform";
    private static final String WX_PROVIDER = "weixin_platform";
    private static final String DEFAULT_PROVIDER = "official";

    public static void init(Application application, boolean isDebug) {
        // 关闭Activity的自动页面统计，页面统计通过onPageStart/onPageEnd手动完成
        MobclickAgent.openActivityDurationTrack(false);
        // UMeng does not install its own uncaught-exception capture.
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setSecret(application, "YOUR_UMENG_SECRET");
    }

    /**
     * Pair with onPause in the same screen's lifecycle; session time is counted from these two
     * calls.
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Page names are simple class names, so two classes with the same simple name in different
     * packages are reported as one page.
     */
    public static void onPageStart(Activity activity) {
        MobclickAgent.onPageStart(activity.getClass().getSimpleName());
    }

    public static void onPageEnd(Activity activity) {
        MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
    }

    /**
     * Start and end must be called for the same fragment class so that the page names match.
     */
    public static void onPageStart(Fragment fragment) {
        MobclickAgent.onPageStart(fragment.getClass().getSimpleName());
    }

    public static void onPageEnd(Fragment fragment) {
        MobclickAgent.onPageEnd(fragment.getClass().getSimpleName());
    }

    public static void onProfileSignIn(String uid) {
        // Plain sign-in uses the official provider label.
        MobclickAgent.onProfileSignIn(DEFAULT_PROVIDER, uid);
    }

    public static void onProfileSignInWeiXin(String uid) {
        MobclickAgent.onProfileSignIn(WX_PROVIDER, uid);
    }

    public static void onProfileSignInQQ(String uid) {
        MobclickAgent.onProfileSignIn(QQ_PROVIDER, uid);
    }

    public static void onProfileSignIn(String provider, String uid) {
        MobclickAgent.onProfileSignIn(provider, uid);
    }

    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * The map attaches string key-value attributes to the event.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

}
