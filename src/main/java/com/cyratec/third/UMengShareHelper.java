/*
 * Integrates UMeng social sharing and third-party login for WeChat and QQ. init sets the platform
 * credentials and the share configuration. The two share methods open a share board whose click
 * callback checks that the chosen platform's app is installed before sharing, while SHARE_LISTENER
 * shows and dismisses a loading dialog. The login methods request platform user info through
 * UUAuthListener, whose onComplete passes the returned fields to doThirdLogin. That method posts a
 * third-login request and either stores the returned token and logs the user in, or opens the
 * third-party registration screen when no token comes back.
 */
package com.cyratec.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cyratec.constant.AccountStateHelper;
import com.cyratec.constant.SharePHelper;
import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.request.RequestModel;
import com.cyratec.network.response.ResponseModel;
import com.cyratec.util.IntentUtil;
import com.cyratec.util.StringUtils;
import com.cyratec.util.ToastUtil;
import com.cyratec.util.log.L;
import com.cyratec.view.dialog.LoadingDialog;
import com.cyratec.view.loading.LoadingUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

public class UMengShareHelper {
    private static final String TAG = "umeng-login";
    private static final String NICKEXIST = "用户昵称已存在";

    /**
     * Must run before the share and login methods, since they rely on the platform keys and app
     * key set here.
     */
    public static void init(Context context, boolean debug) {
        Config.DEBUG = debug;
        // 微信 appId appSecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // QQ和Qzone appId appKey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        UMShareAPI.init(context, "YOUR_UMENG_APPKEY");
        UMShareConfig config = new UMShareConfig();
        // With this flag, getPlatformInfo, used by loginWx and loginQQ, goes through authorization
        // before fetching user info.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);
        UMShareAPI.get(context);
    }

    /**
     * One listener is shared by every share action. Each callback looks up the topmost activity at
     * the moment it fires, so the dialog shown in onStart and the one dismissed later both come
     * from LoadingDialog.getInstance for whichever activity is on top at that time.
     */
    private static UMShareListener SHARE_LISTENER = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoadingDialog.getInstance(ActivityUtils.getTopActivity()).updateText("正在分享")
                    .canBack(true).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LoadingDialog.getInstance(ActivityUtils.getTopActivity()).dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LoadingDialog.getInstance(ActivityUtils.getTopActivity()).dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LoadingDialog.getInstance(ActivityUtils.getTopActivity()).dismiss();
        }
    };


    /**
     * Exposed so that share actions built elsewhere can reuse the same loading-dialog behaviour.
     */
    public static UMShareListener getShareListener() {
        return SHARE_LISTENER;
    }

    /**
     * 根据资源地址分享图文信息，使用第一张图片
     * @param activity 当前页面
     * @param imagePath 资源地址
     * @param content 分享文字，为空时使用"UU898"
     */
    public static void openShare(final Activity activity, String imagePath, String content) {
        // splitResource turns the resource string into image URLs. An empty result means there is
        // nothing to share, so the method returns without opening the board; when there are
        // several URLs, only the first is used.
        String[] imageUrls=StringUtils.splitResource(imagePath);
        if(imageUrls.length<=0){
            return;
        }
        UMImage shareLogo = new UMImage(activity, imageUrls[0]);
        // Only null content falls back to "UU898"; an empty string is passed through unchanged.
        final ShareAction action = new ShareAction(activity).withText(content ==  null ? "UU898" : content).withMedia(shareLogo)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE);
        // QQ and QZONE both need the QQ app, and WEIXIN and WEIXIN_CIRCLE both need WeChat, so the
        // check uses the base platform. For example, tapping WEIXIN_CIRCLE without WeChat
        // installed shows a toast and shares nothing. setPlatform sets the target on the same
        // action before share, so the one action built above serves whichever platform is tapped.
        action.setShareboardclickCallback((snsPlatform, media) -> {
            switch (media){
                case QQ:
                case QZONE:
                    if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.QQ)) {
                        action.setPlatform(media).share();
                    } else {
                        ToastUtil.showToast("请安装QQ");
                    }
                    break;
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.WEIXIN)) {
                        action.setPlatform(media).share();
                    } else {
                        ToastUtil.showToast("请安装微信");
                    }
                    break;
                default:
                    break;
            }
        }).setCallback(SHARE_LISTENER).open();
    }

    /**
     * Uses the same board and install checks as openShare, but shares a web card carrying the app
     * title and description instead of an image taken from a resource string.
     */
    public static void openShareApp(Activity activity) {
        UMImage image = new UMImage(activity, "");
        UMWeb web = new UMWeb("", "UU898", "UU898游戏交易APP，你想要的，我们都有！", image);
        ShareAction shareAction = new ShareAction(activity)
                .withText("UU898")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.setShareboardclickCallback((snsPlatform, media) -> {
            switch (media){
                case QQ:
                case QZONE:
                    if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.QQ)) {
                        shareAction.setPlatform(media).share();
                    } else {
                        ToastUtil.showToast("请安装QQ");
                    }
                    break;
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.WEIXIN)) {
                        shareAction.setPlatform(media).share();
                    } else {
                        ToastUtil.showToast("请安装微信");
                    }
                    break;
                default:
                    break;
            }
        }).setCallback(SHARE_LISTENER).open();
    }

    /**
     * 需要在Activity中调用
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards the result of the platform's activity to UMShareAPI, which passes the outcome
        // to the listener of the pending login or share.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微信 授权登录
     */
    public static void loginWx(final Activity activity){
        // When WeChat is missing, only a toast appears; no loading is shown, because loading is
        // started by UUAuthListener.onStart.
        if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UUAuthListener(activity));
        }else{
            ToastUtil.showToast("请先安装微信");
        }
    }

    /**
     * QQ 授权登录
     */
    public static void loginQQ(final Activity activity){
        // Same flow as loginWx, checking for the QQ app instead.
        if (UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.QQ)) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new UUAuthListener(activity));
        }else{
            ToastUtil.showToast("请先安装QQ");
        }
    }


    /**
     * Login callback for getPlatformInfo. It holds the activity through a WeakReference so a
     * pending authorization does not keep a closed activity alive.
     */
    static class UUAuthListener implements UMAuthListener {

        private WeakReference<Activity> mActivity;

        UUAuthListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showToast("授权登录···");
            L.d(TAG,"\n\n");
            L.d(TAG,"授权登录开始");
            L.d(TAG,"\n\n");
            Activity activity = mActivity.get();
            // The activity may already have been collected, in which case no loading is shown.
            if (activity != null){
                LoadingUtil.showLoading(activity);
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //qq：QQ登录，wx：微信登录
            String type="0";
            // type tells the server which platform the IDs come from: QQ and QZONE map to "qq",
            // WEIXIN and WEIXIN_CIRCLE map to "wx", and any other platform keeps "0".
            switch (platform){
                case QQ:
                case QZONE:
                    type = "qq";
                    break;
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    type = "wx";
                    break;
                default:
                    break;
            }
            ToastUtil.showToast("授权成功");
            L.d(TAG,"\n\n授权成功");
            Set<Map.Entry<String, String>> entries = data.entrySet();
            for(Map.Entry<String, String>  e : entries){
                // 令牌类字段不输出明文
                String key = e.getKey();
                // Keys are matched case-insensitively. For example, "accessToken" lowercases to
                // "accesstoken", contains "token", and is logged as ***, while "uid" is printed as
                // is.
                boolean isToken = key != null && key.toLowerCase().contains("token");
                L.d(TAG,key+"::"+(isToken ? "***" : e.getValue()));
            }
            L.d(TAG,"\n\n");
            // The loading started in onStart is not hidden here; doThirdLogin hides it when its
            // request finishes.
            doThirdLogin(data.get("uid"),data.get("screen_name"), data.get("iconurl"),type,data.get("unionid"), data.get("accessToken"),mActivity);


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast("授权失败："+t.getMessage());
            L.d(TAG,"\n\n");
            L.d(TAG,"授权失败："+t.getMessage());
            L.d(TAG,"\n\n");
            // hideAllLoading needs no activity reference, so it does not depend on the weak
            // reference still holding one.
            LoadingUtil.hideAllLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast("登录取消");
            L.d(TAG,"\n\n");
            L.d(TAG,"登录取消");
            L.d(TAG,"\n\n");
            LoadingUtil.hideAllLoading();
        }
    }


    /**
     * 第三方登录判断
     */
    private static void doThirdLogin(String key, String nickName, String headImg, String type, String unionId,String acc, WeakReference<Activity> activity){
        // Null IDs are sent as empty strings; type is sent unchanged, so an unmapped platform
        // sends "0".
        RequestModel model = new RequestModel();
        model.loginThirdId = key == null ? "":key;
        model.loginType = type;
        model.loginUnionid = unionId == null ? "":unionId;
        Log.e("loginUnionid",""+model.loginUnionid);
        UURequestExcutor.doThirdLogin("third-login",model,new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel response) {
                // A null response changes nothing beyond the finish handling.
                if (response != null){
                    //服务器有存，直接登录
                    if (!TextUtils.isEmpty(response.token)){
                        SharePHelper.getInstance().putToken(response.token);
                        SharePHelper.getInstance().login();
                        AccountStateHelper.getInstance().onLogin(response.token);
                    }else{
                        //服务器没有存到，去注册
                        IntentUtil.intent2ThirdRegister(activity.get(), nickName, headImg, type, key == null ? "" : key, unionId == null ? "" : unionId,acc == null ? "" : acc);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closing the loading here covers both the direct-login path and the registration
                // path.
                LoadingUtil.hideAllLoading();
            }
        });
    }
}
