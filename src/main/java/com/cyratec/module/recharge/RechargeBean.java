package com.cyratec.module.recharge;

import java.util.List;

/**
 * Recharge item. The sample shows marketPrice and lbltitle with a unit suffix, such as "50元", so
 * they stay strings.
 */
public class RechargeBean {
    /**
     * id : 18001
     * name : 联通话费
     * region : 最快5分钟到账，支持查询充值进度
     * scale : 0.99
     * lastUpdateTime : 58分钟前更新
     * isEnabled : 1
     * marketPrice : 50元
     * orderNo : null
     * gameAccount : null
     * list : [{"gameAccount":null,"roleName":null}]
     * provice : null
     * operatorName : null
     * sellPrice : null
     * areaid : 1
     * title : 最快5分钟到账，支持查询充值进度
     * lbltitle : 50元
     * faceValue : 10
     */

    public String marketPrice;
    public String phoneNo;
    public String gameAccount;
    public String provice;
    public String operatorName;
    public double sellPrice;
    public int pageSize;
    public int id;
    public String name;
    public String region;
    public String scale;
    public String lastUpdateTime;
    public int isEnabled;
    public double riskControl;
    public String orderNo;
    /**
     * The list holds the same type, so one class serves both the outer record and its entries.
     */
    public List<RechargeBean> list;
    public int areaid;
    public String title;
    public String image;
    public String lbltitle;
    public int faceValue;
    public boolean isChoose;
    public int commodityId;
    public double returnPrice;

    /**
     * gameAccount : null
     * roleName : null
     */
    public class gameAccount {
        public String gameAccount;
        public String roleName;
    }

}
