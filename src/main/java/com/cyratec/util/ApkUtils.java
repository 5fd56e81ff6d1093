package com.cyratec.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Installs a downloaded APK through the system installer.
 */
public class ApkUtils {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    /**
     * Opens the installer for the file. From Android 7 on the file is handed over through the app's
     * FileProvider ("<package>.fileprovider", which must cover the download folder); before that
     * as a file URI. Works with an application context.
     */
    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_MIME);
        context.startActivity(intent);
    }
}
