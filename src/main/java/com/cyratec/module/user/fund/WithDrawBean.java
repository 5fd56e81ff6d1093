package com.cyratec.module.user.fund;

import java.io.Serializable;

/**
 * Withdrawal record. It is Serializable so it can be passed in Intent or Bundle extras. Money
 * values are kept as strings, just as received.
 */
public class WithDrawBean implements Serializable {


    /**
     * addTime : string
     * backAcc : string
     * bankName : string
     * cancelReason : string
     * completeTime : string
     * isReturn : 是
     * status : string
     * stateInfo : 待受理
     * money : string
     * userId : string
     * userName : string
     * tradeNo : string
     */

    public String addTime;
    public String backAcc;
    public String bankName;
    public String cancelReason;
    public String completeTime;
    public String isReturn;
    public String status;
    public String stateInfo;
    public String money;
    public String userId;
    public String userName;
    public String tradeNo;
    /**
     * These fields are not in the sample list above.
     */
    public String reason;
    public String chargeMoney;
    public String factxMoney;
    public String immeCharge;
    public String ifShowImmeCharge;
    public String payTime;
    public String timeStr;
}
