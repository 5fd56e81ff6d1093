/*
 * Configures Bugly's upgrade and hotfix module and then starts the SDK. init first sets the static
 * Beta flags and the two listeners, then calls Bugly.init. The upgrade listener only logs each
 * stage of a full upgrade. The patch listener applies a patch as soon as its download succeeds and
 * logs the other stages. setStrictMode is a private helper that turns off thread-policy checks and
 * logs every VM-policy violation.
 */
package com.cyratec.third;

import android.content.Context;
import android.os.StrictMode;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.cyratec.util.log.L;

public class BuglyHelper {

    /**
     * isDebug is passed both as Bugly's debug flag and as the development-device flag, so a debug
     * build is also reported as a development device.
     */
    public static void init(Context context, boolean isDebug) {
        Beta.enableHotfix = true;//是否开启热更新能力
        Beta.canAutoDownloadPatch = true;//是否自动下载补丁
        // Patches are downloaded and merged automatically, but the user is not asked to restart
        // afterwards.
        Beta.canNotifyUserRestart = false;
        Beta.canAutoPatch = true;//是否自动合成补丁
        // Automatic download is allowed on both 4G and Wi-Fi.
        Beta.autoDownloadOn4g = true;
        Beta.autoDownloadOnWifi = true;
        Beta.enableNotification = true;//设置是否显示消息通知

        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean b) {
                L.d("hotfix", "全量升级失败");
            }

            @Override
            public void onUpgradeSuccess(boolean b) {
                L.d("hotfix", "全量升级成功");
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                L.d("hotfix", "当前已是最新版本");
            }

            @Override
            public void onUpgrading(boolean b) {
                L.d("hotfix", "全量升级进行中···");
            }

            @Override
            public void onDownloadCompleted(boolean b) {
                L.d("hotfix", "全量升级包下载完成");
            }
        };

        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
                L.d("hotfix", "补丁包");
            }

            @Override
            public void onDownloadSuccess(String s) {
                // The patch is applied straight from this callback; the outcome arrives later
                // through onApplySuccess or onApplyFailure.
                Beta.applyDownloadedPatch();
                L.d("hotfix", "补丁包下载完成");

            }

            @Override
            public void onDownloadFailure(String s) {
                L.d("hotfix", "补丁包下载失败");

            }

            @Override
            public void onApplySuccess(String s) {
                L.d("hotfix", "补丁包合成成功");

            }

            @Override
            public void onApplyFailure(String s) {
                L.d("hotfix", "补丁包合成失败");
            }

            @Override
            public void onPatchRollback() {
                L.d("hotfix", "补丁包回滚");

            }

            @Override
            public void onDownloadReceived(long l, long l1) {

            }
        };
        // Runs last, so every Beta flag and listener above is already assigned when the SDK
        // starts.
        Bugly.init(context, "YOUR_BUGLY_APP_ID", isDebug);
        Bugly.setIsDevelopmentDevice(context, isDebug);
    }

    private static void setStrictMode() {
        // permitAll disables every thread-policy check, while the VM policy detects all checks and
        // only logs them.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }

}
