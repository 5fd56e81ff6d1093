package com.cyratec.util;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions through EasyPermissions. The result of a request goes to the activity's
 * onRequestPermissionsResult, which hands it on to EasyPermissions.
 */
public class PermissionsUtils {

    public static boolean checkPermission(Context context, String[] perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * Asks for perms, first explaining why with rationale when the user has refused before.
     */
    public static void requestPermission(Activity activity, String rationale, int requestCode, String[] perms) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
    }
}
