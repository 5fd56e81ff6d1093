package com.cyratec.util;

import android.content.Context;

import com.cyratec.network.JsonCallBack;
import com.cyratec.network.UURequestExcutor;
import com.cyratec.network.response.ResponseModel;

/**
 * Opens the page that fits an order's current state, asking the server where to go
 * (/Order/getOrderStatus), the same way the payment result screen does.
 */
public class OrderJump {

    /**
     * redirectType -1 opens the order chat, 1 the buyer's or seller's order list, 2 the order's
     * detail page for its type (orderType "1" trade, "3" point card, "4" phone top-up). An empty
     * orderNo sends nothing; a failed request shows its error.
     *
     * @param isBuyer whether the current user is the buyer of the order
     */
    public static void doGetStatus(Context context, String orderType, String orderNo, boolean isBuyer) {
        UURequestExcutor.doGetPayOrderStatus(null, orderType, orderNo, new JsonCallBack<ResponseModel>() {
            @Override
            protected void onSuccess(ResponseModel model) {
                if (model == null) {
                    return;
                }
                if (model.redirectType == -1) {
                    IntentUtil.intent2WebChat(context, orderNo, isBuyer);
                } else if (model.redirectType == 1) {
                    if (isBuyer) {
                        IntentUtil.intent2UserBuy(context, 0);
                    } else {
                        IntentUtil.intent2UserSell(context, 0);
                    }
                } else if (model.redirectType == 2) {
                    if ("1".equals(orderType)) {
                        if (model.businessType == 5) {
                            IntentUtil.intentAccountOrderDetail(context, orderNo);
                        } else if (model.gameId == 598) {
                            IntentUtil.intentVideoOrderInfo(context, orderNo);
                        } else {
                            IntentUtil.intent2OrderDetail(context, orderNo);
                        }
                    } else if ("4".equals(orderType)) {
                        IntentUtil.intentTeleOrderInfo(context, orderNo);
                    } else if ("3".equals(orderType)) {
                        IntentUtil.intentGameCardOrderInfo(context, orderNo);
                    }
                }
            }
        });
    }
}
