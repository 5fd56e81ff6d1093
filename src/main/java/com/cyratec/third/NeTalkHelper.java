package com.cyratec.third;

import android.content.Context;

import com.jalsalia.utils.XNUtil;

/**
 * Customer-service chat (Xiaoneng SDK). The chat window is opened by XNUtil, which both
 * generations share.
 */
public class NeTalkHelper {

    /**
     * type 0 opens the consulting service and 1 the recharge/withdraw service. When the chat
     * cannot be opened the user is told so.
     */
    public static void startSimpleChat(Context context, int type) {
        XNUtil.startSimpleChat(context, type);
    }
}
