/*
 * Serializable order summary with amounts and boolean flags; the fixed serialVersionUID keeps
 * serialized instances compatible while it stays unchanged.
 */
package com.cyratec.network.response;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private static final long serialVersionUID = -5656565656L;
    public String defaultValidateWay, payType, phoneNum, wechatNick, orderNo;
    public boolean isBindMobile, isBindWechat, isValid, isOnlyZuan, isFinger;
    public double orderPrice, userMoney;
    public int uzuanPrice, userUZuan;
}
