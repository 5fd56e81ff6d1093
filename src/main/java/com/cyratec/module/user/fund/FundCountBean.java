/*
 * Holds fund statistics parsed from JSON. Each row has a type name, a sum and a sign, and list
 * nests more rows of the same shape.
 */
package com.cyratec.module.user.fund;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FundCountBean {
    public List<FundCountBean> list;
    public String sumMoney;
    public String typeName;

    public String startTime;
    public String endTime;

    public String moneyOperateStr; //正常的加减符号+，-
    public String isHistory;

    public String sumIncome; //交易完成总收入
    public String sumPay; //交易完成总支出

    /**
     * Gson reads these four amounts from the Chinese keys given here, not from the field names.
     * Each stays 0 when its key is missing.
     */
    @SerializedName(value = "未交易商品押金")
    public float goodsDepositNoDur = 0;

    @SerializedName(value = "交易中商品押金")
    public float goodsDepositDur = 0;

    @SerializedName(value = "延时转款订单金额")
    public float transferOrderMoney = 0;

    @SerializedName(value = "延时提现订单金额")
    public float withDrawOrderMoney = 0;
}
