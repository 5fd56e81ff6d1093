package com.cyratec.module.recharge;

import java.util.List;

/**
 * Order record. Both deliveryLogInfo and list hold entries of this same type.
 */
public class RechargeBean1 {
    /**
     * number : 1
     * price : 0.96
     * region :
     * sequence : 100036
     * id : 18001
     * commodityNo : 100098
     * status : 3
     * returnPrice : 0.96
     * scale :
     * title : dnf 1元ag充值卡
     * lbltitle : dnf
     * deliveryLogInfo : list of entries with the same fields
     * name : dnf 1元ag充值卡/1
     * addTime : 2019-12-26 15:26:20
     * imgprefix : null
     * cancelReason : null
     * activeUrl : null
     */

    public int number;
    /**
     * Shown with a "¥" prefix: a price of 0.96 displays as "¥0.96".
     */
    public double price;
    public String orderNo;
    public String region;
    public String stockContent;
    public String sequence;
    public int id;
    public String commodityNo;
    /**
     * TeleOrderDetailActivity reads this as: 0 awaiting payment, 1 or 2 paid and recharging, 3
     * recharged, 4 cancelled, 5 payment timed out.
     */
    public int status;
    public double returnPrice;
    public String scale;
    public String title;
    public String image;
    public String lbltitle;
    public String name;
    public String addTime;
    public String imgprefix;
    public String cancelReason;
    public String activeUrl;
    public List<RechargeBean1> deliveryLogInfo;
    public List<RechargeBean1> list;
    public int pageSize;
    public double wholesaleprice;
    public int wholesaleminnum;
    public boolean isChoose;
    public int areaid;
    public String gameAccount;
    public String orderPrice;
    public String phoneNo;

    public String paytime;
    public int point;
    public String phone;
    public String areaServer;
    public int isAreaAndServer;
}
