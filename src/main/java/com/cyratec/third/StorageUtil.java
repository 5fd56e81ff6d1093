/*
 * Wraps AndPermission for the external-storage write permission. The flow is the same as for the
 * camera: a rationale dialog during the request, then a settings prompt only after a permanent
 * denial. hasPermission reads the current grant without any dialog. Here the cancel button is
 * registered before confirm, which does not change behaviour.
 */
package com.cyratec.third;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyratec.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.SettingService;
import com.yanzhenjie.permission.checker.StandardChecker;

public class StorageUtil {

    /**
     * One instance serves every request. The dialog stays open on outside taps, so the user must
     * choose: Confirm resumes the request and Cancel aborts it.
     */
    private static Rationale rationale = (context, permissions, executor) -> {
        new MaterialDialog.Builder(context)
                .title(R.string.uu_hint)
                .content(context.getResources().getString(R.string.uu_storage_rationale))
                .canceledOnTouchOutside(false)
                .positiveColorRes(R.color.uu_blue)
                .negativeColorRes(R.color.uu_text_lv2)
                .positiveText(R.string.uu_confirm)
                .negativeText(R.string.uu_cancel)
                .onNegative((dialog, v) -> {
                    dialog.dismiss();
                    executor.cancel();
                })
                .onPositive((dialog, v) -> {
                    dialog.dismiss();
                    executor.execute();
                })
                .show();
    };

    public static void requestPermission(Context context) {
        AndPermission.with(context)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale(rationale)
                .onDenied(permissions -> {
                    // Called on every denial; handleAlwaysDeny decides whether to show anything.
                    handleAlwaysDeny(context);
                })
                .start();
    }

    public static boolean hasPermission(Context context) {
        // Only checks WRITE_EXTERNAL_STORAGE; no dialog is shown and no request is made.
        StandardChecker checker = new StandardChecker();
        return checker.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static void handleAlwaysDeny(Context context) {
        // A plain denial ends here silently; only a permanent denial shows the dialog.
        if (AndPermission.hasAlwaysDeniedPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The service is captured once so that both buttons act on it: execute continues to
            // settings and cancel abandons the request.
            final SettingService settingService = AndPermission.permissionSetting(context);
            new MaterialDialog.Builder(context)
                    .title(R.string.uu_hint)
                    .content(context.getResources().getString(R.string.uu_storage_rationale))
                    .canceledOnTouchOutside(false)
                    .positiveColorRes(R.color.uu_blue)
                    .negativeColorRes(R.color.uu_text_lv2)
                    .positiveText(R.string.uu_confirm)
                    .negativeText(R.string.uu_cancel)
                    .onNegative((dialog, v) -> {
                        dialog.dismiss();
                        settingService.cancel();
                    })
                    .onPositive((dialog, v) -> {
                        dialog.dismiss();
                        settingService.execute();
                    })
                    .show();
        }
    }

}
