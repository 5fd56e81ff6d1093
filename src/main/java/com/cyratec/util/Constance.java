/*
 * Holds the permission sets the app requests at runtime. Each set has a request code to match its
 * result callback and a tip text for the user.
 */
package com.cyratec.util;

import android.Manifest;

public class Constance {

    public static final String[] CONTACTSPERMISSION = {Manifest.permission.READ_CONTACTS};
    public static final String[] PHOTOPERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int CONTACTS_PERMISSION_CODE = 0x0064;
    public static final String CONTACTS_PERMISSION_TIP = "为了正常使用，请允许读取联系人权限!";

    public static final int PHOTO_PERMISSION_CODE = 0x006e;
    public static final String PHOTO_PERMISSION_TIP = "为了正常使用，请允许拍照权限!";

}
