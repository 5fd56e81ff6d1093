package com.cyratec.util;

/**
 * String codes must arrive as exact text such as "3". Missing int fields stay 0, not the -1
 * defaults used in AdverJumpePage.
 */
public class AdvertisementBean {
    public String id;
    public String adShowId;
    public String advertisementName;
    public String showAddressEName;
    public String status;
    public String sort;
    public String advertisementUrl;
    public String jumpPage;
    public String jumpType;  //跳转类型:1 内部网页跳转，2 外部网页跳转，3 App内页跳转
    public String nativePage;  //3 App内页跳转 =》 0 不跳转  1 首页，2 UU币充值，3 余额充值，4 账户余额，5 商品列表页, 6 购买记录，7 游戏卡点卡，8 视频会员，9 设置，10意见反馈，11 网易客服
    public String commodityType;  //UU币充值
    public String commodityName;  //typeId  typeName整合 UU币充值
    public String jumpCommodityName;  //typeId  typeName整合 (商品列表页)
    public String jumpGameName;

    public String gameName;
    public int jumpGameId;

    public int jumpCommodityType;
    public int gameId;
}
