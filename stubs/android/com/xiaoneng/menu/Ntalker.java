// Stand-in for the Xiaoneng customer-service SDK (not served by Maven Central; the chat service
// can't be had here): every call that needs the service answers with an error code, so the
// caller reports that the chat could not be opened.
package com.xiaoneng.menu;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Ntalker {

    /** The service is not available. */
    private static final int ERROR_UNAVAILABLE = -1;

    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        return ERROR_UNAVAILABLE;
    }

    public void enableDebug(boolean debug) {
    }

    public void destroyInstance(Context context) {
    }

    /** Puts the goods fields into the JSON object that startChat takes. */
    public JSONObject getItemParam(String appGoodsInfoType, String clientGoodsInfoType, String goodsId,
                                   String goodsName, String goodsPrice, String goodsImage, String goodsUrl,
                                   String goodsShowUrl) {
        JSONObject item = new JSONObject();
        try {
            item.put("appgoodsinfo_type", appGoodsInfoType);
            item.put("clientgoodsinfo_type", clientGoodsInfoType);
            item.put("goods_id", goodsId);
            item.put("goods_name", goodsName);
            item.put("goods_price", goodsPrice);
            item.put("goods_image", goodsImage);
            item.put("goods_url", goodsUrl);
            item.put("goods_showurl", goodsShowUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return item;
    }

    public int startChat(Context context, String sellerId, String settingId, String groupName,
                         JSONObject goodsInfo, String erpParam) {
        return ERROR_UNAVAILABLE;
    }

    public int login(Context context, String userId, String userName, String userLevel) {
        return ERROR_UNAVAILABLE;
    }

    public int startAction(Context context, JSONObject action) {
        return ERROR_UNAVAILABLE;
    }
}
