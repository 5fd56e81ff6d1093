package com.cyratec.app;

import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.cyratec.R;
import com.cyratec.constant.SharePHelper;
import com.cyratec.third.BuglyHelper;
import com.cyratec.third.FragmentationHelper;
import com.cyratec.third.LeakCanaryHelper;
import com.cyratec.third.SmartRefreshHelper;
import com.cyratec.third.UMengAnalysisHelper;
import com.cyratec.third.UMengPushHelper;
import com.cyratec.third.UMengShareHelper;
import com.jalsalia.MobileApplication;
import com.jalsalia.constants.Contants;

/**
 * The application of both generations (the old one's state lives in MobileApplication).
 * <p>
 * The third-party SDKs that collect data (crash reporting, analytics, push, share) start only
 * once the user has accepted the privacy policy and user agreement of this version: SplashActivity
 * calls initSdk when the user agrees, and on later starts onCreate calls it because SplashActivity
 * then goes straight on. Libraries that only serve the UI start always.
 */
public class App extends MobileApplication {

    /**
     * The SharedPreferences key (blankj SPUtils) under which SplashActivity stores the version
     * whose agreement the user accepted.
     */
    private static final String KEY_AGREED_VERSION = "lastVersionName";

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        // The old generation's single endpoint; its code reads it from the first request on.
        Contants.BASE_URL = getString(R.string.server_url) + "/app";
        super.onCreate();
        Utils.init(this);
        SharePHelper.init(this);
        FragmentationHelper.init();
        SmartRefreshHelper.init();
        LeakCanaryHelper.init(this, isDebug());
        if (AppUtils.getAppVersionName().equals(SPUtils.getInstance().getString(KEY_AGREED_VERSION))) {
            initSdk();
        }
    }

    /**
     * Starts the SDKs that need the user's consent. UMConfigure.init (in UMengPushHelper.init)
     * comes before the other Umeng calls.
     */
    public static void initSdk() {
        App app = sInstance;
        boolean debug = app.isDebug();
        BuglyHelper.init(app, debug);
        UMengPushHelper.init(app, debug);
        UMengPushHelper.onAppStart();
        UMengAnalysisHelper.init(app, debug);
        UMengShareHelper.init(app, debug);
    }

    private boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
